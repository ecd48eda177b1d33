/*
 * The handler given to super decides the thread of onChange, and every change, whatever selfChange
 * is, becomes message 0 on it.
 */
package com.ixvatra.security.observer;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Hands a change of the app's SMS log to the screen's handler as an empty message.
 */
public class SmsLogObserver extends ContentObserver {
	private final Handler handler;

	public SmsLogObserver(Handler handler) {
		super(handler);
		this.handler = handler;
	}

	@Override
	public void onChange(boolean selfChange) {
		handler.sendEmptyMessage(0);
	}
}
