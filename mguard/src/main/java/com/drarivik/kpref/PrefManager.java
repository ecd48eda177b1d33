/*
 * Gives every caller the same default SharedPreferences file of the app, so a setting written in
 * one place is read back in another.
 */
package com.drarivik.kpref;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class PrefManager {

	private PrefManager() {
	}

	/**
	 * The app's settings: the default preferences file.
	 */
	public static SharedPreferences getPreferences(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}
}
