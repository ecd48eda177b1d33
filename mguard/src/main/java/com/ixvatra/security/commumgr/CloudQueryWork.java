/*
 * The same look-up as CloudInfoTask, but for a message record. The number is read from the record
 * when call runs, not when the work is made. Only the application context is kept, and exceptions
 * pass to the runner.
 */
package com.ixvatra.security.commumgr;

import android.content.Context;

import com.daltevex.mosecurity.model.SmsLogRecord;

import java.util.concurrent.Callable;

/**
 * Looks up, on the app's server, how often the message's number was reported as spam.
 */
final class CloudQueryWork implements Callable<Integer> {
	private final Context context;
	private final SmsLogRecord record;

	CloudQueryWork(InterSmsDetailActivity activity, SmsLogRecord record) {
		this.context = activity.getApplicationContext();
		this.record = record;
	}

	public Integer call() throws Exception {
		return Integer.valueOf(SpamServer.lookup(context, record.getNumber()));
	}
}
