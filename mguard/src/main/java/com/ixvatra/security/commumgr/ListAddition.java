/*
 * Adds a number to one of the stored lists and confirms it with a short toast naming that list.
 * When no name is given, the name comes from the stored contact found for the number, so the new
 * entry keeps the label it already has.
 */
package com.ixvatra.security.commumgr;

import android.content.Context;
import android.widget.Toast;

import com.daltevex.mosecurity.data.CallLogStore;
import com.daltevex.mosecurity.model.CallType;
import com.drarivik.mguard.R;

/**
 * Puts a number on a list, keeping the name it has on another list, and tells the user.
 */
final class ListAddition {

	private ListAddition() {
	}

	static void add(BaseCallDetailActivity activity, String number, String name, CallType type) {
		// An empty name counts as missing, the same as null.
		if (name == null || name.length() == 0)
			name = CallLogStore.contactDao(activity).find(number, true).getName();
		CallLogStore.contactDao(activity).add(number, name, type);
		Toast.makeText(activity, activity.getString(R.string.commumgr_added,
				activity.getListLabel(type)), Toast.LENGTH_SHORT).show();
	}
}
