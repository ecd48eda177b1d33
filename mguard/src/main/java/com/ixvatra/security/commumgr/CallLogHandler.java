/*
 * Built on the main looper, so a message sent from any thread reloads the call log on the UI
 * thread. The message's content is ignored.
 */
package com.ixvatra.security.commumgr;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Reloads the intercepted-call log when the store reports a change.
 */
final class CallLogHandler extends Handler {
	private final InterCallLogActivity activity;

	CallLogHandler(InterCallLogActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.loadCallLog();
	}
}
