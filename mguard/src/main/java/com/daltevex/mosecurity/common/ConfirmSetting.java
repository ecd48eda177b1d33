/*
 * Reads and writes one boolean in the default shared preferences. It is false until first set, so
 * the dialog shows by default. commit writes synchronously, so a following isChecked sees the new
 * value.
 */
package com.daltevex.mosecurity.common;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The "don't ask again" box of the confirm dialog before checked processes are closed.
 */
public final class ConfirmSetting {

	private static final String KEY = "pm_close_no_confirm";

	private ConfirmSetting() {
	}

	public static boolean isChecked(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY, false);
	}

	public static void setChecked(Context context, boolean checked) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(KEY, checked).commit();
	}
}
