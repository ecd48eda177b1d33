/*
 * Keeps two uid sets in the preferences, each stored as one comma-joined string. put reads the
 * string into a set, adds or removes the uid and writes the string back; the lookups split the
 * string again. init must run first, because every method reaches the preferences through the
 * context it stores. The public methods all lock the class, so two updates never interleave their
 * read and write.
 */
package com.ixvatra.security.traffic;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.drarivik.kpref.PrefManager;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The save-traffic white list (apps whose network is never cut) and the list of toggled apps
 * (network cut by the save-traffic mode), each kept in the settings as uids joined by commas.
 */
public final class WhiteListHelper {

	private static final String KEY_WHITE_LIST = "save_traffic_white_list";
	private static final String KEY_TOGGLED_LIST = "save_traffic_toggled_list";

	private static Context context;

	private WhiteListHelper() {
	}

	public static synchronized void init(Context ctx) {
		context = ctx.getApplicationContext();
	}

	/**
	 * @return the context of the last init, or null before any
	 */
	static synchronized Context getContext() {
		return context;
	}

	public static synchronized String getWhiteList() {
		return prefs().getString(KEY_WHITE_LIST, "");
	}

	public static synchronized String getToggledList() {
		return prefs().getString(KEY_TOGGLED_LIST, "");
	}

	public static synchronized boolean isInWhiteList(int uid) {
		// The uid is compared as whole text, so 12 is not found inside 123.
		return uids(getWhiteList()).contains(uid + "");
	}

	static synchronized boolean isToggled(int uid) {
		return uids(getToggledList()).contains(uid + "");
	}

	public static synchronized void setInWhiteList(int uid, boolean white) {
		put(KEY_WHITE_LIST, uid, white);
	}

	public static synchronized void setToggled(int uid, boolean toggled) {
		put(KEY_TOGGLED_LIST, uid, toggled);
	}

	/**
	 * Example: adding uid 56 to "12,34" gives "12,34,56", and removing 34 then gives "12,56".
	 * Adding a uid that is already there leaves the string unchanged.
	 */
	private static void put(String key, int uid, boolean in) {
		Set<String> set = uids(prefs().getString(key, ""));
		if (in)
			set.add(uid + "");
		else
			set.remove(uid + "");
		// commit writes before it returns, so the next read sees the new list.
		prefs().edit().putString(key, TextUtils.join(",", set)).commit();
	}

	private static Set<String> uids(String list) {
		// LinkedHashSet keeps the stored order and drops duplicate uids.
		Set<String> set = new LinkedHashSet<String>();
		// Split on an empty string would give one empty element, so the empty string becomes an
		// empty set instead.
		if (list.length() > 0)
			set.addAll(Arrays.asList(list.split(",")));
		return set;
	}

	private static SharedPreferences prefs() {
		return PrefManager.getPreferences(context);
	}
}
