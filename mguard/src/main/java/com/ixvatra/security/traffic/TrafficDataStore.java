/*
 * Keeps a hand-typed or SMS-read monthly usage as an offset against the measured traffic, so later
 * monthly readings continue from the given amount. saveMonthUsed measures the traffic of the cycle
 * that holds savedAt and writes the difference into TrafficConfig. It stores the end time under
 * its own preference key, and getValidUntil reads that time back.
 */
package com.ixvatra.security.traffic;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.drarivik.kpref.PrefManager;
import com.drarivik.mguard.R;
import com.ixvatra.security.util.CycleUtil;

/**
 * The traffic of this month as last entered by hand or read from the operator's SMS reply. It
 * is kept as TrafficConfig.usedOffset, the difference to the traffic measured in the cycle, so
 * that the measured traffic plus the offset reads as the amount given and grows from there.
 */
public final class TrafficDataStore {

	private static final String KEY_VALID_UNTIL = "traffic_month_used_valid_until";

	private TrafficDataStore() {
	}

	/**
	 * @param used bytes used this month
	 * @param validUntil start of the next cycle, ms: the value counts until then
	 * @param savedAt when it was given, ms
	 * @param bySms true when it comes from the operator's SMS reply, false when typed
	 */
	public static void saveMonthUsed(Context context, long used, long validUntil, long savedAt,
			boolean bySms) {
		TrafficConfig config = TrafficConfig.load(context);
		TrafficDbHelper helper = TrafficDbHelper.getInstance(context);
		SQLiteDatabase db = helper.getReadableDatabase();
		// Example: 500 MB given while 120 MB were measured since the cycle start gives an offset
		// of 380 MB, so at 150 MB measured the month reads 530 MB. A given amount below the
		// measured one makes the offset negative.
		config.usedOffset = used - TrafficDbHelper.queryTraffic(db, Integer.MAX_VALUE,
				CycleUtil.getCycleStart(config.cycleStartDay, savedAt));
		db.close();
		helper.close();
		config.save(context, R.string.kn_traffic_used_offset_key);
		PrefManager.getPreferences(context).edit().putLong(KEY_VALID_UNTIL, validUntil).commit();
	}

	/**
	 * @return the end of the cycle in which the amount was given, ms; 0 when none was given
	 */
	static long getValidUntil(Context context) {
		return PrefManager.getPreferences(context).getLong(KEY_VALID_UNTIL, 0);
	}
}
