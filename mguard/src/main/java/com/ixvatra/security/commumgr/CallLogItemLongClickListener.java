/*
 * Starts selection mode from a long tap and makes the tapped row the first one selected.
 */
package com.ixvatra.security.commumgr;

import android.view.View;
import android.widget.AdapterView;

import com.daltevex.mosecurity.model.CallLogRecord;

/**
 * A long tap starts selecting, with the row tapped selected.
 */
final class CallLogItemLongClickListener implements AdapterView.OnItemLongClickListener {
	private final InterCallLogActivity activity;

	CallLogItemLongClickListener(InterCallLogActivity activity) {
		this.activity = activity;
	}

	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// While already selecting, returning false leaves the long tap unhandled and the selection
		// unchanged.
		if (activity.selection.isSelecting())
			return false;
		activity.selection.startSelection();
		activity.selection.toggle(((CallLogRecord) parent.getItemAtPosition(position)).getId());
		activity.adapter.notifyDataSetChanged();
		// The bottom bar is updated after selection starts, so it reflects the new mode.
		activity.updateBottomBar();
		return true;
	}
}
