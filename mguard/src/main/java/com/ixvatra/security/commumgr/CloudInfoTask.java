/*
 * A Callable run off the UI thread that asks SpamServer for the number's count and boxes it. Only
 * the application context is kept, so the activity is not held while the call runs. Any exception
 * passes to whatever runs the work.
 */
package com.ixvatra.security.commumgr;

import android.content.Context;

import java.util.concurrent.Callable;

/**
 * Looks up, on the app's server, how often the number was reported as spam.
 */
final class CloudInfoTask implements Callable<Integer> {
	private final Context context;
	private final String number;

	CloudInfoTask(InterCallDetailActivity activity, String number) {
		this.context = activity.getApplicationContext();
		this.number = number;
	}

	public Integer call() throws Exception {
		return Integer.valueOf(SpamServer.lookup(context, number));
	}
}
