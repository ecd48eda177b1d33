/*
 * Calls refreshBootReceivers on every click; the listener keeps no state of its own.
 */
package com.ixvatra.security.process;

import android.view.View;

/**
 * The button reads the boot receivers again.
 */
class BootButtonClickListener implements View.OnClickListener {

	private final AutoStartActivity activity;

	BootButtonClickListener(AutoStartActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.refreshBootReceivers();
	}
}
