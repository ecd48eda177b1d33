/*
 * Handles a tap on the SMS log. While the toolbar is selecting, the tap flips the record's
 * selected flag and redraws the list. Otherwise it opens InterSmsDetailActivity with the record
 * id.
 */
package com.ixvatra.security.commumgr;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.daltevex.mosecurity.model.SmsLogRecord;

/**
 * In edit mode a tap toggles the row; otherwise it opens the message's detail.
 */
final class SmsItemClickListener implements AdapterView.OnItemClickListener {
	private final InterSmsLogActivity activity;

	SmsItemClickListener(InterSmsLogActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SmsLogRecord record = (SmsLogRecord) parent.getItemAtPosition(position);
		if (activity.toolbar.isSelecting()) {
			record.setSelected(!record.isSelected());
			// The flag lives on the record, so the adapter must be told to redraw the rows.
			activity.adapter.notifyDataSetChanged();
		} else {
			activity.startActivity(new Intent(activity, InterSmsDetailActivity.class)
					.putExtra("sms", Integer.valueOf(record.getId())));
		}
	}
}
