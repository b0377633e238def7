/*
 * Opens the user agreement in the in-app browser, passing its URL both as an extra and as the
 * intent data, along with the screen title.
 */
package com.qualalin.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class UserAgreementClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    UserAgreementClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // setClass makes the intent explicit, so ACTION_VIEW does not send it to an external
        // browser.
        intent.setClass(activity, WebViewBrowserActivity.class);
        intent.putExtra("webview_url", "http://m.house-portal.example/hft/protocol.html");
        intent.putExtra("webview_title", "用户协议");
        intent.setData(Uri.parse("http://m.house-portal.example/hft/protocol.html"));
        activity.startActivity(intent);
    }
}
