/*
 * Bound to the main looper, so any message, whatever its content, makes the SMS log activity
 * reload its logs on the UI thread.
 */
package com.daltevex.mosecurity.activity.friend;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Reloads the SMS log screen when the store reports a change.
 */
final class SmsLogHandler extends Handler {
	private final SmsLogActivity activity;

	SmsLogHandler(SmsLogActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.loadLogs();
	}
}
