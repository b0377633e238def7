/*
 * Swallows long presses in the browser screen: onLongClick reports the event as consumed and does
 * nothing else.
 */
package com.qualalin.activity;

import android.view.View;

class BrowserLongClickListener implements View.OnLongClickListener {
    final WebViewBrowserActivity activity;

    BrowserLongClickListener(WebViewBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
