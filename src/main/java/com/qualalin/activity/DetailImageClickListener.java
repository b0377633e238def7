/*
 * Opens the image screen for the whole project. Unlike the house-type listener, it sends no
 * house_type_id extra.
 */
package com.qualalin.activity;

import android.content.Intent;
import android.view.View;

import com.qualalin.util.StringUtils;

class DetailImageClickListener implements View.OnClickListener {
    final DetailActivity activity;

    DetailImageClickListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored until detailMore has loaded with a non-empty project id.
        if (activity.detailMore != null && !StringUtils.isEmpty(activity.detailMore.ProjectId)) {
            Intent intent = new Intent();
            intent.setClass(activity, DetailImageActivity.class);
            intent.putExtra("project_id", activity.detailMore.ProjectId);
            activity.startActivity(intent);
        }
    }
}
