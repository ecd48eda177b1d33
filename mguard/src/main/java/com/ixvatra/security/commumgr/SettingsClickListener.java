/*
 * Opens CmgrBlackListActivity from whichever screen the button belongs to.
 */
package com.ixvatra.security.commumgr;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * The settings button of the communication screens: opens the black list.
 */
final class SettingsClickListener implements View.OnClickListener {
	/**
	 * Any Activity works, so every communication screen can share this listener.
	 */
	private final Activity activity;

	SettingsClickListener(Activity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.startActivity(new Intent(activity, CmgrBlackListActivity.class));
	}
}
