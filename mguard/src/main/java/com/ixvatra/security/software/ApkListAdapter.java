/*
 * Adapts the activity's flat list of ApkItem rows, headers and files mixed, to the list view.
 * Every row uses the one apk_list_item layout, and getView shows either its header part or its
 * file part, so recycled views can switch between the two kinds. The checkbox writes the selection
 * straight into the ApkItem and asks the activity to refresh its select-all button. Selection
 * therefore lives in the data, not in the views.
 */
package com.ixvatra.security.software;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.drarivik.mguard.R;
import com.ixvatra.security.model.ApkItem;
import com.ixvatra.security.util.FlowFormat;

import java.util.List;

/**
 * The APK manager's rows: a header (types 1 and 3) shows its group's name; a file shows its name,
 * size, whether its app is installed, and a box that selects it.
 */
class ApkListAdapter extends BaseAdapter {

	private final APKManagerActivity activity;
	private final LayoutInflater inflater;
	private final List items;

	ApkListAdapter(APKManagerActivity activity, Context context, List items) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Row 0's tap selects its group; a header further down has no details to show.
	 */
	@Override
	public boolean areAllItemsEnabled() {
		// Returning false makes the list view ask isEnabled for each position.
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		int type = ((ApkItem) items.get(position)).type;
		// For example, a type 3 header at position 4 is disabled, while whatever header sits at
		// position 0 stays clickable.
		return position == 0 || (type != 1 && type != 3);
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = inflater.inflate(R.layout.apk_list_item, parent, false);
		final ApkItem item = (ApkItem) items.get(position);
		boolean header = item.type == 1 || item.type == 3;
		TextView headerText = (TextView) convertView.findViewById(R.id.apk_item_header);
		// Both parts are set on every call because a recycled view may have been the other kind of
		// row.
		headerText.setVisibility(header ? View.VISIBLE : View.GONE);
		convertView.findViewById(R.id.apk_item_file).setVisibility(header ? View.GONE : View.VISIBLE);
		if (header) {
			headerText.setText(item.getName());
			// A header needs no check state or listener, so binding stops here.
			return convertView;
		}
		((TextView) convertView.findViewById(R.id.apk_item_name)).setText(item.getName());
		((TextView) convertView.findViewById(R.id.apk_item_info)).setText(
				FlowFormat.format(item.getSize()) + "  "
						+ activity.getString(item.isInstalled() ? R.string.apk_state_installed
								: R.string.apk_state_not_installed));
		CheckBox check = (CheckBox) convertView.findViewById(R.id.apk_item_check);
		// The box is set from the item each time because a recycled row may still show another
		// file's tick. setChecked does not fire the click listener, so this write changes no
		// selection.
		check.setChecked(item.isSelected());
		// Each bind replaces the old listener with one that captures this row's item.
		check.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				item.setSelected(((CheckBox) v).isChecked());
				activity.updateSelectAllButton();
			}
		});
		return convertView;
	}
}
