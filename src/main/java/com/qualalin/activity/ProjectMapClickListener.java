/*
 * Opens DetailMapActivity with the project's Latitude and Longitude strings as the detail_map_lat
 * and detail_map_lng extras, or shows a long toast when either one is empty.
 */
package com.qualalin.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.qualalin.util.StringUtils;

/**
 * Opens the surroundings map centred on the project.
 */
class ProjectMapClickListener implements View.OnClickListener {
    final ProjectListActivity activity;

    ProjectMapClickListener(ProjectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Taps made before ProjectLoadTask has set project are ignored, with no message shown.
        if (activity.project == null) {
            return;
        }
        if (StringUtils.isEmpty(activity.project.Latitude) || StringUtils.isEmpty(activity.project.Longitude)) {
            Toast.makeText(activity, "当前楼盘暂时无法查看周边配套信息", Toast.LENGTH_LONG).show();
        } else {
            Intent intent = new Intent();
            intent.putExtra("detail_map_lat", activity.project.Latitude);
            intent.putExtra("detail_map_lng", activity.project.Longitude);
            intent.setClass(activity, DetailMapActivity.class);
            activity.startActivity(intent);
        }
    }
}
