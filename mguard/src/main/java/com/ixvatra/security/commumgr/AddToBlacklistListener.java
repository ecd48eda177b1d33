/*
 * Receives the contact confirmed in the add dialog of a call detail page and passes its number and
 * name to ListAddition with the black list type.
 */
package com.ixvatra.security.commumgr;

import com.daltevex.mosecurity.model.CallType;
import com.daltevex.mosecurity.model.ContactInfo;

/**
 * Puts the number and name typed in the add dialog on the black list.
 */
final class AddToBlacklistListener implements BaseCallDetailActivity.ContactInputListener {
	private final InterCallDetailActivity activity;

	AddToBlacklistListener(InterCallDetailActivity activity) {
		this.activity = activity;
	}

	public void onContactInput(ContactInfo contact) {
		ListAddition.add(activity, contact.getNumber(), contact.getName(), CallType.BLACK);
	}
}
