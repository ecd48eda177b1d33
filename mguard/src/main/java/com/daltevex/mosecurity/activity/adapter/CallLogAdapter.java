/*
 * Adapts a fixed array of call records to list rows, reusing a recycled row view when the list
 * passes one. Each row's name comes from a ContactDao lookup of the record's number. Its detail
 * line joins the formatted date, the direction label and the talk time into the people_call_detail
 * string. Item ids are the records' own ids, so they do not depend on position.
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
import com.daltevex.mosecurity.model.CallLogRecord;
import com.daltevex.mosecurity.model.CallType;
import com.drarivik.mguard.R;
import com.ixvatra.security.util.CycleUtil;

/**
 * Rows of a call log: the name (or number), then the time, direction and talk time.
 */
public class CallLogAdapter extends BaseAdapter {
	private final Context context;
	private final CallLogRecord[] records;
	private final ContactDao contacts;

	public CallLogAdapter(Context context, CallLogRecord[] records, CallType contactType) {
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
		View view = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.friend_log_item, parent, false);
		CallLogRecord record = records[position];
		// Direction 2 maps to outgoing, 3 to missed, and any other value to incoming. The talk
		// duration is shown in whole seconds by integer division, so 2500 becomes "2" and 999
		// becomes "0".
		int direction = record.getCallDirection() == 2 ? R.string.people_call_outgoing
				: record.getCallDirection() == 3 ? R.string.people_call_missed
						: R.string.people_call_incoming;
		((TextView) view.findViewById(R.id.friend_log_name))
				.setText(contacts.find(record.getNumber(), true).getName());
		((TextView) view.findViewById(R.id.friend_log_detail)).setText(CycleUtil
				.formatTime(record.getDate())
				+ "  "
				+ context.getString(R.string.people_call_detail, context.getString(direction),
						String.valueOf(record.getTalkDuration() / 1000)));
		return view;
	}
}
