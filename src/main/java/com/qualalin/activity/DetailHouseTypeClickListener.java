/*
 * Opens the image screen for the project's house type image, passing both the project id and the
 * image id as extras.
 */
package com.qualalin.activity;

import android.content.Intent;
import android.view.View;

import com.qualalin.util.StringUtils;

class DetailHouseTypeClickListener implements View.OnClickListener {
    final DetailActivity activity;

    DetailHouseTypeClickListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored until detail has loaded with a non-empty image id.
        if (activity.detail != null && !StringUtils.isEmpty(activity.detail.ProjectImageID)) {
            Intent intent = new Intent();
            intent.setClass(activity, DetailImageActivity.class);
            intent.putExtra("project_id", activity.detailMore.ProjectId);
            intent.putExtra("house_type_id", activity.detail.ProjectImageID);
            activity.startActivity(intent);
        }
    }
}
