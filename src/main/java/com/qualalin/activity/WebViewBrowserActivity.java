/*
 * In-app browser. The intent's webview_url is loaded into a WebView with JavaScript and DOM
 * storage enabled, under a title taken from webview_title. A progress dialog is shown before
 * loading and handed to BrowserWebViewClient, and a long-click listener is attached. Both the
 * on-screen back button and the hardware back key step back through the WebView history and finish
 * the activity only when no history is left.
 */
package com.qualalin.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.qualalin.R;

/**
 * The WebViewBrowserActivity is used to show normal web page and relative actions.
 */
public class WebViewBrowserActivity extends Activity implements View.OnClickListener{

	private Button backButton;
	private TextView titleText;
	private WebView webView;
	private WebSettings webSettings;
	
	private String url, title;
	
	
	
	/**
	 * find the view by id
	 */
	@SuppressLint("SetJavaScriptEnabled") public void bindViews() {
		backButton = (Button) findViewById(R.id.back_button);
		titleText = (TextView) findViewById(R.id.title_text);
		backButton.setOnClickListener(this);
		
		//html content
		webView = (WebView) findViewById(R.id.webview_content);
		// Settings are changed before initData calls loadUrl, so the first page already runs with
		// them.
		webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true); //enable javascript
		webSettings.setDomStorageEnabled(true);
		webView.requestFocus();
	}

	/**
	 * initiate the data for activity
	 */
	public void initData() {
		url = getIntent().getStringExtra("webview_url");
		title = getIntent().getStringExtra("webview_title");
		
		//set the title
		titleText.setText(title);
		
		//loading all the html resource
		final ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getResources().getString(R.string.message_loading));
		progressDialog.show(); //show the loading process dialog
		webView.loadUrl(url);
		webView.setBackgroundColor(Color.TRANSPARENT);
		webView.setWebViewClient(new BrowserWebViewClient(this, progressDialog));
		webView.setOnLongClickListener(new BrowserLongClickListener(this));
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// One history page is popped per click; for example, after following two links, two clicks
		// go back and a third finishes.
		case R.id.back_button :
			//back to the last page or exit the activity
			if (webView.canGoBack()) {
				webView.goBack();
				return;
			} else this.finish(); break;
		default:
			break;
		}
	}

	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_view_browser_activity);
		
		// bindViews sets up the WebView settings and back listener before initData loads the URL.
		bindViews();
		initData();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back walks the WebView history before closing; other keys fall through to the default
		// Activity handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (webView.canGoBack()) {
				webView.goBack();
				return false;
			} else {
				this.finish();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Stats tracking spans from here to StatService.onPause.
		StatService.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}
}
