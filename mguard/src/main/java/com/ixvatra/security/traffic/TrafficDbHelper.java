/*
 * Opens the traffic SQLite database and sums its traffic rows. onCreate makes the four tables with
 * one shared column layout. queryTraffic adds up sent plus received bytes of one uid from a date
 * onward over the chip, hour and day tables. getMonthlyUsage and getTodayUsage call it for uid
 * Integer.MAX_VALUE with a cycle start or a day start. Each getInstance call makes a new helper,
 * which the caller must close.
 */
package com.ixvatra.security.traffic;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.format.DateUtils;

import com.ixvatra.security.util.CycleUtil;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The traffic database mosecurity_traffic.db. Each table holds rows of traffic of one uid:
 * tb_latest the last counter reading per uid, tb_chip the changes of each update, tb_hour and
 * tb_day the changes summed per hour and per day. st and rc are bytes sent and received, lst and
 * lrc the raw counters read, tst and trc running totals; date is ms since the epoch.
 */
public class TrafficDbHelper extends SQLiteOpenHelper {

	public static final String DB_NAME = "mosecurity_traffic.db";
	private static final int DB_VERSION = 1;
	private static final String[] TABLES = { "tb_latest", "tb_chip", "tb_hour", "tb_day" };
	/** The tables whose rows together hold all traffic once (tb_latest repeats tb_chip). */
	private static final String[] TRAFFIC_TABLES = { "tb_chip", "tb_hour", "tb_day" };

	/** Held while the counters are updated and rolled up. */
	public static final Lock dbLock = new ReentrantLock();

	private TrafficDbHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	/** A helper of the traffic database; the caller closes it. */
	public static TrafficDbHelper getInstance(Context context) {
		return new TrafficDbHelper(context.getApplicationContext());
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// All four tables get identical columns, so the same column names work in queries on each
		// of them.
		for (String table : TABLES)
			db.execSQL("CREATE TABLE " + table + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
					+ " uid INTEGER, date INTEGER, st INTEGER, rc INTEGER, lst INTEGER,"
					+ " lrc INTEGER, trc REAL, tst REAL)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Bytes sent and received by uid since the time since (ms).
	 */
	public static long queryTraffic(SQLiteDatabase db, int uid, long since) {
		long total = 0;
		for (String table : TRAFFIC_TABLES) {
			// uid and date are bound as parameters, and the table name comes only from
			// TRAFFIC_TABLES. SUM over no matching rows still yields one row, so moveToFirst finds
			// a row for every table.
			Cursor c = db.rawQuery("SELECT SUM(rc+st) FROM " + table + " WHERE uid=? AND date>=?",
					new String[] { String.valueOf(uid), String.valueOf(since) });
			if (c.moveToFirst())
				total += c.getLong(0);
			c.close();
		}
		return total;
	}

	/**
	 * Bytes used in the current cycle, with the config's offset.
	 */
	public static long getMonthlyUsage(SQLiteDatabase db, TrafficConfig config) {
		// Adding the offset written by TrafficDataStore.saveMonthUsed makes the result read as the
		// given amount plus the traffic since then.
		return queryTraffic(db, Integer.MAX_VALUE, CycleUtil.getCycleStart(config.cycleStartDay))
				+ config.usedOffset;
	}

	/**
	 * Bytes used today, since the start of the UTC day (the day rows' boundary, see
	 * TrafficUpdater.rollUpTable).
	 */
	public static long getTodayUsage(SQLiteDatabase db) {
		// Integer division by a day cuts the time back to the last UTC midnight. For example, 1.5
		// days after the epoch gives 86400000.
		return queryTraffic(db, Integer.MAX_VALUE, System.currentTimeMillis() / DateUtils.DAY_IN_MILLIS * DateUtils.DAY_IN_MILLIS);
	}
}
