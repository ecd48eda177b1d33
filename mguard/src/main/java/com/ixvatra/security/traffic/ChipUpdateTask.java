/*
 * Runs TrafficUpdater.rollUpChipToHour for Integer.MAX_VALUE and for the value one below it. Both
 * calls use the same now, so they share one cut-off time.
 */
package com.ixvatra.security.traffic;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Rolls the chip rows of the last hour of the two aggregate pseudo-uids up into tb_hour.
 */
class ChipUpdateTask implements DbTask {
	private final Context context;
	private final SQLiteDatabase db;

	ChipUpdateTask(Context context, SQLiteDatabase db) {
		this.context = context;
		this.db = db;
	}

	public void run() {
		long now = System.currentTimeMillis();
		TrafficUpdater.rollUpChipToHour(Integer.MAX_VALUE, db, now);
		TrafficUpdater.rollUpChipToHour(2147483646, db, now);
	}
}
