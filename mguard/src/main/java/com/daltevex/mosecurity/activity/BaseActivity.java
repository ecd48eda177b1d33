/*
 * Gives screens a single helper that hands {key, value} report rows to StatsReporter.post, with
 * the activity itself as the context.
 */
package com.daltevex.mosecurity.activity;

import android.app.Activity;

import com.daltevex.mosecurity.stats.StatsReporter;

/**
 * Plain screen base that can send a usage report. It sets no layout: subclasses may still
 * request window features after super.onCreate.
 */
public class BaseActivity extends Activity {

	/**
	 * Posts the {key, value} rows as a usage report, off the UI thread.
	 */
	protected void sendReport(String[][] values) {
		StatsReporter.post(this, values);
	}
}
