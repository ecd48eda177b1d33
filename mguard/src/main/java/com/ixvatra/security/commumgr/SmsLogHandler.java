/*
 * Reloads the screen's records on every message it gets, whatever the message's what value.
 */
package com.ixvatra.security.commumgr;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Reloads the intercepted-SMS log when the store reports a change.
 */
final class SmsLogHandler extends Handler {
	private final InterSmsLogActivity activity;

	SmsLogHandler(InterSmsLogActivity activity) {
		// Bound to the main looper, so loadRecords runs on the UI thread even when sent from
		// another thread.
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.loadRecords();
	}
}
