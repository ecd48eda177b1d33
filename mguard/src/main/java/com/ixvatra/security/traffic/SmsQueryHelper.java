/*
 * Stores the operator number and query command in the preferences from PrefManager and mirrors the
 * last saved pair in static fields. The getters always read the preferences, while isSmsQueryReady
 * reads only the static copies. It is therefore true only after saveSmsQuery has run in this
 * process with two non-empty values.
 */
package com.ixvatra.security.traffic;

import android.content.Context;
import android.text.TextUtils;

import com.drarivik.kpref.PrefManager;

/**
 * The operator's SMS number and the query command sent to it, kept in the settings.
 */
public final class SmsQueryHelper {

	private static final String KEY_ADDRESS = "traffic_sms_query_address";
	private static final String KEY_CODE = "traffic_sms_query_code";

	/** The address and code saved last. */
	private static String address;
	private static String code;

	private SmsQueryHelper() {
	}

	/**
	 * @return the saved operator number, or "" when none
	 */
	public static String getSmsAddress(Context context) {
		return PrefManager.getPreferences(context).getString(KEY_ADDRESS, "");
	}

	public static String getSmsCode(Context context) {
		return PrefManager.getPreferences(context).getString(KEY_CODE, "");
	}

	public static synchronized void saveSmsQuery(Context context, String smsAddress, String smsCode) {
		// commit writes synchronously before the static copies change, all under the class lock.
		PrefManager.getPreferences(context).edit().putString(KEY_ADDRESS, smsAddress)
				.putString(KEY_CODE, smsCode).commit();
		address = smsAddress;
		code = smsCode;
	}

	/**
	 * True when the last saveSmsQuery saved both a number and a command.
	 */
	public static synchronized boolean isSmsQueryReady() {
		// TextUtils.isEmpty treats null and empty alike, so with no save in this process the
		// result is false.
		return !TextUtils.isEmpty(address) && !TextUtils.isEmpty(code);
	}
}
