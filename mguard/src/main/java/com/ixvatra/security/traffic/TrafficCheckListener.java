/*
 * Copies the checkbox state into the config passed in and saves only the enabled key. It then
 * opens the traffic database just long enough for TrafficUpdater.refreshNotification to act on the
 * new state.
 */
package com.ixvatra.security.traffic;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.drarivik.mguard.R;

/**
 * The monitoring checkbox of the traffic list: stores the choice and shows or removes the
 * status notification.
 */
class TrafficCheckListener implements View.OnClickListener {
	private final TrafficListActivity activity;
	private final TrafficConfig config;

	TrafficCheckListener(TrafficListActivity activity, TrafficConfig config) {
		this.activity = activity;
		this.config = config;
	}

	public void onClick(View v) {
		// Only enabled changes; the config's other fields stay as the activity loaded them.
		config.enabled = activity.trafficCheckBox.isChecked();
		config.save(activity, R.string.kn_traffic_enabled_key);
		TrafficDbHelper helper = TrafficDbHelper.getInstance(activity);
		SQLiteDatabase db = helper.getReadableDatabase();
		TrafficUpdater.refreshNotification(activity, config, db);
		db.close();
		helper.close();
	}
}
