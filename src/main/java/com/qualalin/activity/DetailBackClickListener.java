/*
 * On the detail screen, back first closes the map menu if it is showing, and finishes the activity
 * only when the menu is hidden.
 */
package com.qualalin.activity;

import android.view.View;

class DetailBackClickListener implements View.OnClickListener {
    final DetailActivity activity;

    DetailBackClickListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.mapMenu.isShown()) {
            activity.mapMenu.setVisibility(View.GONE);
        } else {
            activity.finish();
        }
    }
}
