/*
 * Bound to the main looper, so any message sent to it, whatever its content, makes the call log
 * activity reload its logs on the UI thread.
 */
package com.daltevex.mosecurity.activity.friend;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Reloads the call log screen when the store reports a change.
 */
final class CallLogHandler extends Handler {
	private final CallLogActivity activity;

	CallLogHandler(CallLogActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.loadLogs();
	}
}
