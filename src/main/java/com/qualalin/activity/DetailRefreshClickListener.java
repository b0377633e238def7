/*
 * Shares the listing. It rebuilds the share title and URL, then passes them to shareHelper with
 * the cached image, and does nothing when no image is cached.
 */
package com.qualalin.activity;

import android.view.View;

class DetailRefreshClickListener implements View.OnClickListener {
    final DetailActivity activity;

    DetailRefreshClickListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.buildShareInfo();
        if (activity.findCachedImage() != null) {
            activity.shareHelper.share("Fres", activity.findCachedImage(), activity.shareTitle, null, activity.shareUrl);
        }
    }
}
