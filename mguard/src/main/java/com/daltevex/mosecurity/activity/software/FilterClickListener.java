/*
 * Toggles whether system apps are listed on each filter-button click, stores the choice and starts
 * a new scan.
 */
package com.daltevex.mosecurity.activity.software;

import android.preference.PreferenceManager;
import android.view.View;

/**
 * The filter button shows or hides the system apps, keeps the choice, and scans again.
 */
class FilterClickListener implements View.OnClickListener {

	private final SoftwareManager manager;

	FilterClickListener(SoftwareManager manager) {
		this.manager = manager;
	}

	public void onClick(View v) {
		manager.showSystemApps = !manager.showSystemApps;
		PreferenceManager.getDefaultSharedPreferences(manager).edit()
				.putBoolean(SoftwareManager.KEY_SHOW_SYSTEM, manager.showSystemApps).commit();
		// The scan reads showSystemApps, so the flag is flipped before the scan starts.
		manager.startScan();
		manager.updateFilterIcon();
	}
}
