/*
 * Reloads and redraws the traffic list on the main thread whenever any message arrives.
 */
package com.ixvatra.security.traffic;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Refreshes the per-app list of a TrafficListActivity on message 1 (MSG_UPDATE_VIEW).
 */
class TrafficUpdateHandler extends Handler {
	private final TrafficListActivity activity;

	TrafficUpdateHandler(TrafficListActivity activity) {
		// Binding to the main looper means the adapter and its views are touched only on the UI
		// thread, whichever thread sends the message.
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Messages that arrive after the activity is destroyed are dropped.
		if (activity.destroyed)
			return;
		activity.listAdapter.load();
		activity.listAdapter.notifyDataSetChanged();
	}
}
