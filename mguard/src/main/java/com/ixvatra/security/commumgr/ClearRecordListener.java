/*
 * Deletes the intercepted calls one DAO call per record id, then reloads the log so the screen
 * shows the empty list.
 */
package com.ixvatra.security.commumgr;

import android.view.View;

import com.daltevex.mosecurity.data.CallLogStore;
import com.daltevex.mosecurity.model.CallLogRecord;

/**
 * Deletes every intercepted call.
 */
final class ClearRecordListener implements View.OnClickListener {
	private final InterCallLogActivity activity;

	ClearRecordListener(InterCallLogActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		for (CallLogRecord record : CallLogStore.callLogDao(activity).getAll())
			CallLogStore.callLogDao(activity).delete(record.getId());
		activity.loadCallLog();
	}
}
