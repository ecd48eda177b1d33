/*
 * Maps each traffic setting to a preference key, given by a string resource, and loads or saves
 * the settings as one object. load reads every key with the field's default as fallback. It zeroes
 * usedOffset once its validity has passed and keeps the result in a static field for
 * isReportEnabled. put is the one key-to-field switch, used by the one-key save and by the save
 * over KEYS. A new setting therefore needs a field, a KEYS entry, a put case and a read in load.
 */
package com.ixvatra.security.traffic;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.drarivik.mguard.R;
import com.ixvatra.security.util.CycleUtil;

import java.util.Date;

/**
 * The traffic settings, kept in the default preferences under the keys of strings_traffic.xml.
 */
public class TrafficConfig {

	/** Every stored field, by its key. */
	private static final int[] KEYS = {
			R.string.kn_traffic_enabled_key,
			R.string.kn_traffic_monthly_limit_key,
			R.string.kn_traffic_cycle_start_day_key,
			R.string.kn_traffic_reminder_type_key,
			R.string.kn_traffic_once_per_day_key,
			R.string.kn_traffic_last_alert_time_key,
			R.string.kn_traffic_used_offset_key,
			R.string.kn_traffis_adjust_auto_calc_key,
			R.string.kn_traffis_save_traffic_model_key,
			R.string.kn_traffis_custom_used_traffic_this_month_key };

	/** The config loaded last; isReportEnabled reads it. */
	private static TrafficConfig current;

	/** Traffic monitoring (status notification and alerts) is on. */
	public boolean enabled = false;
	/** Traffic allowed in one cycle, in bytes. */
	public long monthlyLimit = 30L * 1024 * 1024;
	/** Day of the month (1-31) on which a cycle begins. */
	public int cycleStartDay = 1;
	public ReminderType reminderType = ReminderType.TRemindOverallLimit;
	/** Alert at most once a day. */
	public boolean oncePerDay = false;
	/** Time of the last alert, ms. */
	public long lastAlertTime = 0;
	/** Bytes added to the measured traffic of the cycle. */
	public long usedOffset = 0;
	/** 0: automatic correction by SMS query, 1: by hand. */
	public int autoCalcMode = 0;
	/** 0 auto, 1 screen off, 2 foreground, 3 off. */
	public int saveTrafficModel = 3;
	/** Traffic of this month entered by hand, bytes. */
	public long usedThisMonth = 0;

	/**
	 * Reads the settings from the preferences.
	 */
	public static TrafficConfig load(Context context) {
		// Each read falls back to the field's initial value, so a fresh install gets a limit of 30
		// × 1024 × 1024 = 31457280 bytes and cycles starting on day 1.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		TrafficConfig c = new TrafficConfig();
		c.enabled = prefs.getBoolean(context.getString(R.string.kn_traffic_enabled_key), c.enabled);
		c.monthlyLimit = prefs.getLong(context.getString(R.string.kn_traffic_monthly_limit_key),
				c.monthlyLimit);
		c.cycleStartDay = prefs.getInt(context.getString(R.string.kn_traffic_cycle_start_day_key),
				c.cycleStartDay);
		// The enum is stored by name. A stored string that names no constant makes valueOf throw
		// IllegalArgumentException, and the whole load fails.
		c.reminderType = ReminderType.valueOf(prefs.getString(
				context.getString(R.string.kn_traffic_reminder_type_key), c.reminderType.name()));
		c.oncePerDay = prefs.getBoolean(context.getString(R.string.kn_traffic_once_per_day_key),
				c.oncePerDay);
		c.lastAlertTime = prefs.getLong(context.getString(R.string.kn_traffic_last_alert_time_key),
				c.lastAlertTime);
		c.usedOffset = prefs.getLong(context.getString(R.string.kn_traffic_used_offset_key),
				c.usedOffset);
		// An amount given by hand or by SMS counts only in the cycle it was given in.
		if (System.currentTimeMillis() >= TrafficDataStore.getValidUntil(context))
			c.usedOffset = 0;
		c.autoCalcMode = prefs.getInt(context.getString(R.string.kn_traffis_adjust_auto_calc_key),
				c.autoCalcMode);
		c.saveTrafficModel = prefs.getInt(
				context.getString(R.string.kn_traffis_save_traffic_model_key), c.saveTrafficModel);
		c.usedThisMonth = prefs.getLong(
				context.getString(R.string.kn_traffis_custom_used_traffic_this_month_key),
				c.usedThisMonth);
		// Every load replaces the static copy, so isReportEnabled follows the latest load by any
		// caller.
		current = c;
		return c;
	}

	/**
	 * Saves the one field that the preference key keyRes names.
	 */
	public void save(Context context, int keyRes) {
		// Only the named key goes into the editor, so other fields changed in memory are not
		// written.
		SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
		put(context, edit, keyRes);
		// commit writes synchronously on the calling thread.
		edit.commit();
	}

	/**
	 * Saves every field of config.
	 */
	public static void save(Context context, TrafficConfig config) {
		SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
		// KEYS decides what a full save writes; a setting missing from it is never written here.
		for (int keyRes : KEYS)
			config.put(context, edit, keyRes);
		edit.commit();
	}

	private void put(Context context, SharedPreferences.Editor edit, int keyRes) {
		// The key string is resolved first so that the exception below can name it.
		String key = context.getString(keyRes);
		switch (keyRes) {
		case R.string.kn_traffic_enabled_key:
			edit.putBoolean(key, enabled);
			break;
		case R.string.kn_traffic_monthly_limit_key:
			edit.putLong(key, monthlyLimit);
			break;
		case R.string.kn_traffic_cycle_start_day_key:
			edit.putInt(key, cycleStartDay);
			break;
		case R.string.kn_traffic_reminder_type_key:
			edit.putString(key, reminderType.name());
			break;
		case R.string.kn_traffic_once_per_day_key:
			edit.putBoolean(key, oncePerDay);
			break;
		case R.string.kn_traffic_last_alert_time_key:
			edit.putLong(key, lastAlertTime);
			break;
		case R.string.kn_traffic_used_offset_key:
			edit.putLong(key, usedOffset);
			break;
		case R.string.kn_traffis_adjust_auto_calc_key:
			edit.putInt(key, autoCalcMode);
			break;
		case R.string.kn_traffis_save_traffic_model_key:
			edit.putInt(key, saveTrafficModel);
			break;
		case R.string.kn_traffis_custom_used_traffic_this_month_key:
			edit.putLong(key, usedThisMonth);
			break;
		default:
			// An id with no case throws before commit, so nothing from that call is saved,
			// including earlier puts of a full save.
			throw new IllegalArgumentException("no traffic setting under " + key);
		}
	}

	/**
	 * True when, in the config loaded last, the month's traffic is corrected automatically by the
	 * SMS query (autoCalcMode 0).
	 */
	public static boolean isReportEnabled() {
		// False before any load in this process.
		return current != null && current.autoCalcMode == 0;
	}

	/**
	 * Start of the next cycle after date, ms.
	 */
	public long getNextMonth(Date date) {
		// Delegates to CycleUtil with the configured start day and the date in ms.
		return CycleUtil.getNextCycleStart(cycleStartDay, date.getTime());
	}
}
