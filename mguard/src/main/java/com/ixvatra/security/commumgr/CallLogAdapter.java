/*
 * Shows an array of intercepted calls as rows of number, time and location. Selection state is not
 * kept here. Each bind asks the activity's selection whether selecting is on and whether the
 * record's id is selected, so callers change the selection and then call notifyDataSetChanged.
 * CallLogReportListener reads the records field directly.
 */
package com.ixvatra.security.commumgr;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.daltevex.mosecurity.model.CallLogRecord;
import com.drarivik.mguard.R;
import com.ixvatra.security.util.CycleUtil;

/**
 * Rows of the intercepted-call log; a check box shows each row's selection while selecting.
 */
final class CallLogAdapter extends BaseAdapter {
	private final Context context;
	private final InterCallLogActivity activity;
	final CallLogRecord[] records;

	CallLogAdapter(Context context, InterCallLogActivity activity, CallLogRecord[] records) {
		this.context = context;
		this.activity = activity;
		this.records = records;
	}

	public int getCount() {
		return records.length;
	}

	public Object getItem(int position) {
		return records[position];
	}

	public long getItemId(int position) {
		// Item ids are record ids, the same ids the selection holds.
		return records[position].getId();
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.commumgr_log_item, parent, false);
		CallLogRecord record = records[position];
		CheckBox check = (CheckBox) view.findViewById(R.id.log_item_check);
		// Both visibility and check state are set on every bind, so a reused row never shows the
		// state of the row it held before.
		check.setVisibility(activity.selection.isSelecting() ? View.VISIBLE : View.GONE);
		check.setChecked(activity.selection.isSelected(record.getId()));
		((TextView) view.findViewById(R.id.log_item_number)).setText(record.getNumber());
		((TextView) view.findViewById(R.id.log_item_date)).setText(CycleUtil.formatTime(record.getDate()));
		((TextView) view.findViewById(R.id.log_item_text)).setText(record.getLocation(context));
		return view;
	}
}
