/*
 * Passing the handler to super makes onChange run on the handler's thread; each change then queues
 * an empty message 0 there.
 */
package com.ixvatra.security.observer;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Hands a change of the app's call log to the screen's handler as an empty message.
 */
public class CallLogObserver extends ContentObserver {
	private final Handler handler;

	public CallLogObserver(Handler handler) {
		super(handler);
		this.handler = handler;
	}

	@Override
	public void onChange(boolean selfChange) {
		handler.sendEmptyMessage(0);
	}
}
