/*
 * Adapts a fixed array of SMS records to list rows, using the same row layout as the call log.
 * Each row shows the name looked up for the number, with the formatted date and the message body
 * beneath it, separated by two spaces. Item ids are the records' own ids.
 */
package com.daltevex.mosecurity.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daltevex.mosecurity.data.CallLogStore;
import com.daltevex.mosecurity.data.ContactDao;
import com.daltevex.mosecurity.model.CallType;
import com.daltevex.mosecurity.model.SmsLogRecord;
import com.drarivik.mguard.R;
import com.ixvatra.security.util.CycleUtil;

/**
 * Rows of an SMS log: the name (or number), then the time and the text.
 */
public class SmsLogAdapter extends BaseAdapter {
	private final Context context;
	private final SmsLogRecord[] records;
	private final ContactDao contacts;

	public SmsLogAdapter(Context context, SmsLogRecord[] records, CallType contactType) {
		this.context = context;
		this.records = records;
		// One ContactDao per adapter, made once here and queried on every getView.
		this.contacts = CallLogStore.contactDao(context);
	}

	@Override
	public int getCount() {
		return records.length;
	}

	@Override
	public Object getItem(int position) {
		return records[position];
	}

	@Override
	public long getItemId(int position) {
		return records[position].getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as is, and both of its texts are overwritten below, so no
		// earlier row's content stays.
		View view = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.friend_log_item, parent, false);
		SmsLogRecord record = records[position];
		((TextView) view.findViewById(R.id.friend_log_name))
				.setText(contacts.find(record.getNumber(), true).getName());
		((TextView) view.findViewById(R.id.friend_log_detail))
				.setText(CycleUtil.formatTime(record.getDate()) + "  " + record.getBody());
		return view;
	}
}
