package com.ixvatra.security.traffic;

import android.content.Context;

import com.drarivik.kpref.PrefManager;

/**
 * The traffic of this month as last entered by hand or read from the operator's SMS reply.
 */
public final class TrafficDataStore {

	private static final String KEY_USED = "traffic_month_used";
	private static final String KEY_VALID_UNTIL = "traffic_month_used_valid_until";
	private static final String KEY_SAVED_AT = "traffic_month_used_saved_at";
	private static final String KEY_BY_SMS = "traffic_month_used_by_sms";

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
		PrefManager.getPreferences(context).edit().putLong(KEY_USED, used)
				.putLong(KEY_VALID_UNTIL, validUntil).putLong(KEY_SAVED_AT, savedAt)
				.putBoolean(KEY_BY_SMS, bySms).commit();
	}
}
