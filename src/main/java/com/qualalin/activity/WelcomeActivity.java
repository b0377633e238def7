/*
 * Splash screen. onCreate sets the layout and starts a SplashThread that is given this activity
 * and a WelcomeHandler. Exiting with the back key needs two presses within 2000 ms; the second
 * press clears keepRunning and finishes. keepRunning is package-private and is written in this
 * class only on that exit.
 */
package com.qualalin.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.qualalin.R;

public class WelcomeActivity extends Activity {
	
	long lastBackPressTime = 0; //for double click to back
	boolean keepRunning = true;

	
	public void initViews() {
		
	}

	/**
	 * prepare the information for starting welcome page and main activity
	 */
	public void startLaunch() {
		WelcomeHandler handler = new WelcomeHandler(this);
		Thread timeThread = new SplashThread(this, handler);
		timeThread.start();
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.welcome_activity);
		
		initViews();
		startLaunch();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			long currentTime = System.currentTimeMillis();
			// A first press, or one more than 2000 ms after the last, only warns and is consumed;
			// for example, presses at 0 and 1800 ms exit.
			if (currentTime - lastBackPressTime > 2000) {
				Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
				lastBackPressTime = currentTime;
				return true;
			} else {
				keepRunning = false;
				finish();
			}
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}
}
