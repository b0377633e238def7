package com.qualalin.activity;

import android.view.View;

/**
 * Back button on the register screen; it only closes the screen.
 */
class RegisterBackClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterBackClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
