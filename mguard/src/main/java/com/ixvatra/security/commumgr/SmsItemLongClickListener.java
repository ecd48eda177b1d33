/*
 * A long tap outside selection mode starts selection, clears all selected flags, selects the
 * tapped record and refreshes the list and the toolbar.
 */
package com.ixvatra.security.commumgr;

import android.view.View;
import android.widget.AdapterView;

import com.daltevex.mosecurity.model.SmsLogRecord;

/**
 * A long tap enters edit mode, with only the row tapped selected.
 */
final class SmsItemLongClickListener implements AdapterView.OnItemLongClickListener {
	private final InterSmsLogActivity activity;

	SmsItemLongClickListener(InterSmsLogActivity activity) {
		this.activity = activity;
	}

	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// While already selecting, returning false leaves the long tap unconsumed, so the list
		// handles it as an ordinary tap.
		if (activity.toolbar.isSelecting())
			return false;
		activity.toolbar.startSelection();
		// Flags left from an earlier selection are cleared first, so only the tapped row stays
		// selected.
		for (SmsLogRecord record : activity.smsRecords)
			record.setSelected(false);
		((SmsLogRecord) parent.getItemAtPosition(position)).setSelected(true);
		activity.adapter.notifyDataSetChanged();
		activity.refreshToolbar();
		return true;
	}
}
