/*
 * BackgroundTask runs this Callable, which reports each number through SpamServer and returns
 * whether all reports succeeded.
 */
package com.ixvatra.security.commumgr;

import android.content.Context;

import java.util.Collection;
import java.util.concurrent.Callable;

/**
 * Reports numbers as spam to the app's server; the result is true when every report was taken.
 */
final class SpamReportWork implements Callable<Boolean> {
	private final Context context;
	private final Collection<String> numbers;

	SpamReportWork(Context context, Collection<String> numbers) {
		// The application context is kept, so the work holds no activity while it runs.
		this.context = context.getApplicationContext();
		this.numbers = numbers;
	}

	public Boolean call() throws Exception {
		boolean taken = true;
		// &= always calls report, so numbers after a refused one are still sent. An IOException
		// ends the loop and leaves call.
		for (String number : numbers)
			taken &= SpamServer.report(context, number);
		return Boolean.valueOf(taken);
	}
}
