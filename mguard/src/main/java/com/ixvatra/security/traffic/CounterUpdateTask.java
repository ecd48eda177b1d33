/*
 * Wraps TrafficUpdater.updateAllCounters as a DbTask, so the whole counter update runs with the
 * given context and database as one unit of work.
 */
package com.ixvatra.security.traffic;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Updates the counters of every uid, with the roll-ups.
 */
class CounterUpdateTask implements DbTask {
	private final Context context;
	private final SQLiteDatabase db;

	CounterUpdateTask(Context context, SQLiteDatabase db) {
		this.context = context;
		this.db = db;
	}

	public void run() {
		TrafficUpdater.updateAllCounters(context, db);
	}
}
