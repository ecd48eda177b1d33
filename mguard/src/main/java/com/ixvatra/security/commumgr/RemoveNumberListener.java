/*
 * Removes the number stored as the clicked view's tag from the list type the screen shows, then
 * reloads the screen.
 */
package com.ixvatra.security.commumgr;

import android.view.View;

import com.daltevex.mosecurity.data.CallLogStore;

/**
 * Takes the row's number (the button's tag) off the screen's list.
 */
final class RemoveNumberListener implements View.OnClickListener {
	private final BaseCallListActivity activity;

	RemoveNumberListener(BaseCallListActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// The tag must be a String, or the cast throws.
		CallLogStore.contactDao(activity).remove((String) v.getTag(), activity.getListType());
		activity.loadNumbers();
	}
}
