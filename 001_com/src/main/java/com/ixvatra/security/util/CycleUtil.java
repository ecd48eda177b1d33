package com.ixvatra.security.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date formats, and the dates of the monthly traffic cycle.
 */
public final class CycleUtil {

	private CycleUtil() {
	}

	private static String format(String pattern, long time) {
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
}
