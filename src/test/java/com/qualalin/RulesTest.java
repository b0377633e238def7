/*
 * Checks the utility rules on their own, outside the app's base test class: the password hash, an
 * inclusive length check, time difference and delay checks, and the countdown view's ticking.
 */
package com.qualalin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.qualalin.util.DateUtil;
import com.qualalin.util.StringUtils;
import com.qualalin.view.TimeTextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the jobs rest on: password hash, length check, time differences, the countdown. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	@Test
	public void passwordsTravelAsLowerHexMd5() {
		// The expected value is the lowercase hex MD5 of 123456.
		assertEquals("e10adc3949ba59abbe56e057f20f883e", StringUtils.encode("123456"));
	}

	@Test
	public void lengthCheckIsZeroOnlyInsideTheRange() {
		// Both ends count: lengths 6 and 16 return 0, while 5 and 17 return something else.
		assertNotEquals(0, StringUtils.checkLength("12345", 6, 16));
		assertEquals(0, StringUtils.checkLength("123456", 6, 16));
		assertEquals(0, StringUtils.checkLength("1234567890123456", 6, 16));
		assertNotEquals(0, StringUtils.checkLength("12345678901234567", 6, 16));
	}

	@Test
	public void timeDifferenceAndEndCheck() {
		// Times one day, one hour, one minute and one second apart give {1, 1, 1, 1}: days, hours,
		// minutes, seconds, with the later time given first.
		assertArrayEquals(new long[] {1, 1, 1, 1},
				DateUtil.getTimeDifference("2026/12/20 10:01:01", "2026/12/19 09:00:00"));
		// With delay 0, a first time one second before the second is within; one second after is
		// not.
		assertTrue(DateUtil.isWithinDelay("2026/12/19 09:00:00", "2026/12/19 09:00:01", 0));
		assertFalse(DateUtil.isWithinDelay("2026/12/19 09:00:02", "2026/12/19 09:00:01", 0));
	}

	@Test
	public void countdownTicksEachSecondAndStopsAtZero() {
		// Built directly on the application context, with no activity.
		TimeTextView view = new TimeTextView(RuntimeEnvironment.getApplication());
		// The array is days, hours, minutes and seconds, shown as soon as run is called.
		view.setTimes(new long[] {1, 0, 0, 1});
		view.run();
		assertEquals("还剩1天0时0分1秒", view.getText().toString());
		// One second later only the seconds drop, from 1 to 0; the day count stays at 1.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("还剩1天0时0分0秒", view.getText().toString());
		// Starting from one second, three seconds of idling stop the countdown at zero rather than
		// below it, and the view stops running.
		view.setTimes(new long[] {0, 0, 0, 1});
		view.run();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals("还剩0天0时0分0秒", view.getText().toString());
		assertFalse(view.isRunning());
	}
}
