/*
 * Handles page navigation for the browser activity's WebView. Every link loads in the same view,
 * the progress dialog passed in is dismissed when a page finishes, and loading stops on
 * certificate errors.
 */
package com.qualalin.activity;

import android.app.ProgressDialog;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class BrowserWebViewClient extends WebViewClient {
    final WebViewBrowserActivity activity;
    private final ProgressDialog progressDialog;

    BrowserWebViewClient(WebViewBrowserActivity activity, ProgressDialog progressDialog) {
        super();
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    // 在继续加载资源时执行
    @Override
    public void onLoadResource(WebView view, final String url) {

    }

    // 在网页加载完成时执行
    @Override
    public void onPageFinished(WebView view, final String url) {
        super.onPageFinished(view, url);
        // The dialog may be null, in which case finishing a page does nothing extra.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                   SslError error) {
        handler.cancel(); // 证书无效时停止加载

    }

    // 链接在当前WebView中打开
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        // Returning true marks the URL as handled here, so the WebView does not also process it.
        return true;
    }
}
