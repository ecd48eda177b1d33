/*
 * Adapts a list of SmsLogRecord objects to rows of the shared log item layout, showing number,
 * formatted date and body. The list is held as given. It must contain only SmsLogRecord items,
 * since getView casts each one.
 */
package com.ixvatra.security.commumgr;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daltevex.mosecurity.model.SmsLogRecord;
import com.drarivik.mguard.R;
import com.ixvatra.security.util.CycleUtil;

import java.util.List;

/**
 * Rows of the messages from an SP number: date and body.
 */
final class SpSmsAdapter extends BaseAdapter {
	private final Activity activity;
	private final List messages;

	SpSmsAdapter(InterSpDetailActivity activity, List messages) {
		this.activity = activity;
		this.messages = messages;
	}

	public int getCount() {
		return messages.size();
	}

	public Object getItem(int position) {
		return messages.get(position);
	}

	public long getItemId(int position) {
		// Positions double as ids, so an id changes when the list changes.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused, which is why every field below is set again.
		View view = convertView != null ? convertView
				: activity.getLayoutInflater().inflate(R.layout.commumgr_log_item, parent, false);
		SmsLogRecord record = (SmsLogRecord) messages.get(position);
		// The layout's check box is hidden because this list has no selection.
		view.findViewById(R.id.log_item_check).setVisibility(View.GONE);
		((TextView) view.findViewById(R.id.log_item_number)).setText(record.getNumber());
		((TextView) view.findViewById(R.id.log_item_date)).setText(CycleUtil.formatTime(record.getDate()));
		((TextView) view.findViewById(R.id.log_item_text)).setText(record.getBody());
		return view;
	}
}
