/*
 * Uses the dialog activity as the context to start TrafficSettingActivity, then finishes it, so
 * the settings screen takes the dialog's place.
 */
package com.ixvatra.security.traffic;

import android.content.Intent;
import android.view.View;

/**
 * The setting button of a TrafficWarningDialog of type 0: opens the traffic settings and closes
 * the dialog.
 */
class SettingClickListener implements View.OnClickListener {
	private final TrafficWarningDialog dialog;

	SettingClickListener(TrafficWarningDialog dialog) {
		this.dialog = dialog;
	}

	public void onClick(View v) {
		dialog.startActivity(new Intent(dialog, TrafficSettingActivity.class));
		dialog.finish();
	}
}
