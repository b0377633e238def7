/*
 * Dials with ACTION_CALL, which on Android places the call directly and needs the CALL_PHONE
 * permission.
 */
package com.qualalin.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.qualalin.util.StringUtils;

/**
 * The bottom bar calls the project's free phone.
 */
class ProjectCardClickListener implements View.OnClickListener {
    final ProjectListActivity activity;

    ProjectCardClickListener(ProjectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // project stays null until ProjectLoadTask sets it, so taps made before loading, or when
        // there is no FreePhone, do nothing.
        if (activity.project != null && !StringUtils.isEmpty(activity.project.FreePhone)) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + activity.project.FreePhone));
            activity.startActivity(intent);
        }
    }
}
