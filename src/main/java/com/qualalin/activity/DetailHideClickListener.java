/*
 * Hides the detail screen's map menu without leaving the activity; GONE also frees its layout
 * space.
 */
package com.qualalin.activity;

import android.view.View;

class DetailHideClickListener implements View.OnClickListener {
    final DetailActivity activity;

    DetailHideClickListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mapMenu.setVisibility(View.GONE);
    }
}
