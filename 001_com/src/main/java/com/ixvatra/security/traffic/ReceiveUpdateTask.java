package com.ixvatra.security.traffic;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * The update of each ACTION_UPDATE_COUNTERS broadcast: counters and roll-ups.
 */
class ReceiveUpdateTask implements DbTask {
	private final TrafficUpdater updater;
	private final Context context;
	private final SQLiteDatabase db;

	ReceiveUpdateTask(TrafficUpdater updater, Context context, SQLiteDatabase db) {
		this.updater = updater;
		this.context = context;
		this.db = db;
	}

	public void run() {
		TrafficUpdater.updateAllCounters(context, db);
	}
}
