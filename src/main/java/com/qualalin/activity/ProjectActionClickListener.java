package com.qualalin.activity;

import android.view.View;

import java.io.File;

/**
 * Shares the project once it has loaded and its cover is in the image cache.
 */
class ProjectActionClickListener implements View.OnClickListener {
    final ProjectListActivity activity;

    ProjectActionClickListener(ProjectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.project != null) {
            activity.prepareShareData();
            File cover = activity.findCachedCover();
            if (cover != null) {
                activity.shareHelper.share("Fres", cover, activity.shareTitle, activity.shareText, activity.shareUrl);
            }
        }
    }
}
