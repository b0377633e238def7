/*
 * Keeps the given activity and finishes it on each click, saving nothing first.
 */
package com.qualalin.activity;

import android.view.View;

/**
 * The change-password screen's back button closes it.
 */
class PwdUpdateSubmitClickListener implements View.OnClickListener {
    final PwdUpdateActivity activity;

    PwdUpdateSubmitClickListener(PwdUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
