/*
 * Reads the activity's number and name fields and stores the pair in the contact DAO under the
 * screen's list type. It then clears both fields and reloads the list so the new row shows.
 */
package com.ixvatra.security.commumgr;

import android.view.View;

import com.daltevex.mosecurity.data.CallLogStore;

/**
 * Puts the number typed (and its optional name) on the screen's list. An empty number adds
 * nothing.
 */
final class AddNumberListener implements View.OnClickListener {
	private final BaseCallListActivity activity;

	AddNumberListener(BaseCallListActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		String number = activity.numberEdit.getText().toString().trim();
		// The number is trimmed first, so a number of only spaces, such as "   ", also adds
		// nothing.
		if (number.length() == 0)
			return;
		CallLogStore.contactDao(activity).add(number,
				activity.nameEdit.getText().toString().trim(), activity.getListType());
		activity.numberEdit.setText("");
		activity.nameEdit.setText("");
		activity.loadNumbers();
	}
}
