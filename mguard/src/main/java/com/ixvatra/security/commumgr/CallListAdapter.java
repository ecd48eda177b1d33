/*
 * Builds the rows of a BaseCallListActivity from a fixed array of contacts. Every row's remove
 * button shares one RemoveNumberListener and carries its contact's number as the tag, so one
 * listener serves all rows and the tag tells them apart.
 */
package com.ixvatra.security.commumgr;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daltevex.mosecurity.model.ContactInfo;
import com.drarivik.mguard.R;

/**
 * Rows of a number list: number, name when it has a real one, and a remove button.
 */
final class CallListAdapter extends BaseAdapter {
	private final BaseCallListActivity activity;
	private final ContactInfo[] contacts;
	private final View.OnClickListener removeListener;

	CallListAdapter(BaseCallListActivity activity, ContactInfo[] contacts) {
		this.activity = activity;
		this.contacts = contacts;
		this.removeListener = new RemoveNumberListener(activity);
	}

	public int getCount() {
		return contacts.length;
	}

	public Object getItem(int position) {
		return contacts[position];
	}

	public long getItemId(int position) {
		// Ids are positions, so they change when the list is reloaded.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView
				: activity.getLayoutInflater().inflate(R.layout.commumgr_call_list_item, parent, false);
		ContactInfo contact = contacts[position];
		((TextView) view.findViewById(R.id.call_list_item_number)).setText(contact.getNumber());
		// A name equal to the number means there is no real name.
		((TextView) view.findViewById(R.id.call_list_item_name)).setText(
				contact.getName().equals(contact.getNumber()) ? "" : contact.getName());
		View remove = view.findViewById(R.id.call_list_item_remove);
		// The tag is set on every bind, because a recycled row would otherwise keep the number of
		// the row it showed before.
		remove.setTag(contact.getNumber());
		remove.setOnClickListener(removeListener);
		return view;
	}
}
