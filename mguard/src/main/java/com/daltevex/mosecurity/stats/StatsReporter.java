/*
 * Builds a small report of key/value rows and posts it as a form on a new background thread, so a
 * caller on the UI thread never waits for the network. report fills the rows with the given code,
 * the device uuid and a formatted current time, then hands them to post. post picks an HTTPS or a
 * plain poster by the URL's scheme.
 */
package com.daltevex.mosecurity.stats;

import android.content.Context;
import android.util.Log;

import com.daltevex.http.FormPoster;
import com.daltevex.http.HttpsPoster;
import com.daltevex.http.PlainHttpPoster;
import com.drarivik.mguard.R;
import com.ixvatra.security.util.CycleUtil;
import com.ixvatra.security.util.DeviceStateChecker;

/**
 * Sends usage reports, rows of {key, value}, to the report server off the UI thread.
 */
public final class StatsReporter {

	private StatsReporter() {
	}

	/**
	 * Reports that the user reached the place named by code.
	 */
	public static void report(Context context, String code) {
		post(context, new String[][] {
				{"s", code},
				{"uuid", DeviceStateChecker.getUuid(context)},
				{"dt", CycleUtil.formatReportTime(System.currentTimeMillis())},
				{"an", "ms"}
				});
	}

	/**
	 * Posts the rows as a form to the report URL. A failed post is only logged.
	 */
	public static void post(Context context, final String[][] form) {
		// Read on the caller's thread, before the new thread starts, so the worker never touches
		// the Context.
		final String url = context.getString(R.string.report_url);
		new Thread("stats_report") {
			@Override
			public void run() {
				try {
					// The poster is picked by the URL's scheme.
					FormPoster poster = url.startsWith("https:") ? new HttpsPoster(url)
							: new PlainHttpPoster(url);
					// Every call starts its own thread and nothing retries, so a refused or failed
					// report is lost once it has been logged.
					if (!poster.postForm(form))
						Log.w("StatsReporter", "report refused by " + url);
				} catch (Exception e) {
					Log.w("StatsReporter", "report failed: " + e);
				}
			}
		}.start();
	}
}
