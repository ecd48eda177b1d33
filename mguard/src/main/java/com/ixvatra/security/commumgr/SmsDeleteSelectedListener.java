/*
 * Deletes the records the screen reports as selected, leaves selection mode and reloads the list.
 */
package com.ixvatra.security.commumgr;

import android.view.View;

import com.daltevex.mosecurity.model.SmsLogRecord;

/**
 * Deletes the selected messages and leaves edit mode.
 */
final class SmsDeleteSelectedListener implements View.OnClickListener {
	private final InterSmsLogActivity activity;

	SmsDeleteSelectedListener(InterSmsLogActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		for (Object record : activity.getSelectedRecords())
			activity.smsStore.deleteRecord(((SmsLogRecord) record).getId());
		// Selection mode is left before the reload, so the reload already sees it off.
		activity.toolbar.clearSelection();
		activity.loadRecords();
	}
}
