/*
 * Forwards a data change to the screen's handler as message 0. DataChangeListener is called on the
 * writing thread, so the reload itself is left to the handler.
 */
package com.ixvatra.security.commumgr;

import com.ixvatra.security.listener.DataChangeListener;

/**
 * Hands a change of the SMS log to the screen's handler, which reloads on the main thread.
 */
final class SmsLogChangeListener implements DataChangeListener {
	private final InterSmsLogActivity activity;

	SmsLogChangeListener(InterSmsLogActivity activity) {
		this.activity = activity;
	}

	public void onDataChanged() {
		activity.handler.sendEmptyMessage(0);
	}
}
