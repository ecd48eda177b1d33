/*
 * Runs one Callable on its own thread once start is called. It posts the result to a Callback on
 * the main looper, so the callback may touch views.
 */
package com.ixvatra.security.util;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.Callable;

/**
 * Runs a piece of work off the UI thread and hands its result to a callback on the main thread.
 * A failed work hands on null.
 */
public class BackgroundTask extends Thread {

	/** Receives the result of the work on the main thread. */
	public interface Callback {
		void onResult(Object result);
	}

	private final Callable<?> work;
	private final Callback callback;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public BackgroundTask(Callable<?> work, Callback callback) {
		super("background_task");
		this.work = work;
		this.callback = callback;
	}

	@Override
	public void run() {
		Object result;
		try {
			// Any Exception from the work is logged and turned into null, so the callback also
			// gets null when the work itself returned null. Errors are not caught here.
			result = work.call();
		} catch (Exception e) {
			Log.w("BackgroundTask", "work failed: " + e);
			result = null;
		}
		final Object value = result;
		handler.post(new Runnable() {
			public void run() {
				callback.onResult(value);
			}
		});
	}
}
