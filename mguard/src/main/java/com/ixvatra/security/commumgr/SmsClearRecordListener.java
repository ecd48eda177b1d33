/*
 * Deletes every record the screen's SMS store returns, one id at a time, then reloads the list
 * once.
 */
package com.ixvatra.security.commumgr;

import android.view.View;

import com.daltevex.mosecurity.model.SmsLogRecord;

/**
 * Deletes every intercepted message.
 */
final class SmsClearRecordListener implements View.OnClickListener {
	private final InterSmsLogActivity activity;

	SmsClearRecordListener(InterSmsLogActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// getRecords is called once, before the first delete.
		for (SmsLogRecord record : activity.smsStore.getRecords())
			activity.smsStore.deleteRecord(record.getId());
		activity.loadRecords();
	}
}
