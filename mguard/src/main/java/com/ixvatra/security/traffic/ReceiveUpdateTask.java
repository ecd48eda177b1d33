/*
 * Inherits run from CounterUpdateTask unchanged; the constructor passes context and db up to it.
 */
package com.ixvatra.security.traffic;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * The update of each ACTION_UPDATE_COUNTERS broadcast: counters and roll-ups, as
 * CounterUpdateTask does them.
 */
class ReceiveUpdateTask extends CounterUpdateTask {

	ReceiveUpdateTask(TrafficUpdater updater, Context context, SQLiteDatabase db) {
		super(context, db);
	}
}
