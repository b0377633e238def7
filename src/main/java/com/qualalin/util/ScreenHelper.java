/*
 * Gets the default display of an Activity's window and reports its size as a "width,height"
 * string.
 */
package com.qualalin.util;

import android.app.Activity;
import android.content.Context;
import android.view.Display;

public class ScreenHelper {
	/**
	 * 得到手机屏幕分辨率
	 */
	public final static Display getDisplay(Context context) {
		// The cast needs an Activity, so any other Context throws ClassCastException.
		return ((Activity) context).getWindowManager()
				.getDefaultDisplay();
	}

	/**
	 * 得到手机屏幕大小
	 */
	public static String getScreenSize(Context context) {
		Display display = getDisplay(context);
		int width = display.getWidth();
		int height = display.getHeight();
		// For example, a 1080 by 1920 screen gives "1080,1920".
		return width + "," + height;
	}

}
