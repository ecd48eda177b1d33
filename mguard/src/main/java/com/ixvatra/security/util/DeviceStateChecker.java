/*
 * Reads two facts about the installation: a random id kept in the default preferences, and whether
 * the build is debuggable.
 */
package com.ixvatra.security.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.preference.PreferenceManager;

import java.util.UUID;

public final class DeviceStateChecker {

	private DeviceStateChecker() {
	}

	/**
	 * The id of this installation in reports, made on first use and kept in the settings.
	 */
	public static String getUuid(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		String uuid = prefs.getString("uuid", null);
		// The first call stores a random UUID, and later calls read back the same one while the
		// app's data is kept.
		if (uuid == null) {
			uuid = UUID.randomUUID().toString();
			prefs.edit().putString("uuid", uuid).commit();
		}
		return uuid;
	}

	/**
	 * True when the app is built debuggable.
	 */
	public static boolean isDebugMode(Context context) {
		// FLAG_DEBUGGABLE mirrors the debuggable attribute of the manifest.
		return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}
}
