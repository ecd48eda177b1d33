/*
 * Turns an array of string resource ids into a grid of text buttons. Each id is both the item,
 * boxed as an Integer, and the item id, so a click listener can tell the action from the label it
 * shows. Row views are reused when Android passes one back.
 */
package com.ixvatra.security.commumgr;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drarivik.mguard.R;

/**
 * The action buttons of a detail page; each item is the Integer string id of its label.
 */
class ActionAdapter extends BaseAdapter {
	private final Activity activity;
	private final int[] labels;

	ActionAdapter(Activity activity, int[] labels) {
		this.activity = activity;
		this.labels = labels;
	}

	public int getCount() {
		return labels.length;
	}

	public Object getItem(int position) {
		return Integer.valueOf(labels[position]);
	}

	public long getItemId(int position) {
		return labels[position];
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// The recycled or inflated view must be a TextView, or the cast and setText(int) fail.
		TextView view = (TextView) (convertView != null ? convertView
				: activity.getLayoutInflater().inflate(R.layout.commumgr_grid_item, parent, false));
		view.setText(labels[position]);
		return view;
	}
}
