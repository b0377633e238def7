package com.qualalin.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Counts down from {days, hours, minutes, seconds} once a second, showing the time left.
 */
public class TimeTextView extends TextView implements Runnable {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private long secondsLeft;
	private boolean running = false;

	public TimeTextView(Context context) {
		super(context);
	}

	public TimeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * @param times {days, hours, minutes, seconds}
	 */
	public void setTimes(long[] times) {
		secondsLeft = ((times[0] * 24 + times[1]) * 60 + times[2]) * 60 + times[3];
	}

	public boolean isRunning() {
		return running;
	}

	/**
	 * Shows the time left and ticks again a second later, until it reaches zero.
	 */
	@Override
	public void run() {
		handler.removeCallbacks(this);
		setText("还剩" + secondsLeft / 86400 + "天" + secondsLeft / 3600 % 24 + "时"
				+ secondsLeft / 60 % 60 + "分" + secondsLeft % 60 + "秒");
		running = secondsLeft > 0;
		if (running) {
			secondsLeft--;
			handler.postDelayed(this, 1000);
		}
	}
}
