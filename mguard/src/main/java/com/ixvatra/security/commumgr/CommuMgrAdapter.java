/*
 * Lists the labels of R.array.commumgr_menu, read once at construction, as text rows. The item id
 * is the position. CommuMgrItemClickListener maps that same position to a screen, so the array and
 * its SCREENS table must list the four entries in the same order.
 */
package com.ixvatra.security.commumgr;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drarivik.mguard.R;

/**
 * The entries of the communication manager: intercepted messages, intercepted calls, black list
 * and white list (R.array.commumgr_menu, in CommuMgrItemClickListener's order).
 */
final class CommuMgrAdapter extends BaseAdapter {
	private final Activity activity;
	private final String[] entries;

	CommuMgrAdapter(CommuMgrActivity activity) {
		this.activity = activity;
		this.entries = activity.getResources().getStringArray(R.array.commumgr_menu);
	}

	public int getCount() {
		return entries.length;
	}

	public Object getItem(int position) {
		return entries[position];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as is; only its text changes.
		TextView view = (TextView) (convertView != null ? convertView
				: activity.getLayoutInflater().inflate(R.layout.commumgr_menu_item, parent, false));
		view.setText(entries[position]);
		return view;
	}
}
