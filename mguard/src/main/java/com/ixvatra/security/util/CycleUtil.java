/*
 * Formats times in the local zone and computes the monthly traffic cycle, which starts at local
 * midnight on a chosen day of the month. getCycleStart finds the start of the cycle that holds a
 * time. getNextCycleStart and getDaysLeft build on that start, and checkCycle compares it with
 * today. All of them work through midnight.
 */
package com.ixvatra.security.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date formats, and the dates of the monthly traffic cycle.
 */
public final class CycleUtil {

	private CycleUtil() {
	}

	private static String format(String pattern, long time) {
		// A new formatter is made on each call, so calls from several threads never share one. It
		// uses the default locale and time zone.
		return new SimpleDateFormat(pattern).format(new Date(time));
	}

	/** Date and time of a record, e.g. 2024-05-01 13:45. */
	public static String formatTime(long time) {
		return format("yyyy-MM-dd HH:mm", time);
	}

	/** Day of a message, e.g. 2024-05-01. */
	public static String formatDate(long time) {
		return format("yyyy-MM-dd", time);
	}

	/** Time of a usage report, e.g. 20240501134500. */
	public static String formatReportTime(long time) {
		return format("yyyyMMddHHmmss", time);
	}

	/** Start (local midnight) of the cycle that holds time, for cycles starting on day 1-31. */
	public static long getCycleStart(int day, long time) {
		// Example: with day 15 on 5 March, today (5) is below 15, so the month goes back to
		// February and the start is 15 February.
		Calendar c = midnight(time);
		int today = c.get(Calendar.DAY_OF_MONTH);
		// Setting day 1 first makes getActualMaximum read the month in question, and it keeps the
		// month step from landing on a day that month lacks.
		c.set(Calendar.DAY_OF_MONTH, 1);
		// A day past the end of a month means the month's last day.
		if (today < Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)))
			c.add(Calendar.MONTH, -1);
		// Example: with day 31 on 10 February of a 28-day year, 10 is below 28, so January is used
		// and the start is 31 January.
		c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
		return c.getTimeInMillis();
	}

	/** Start of the current cycle. */
	public static long getCycleStart(int day) {
		return getCycleStart(day, System.currentTimeMillis());
	}

	/** Start of the cycle after the one that holds time. */
	public static long getNextCycleStart(int day, long time) {
		// Example: with day 31 from 31 January, the calendar moves to 1 January and then to 1
		// February, and the day is clamped to 28.
		Calendar c = midnight(getCycleStart(day, time));
		c.set(Calendar.DAY_OF_MONTH, 1);
		c.add(Calendar.MONTH, 1);
		c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
		return c.getTimeInMillis();
	}

	/** Days left in the cycle that holds time, today included: at least 1. */
	public static int getDaysLeft(int day, long time) {
		long today = midnight(time).getTimeInMillis();
		// Rounded, so a day of 23 or 25 hours (daylight saving) still counts as one.
		return (int) Math.round((getNextCycleStart(day, time) - today) / 86400000.0);
	}

	public static int getDaysLeft(int day) {
		return getDaysLeft(day, System.currentTimeMillis());
	}

	/** True when today is the first day of a cycle. */
	public static boolean checkCycle(int day) {
		long now = System.currentTimeMillis();
		// Example: with day 15 on 15 March, the cycle start is 15 March at midnight, equal to
		// today's midnight, so the result is true.
		return getCycleStart(day, now) == midnight(now).getTimeInMillis();
	}

	/** Local midnight at the start of the day of time. */
	public static Calendar midnight(long time) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(time);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c;
	}
}
