/*
 * Deletes each selected call id through the DAO, then clears the selection and reloads. The
 * selection is cleared before the reload, so the new rows bind unchecked.
 */
package com.ixvatra.security.commumgr;

import android.view.View;

import com.daltevex.mosecurity.data.CallLogStore;

/**
 * Deletes the selected calls and leaves selection mode.
 */
final class DeleteSelectedListener implements View.OnClickListener {
	private final InterCallLogActivity activity;

	DeleteSelectedListener(InterCallLogActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		for (Integer id : activity.selection.getSelected())
			CallLogStore.callLogDao(activity).delete(id.intValue());
		activity.selection.clearSelection();
		activity.loadCallLog();
	}
}
