/*
 * Compares two timestamps in the form yyyy/MM/dd HH:mm:ss. isWithinDelay tells whether a deadline
 * is no more than delay milliseconds ahead of the current time, or already past. getTimeDifference
 * splits the gap into days, hours, minutes and seconds. Each call builds its own SimpleDateFormat,
 * so no formatter is shared between calls.
 */
package com.qualalin.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

	/**
	 * 两个日期之间的延迟 不包含delay 的延迟
	 * 
	 * @param deadline
	 *            截止时间
	 * @param currentDate
	 *            当前时间
	 * @param delay
	 *            延迟限制 毫秒
	 */
	public static boolean isWithinDelay(String deadline, String currentDate,
			long delay) {
		// The pattern is parsed in the device's default time zone.
		DateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		Date deadlineDate;
		Date currentDateDate;
		if (currentDate == null) {
			currentDateDate = new Date();
		} else {
			try {
				currentDateDate = df.parse(currentDate);
			} catch (ParseException e2) {
				currentDateDate = new Date();
			}
		}
		try {
			deadlineDate = df.parse(deadline);
		} catch (ParseException e) {
			// An unparsable deadline falls back to now, which makes the gap 0 and the result true
			// for any delay of 0 or more.
			deadlineDate = new Date();
		}
		long delayLongTime = deadlineDate.getTime() - currentDateDate.getTime();
		// For example, deadline 10:00:30, current time 10:00:00 and delay 60000 give 30000 - 60000
		// <= 0, which is true; any deadline already past is also true.
		return delayLongTime - delay <= 0;
	}

	public static long[] getTimeDifference(String deadline, String currentDate) {
		DateFormat currentFormat;
		DateFormat deadlineFormat;
		currentFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		deadlineFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

		Date time1;
		Date time2;
		long diff = 0;
		long days = 0;
		long hours = 0;
		long minutes = 0;
		long seconds = 0;
		try {
			if (currentDate == null) {
				time1 = new Date();
			} else {
				time1 = currentFormat.parse(currentDate);
			}
			if (deadline == null) {
				time2 = new Date();
			} else {
				time2 = deadlineFormat.parse(deadline);
			}

			long time1Long = time1.getTime();
			long time2Long = time2.getTime();
			// The gap is taken as an absolute value, so the order of the two dates does not change
			// the result.
			if (time1Long < time2Long) {
				diff = time2Long - time1Long;
			} else {
				diff = time1Long - time2Long;
			}
			// For example, diff 90061000 ms gives 1 day, then 25 - 24 = 1 hour, 1 minute and 1
			// second.
			days = diff / (1000 * 60 * 60 * 24);
			hours = (diff / (1000 * 60 * 60)) - (days * 24);
			minutes = (diff / (1000 * 60)) - (days * 24 * 60) - (60 * hours);
			seconds = (diff / (1000)) - (days * 24 * 60 * 60) - (60 * hours)
					* 60 - (60 * minutes);
		} catch (ParseException e) {
			// The parse happens before any arithmetic, so a bad date string returns {0, 0, 0, 0}.
			e.printStackTrace();
		}
		return new long[] { days, hours, minutes, seconds };
	}
}
