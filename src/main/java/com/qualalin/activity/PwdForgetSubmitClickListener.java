/*
 * Keeps the activity it is given and calls its finish() on every click, with no checks.
 */
package com.qualalin.activity;

import android.view.View;

/**
 * The forgot-password screen's back button closes it.
 */
class PwdForgetSubmitClickListener implements View.OnClickListener {
    final PwdForgetActivity activity;

    PwdForgetSubmitClickListener(PwdForgetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
