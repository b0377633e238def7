/*
 * Closes the image viewer activity when the bound view is tapped, without changing any other
 * state.
 */
package com.qualalin.activity;

import android.view.View;

class DetailImageBackListener implements View.OnClickListener {
    final DetailImageActivity activity;

    DetailImageBackListener(DetailImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
