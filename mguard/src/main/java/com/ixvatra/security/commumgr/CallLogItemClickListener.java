/*
 * Chooses between two modes by asking the activity's selection.
 */
package com.ixvatra.security.commumgr;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.daltevex.mosecurity.model.CallLogRecord;

/**
 * While selecting, a tap toggles the row; otherwise it opens the call's detail.
 */
final class CallLogItemClickListener implements AdapterView.OnItemClickListener {
	private final InterCallLogActivity activity;

	CallLogItemClickListener(InterCallLogActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CallLogRecord record = (CallLogRecord) parent.getItemAtPosition(position);
		// Toggling changes only the selection, so notifyDataSetChanged is needed to redraw the
		// check boxes.
		if (activity.selection.isSelecting()) {
			activity.selection.toggle(record.getId());
			activity.adapter.notifyDataSetChanged();
		} else {
			// The detail page gets the record id under the key CALL, boxed as an Integer.
			activity.startActivity(new Intent(activity, InterCallDetailActivity.class)
					.putExtra("CALL", Integer.valueOf(record.getId())));
		}
	}
}
