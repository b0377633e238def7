package com.qualalin.activity;

import android.view.View;

/**
 * The "more" bar opens the map menu of the six surrounding categories; the mask and Back close
 * it.
 */
class DetailMoreListener implements View.OnClickListener {
    final DetailActivity activity;

    DetailMoreListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mapMenu.setVisibility(View.VISIBLE);
    }
}
