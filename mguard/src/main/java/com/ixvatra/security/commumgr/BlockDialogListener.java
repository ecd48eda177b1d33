/*
 * OK handler of dialog 4 on a message page. It reads the number from the activity's smsRecord at
 * click time and puts it on the list given at construction, with no name.
 */
package com.ixvatra.security.commumgr;

import android.content.DialogInterface;

import com.daltevex.mosecurity.model.CallType;

/**
 * OK in dialog 4 of a message: puts the message's number on the chosen list.
 */
final class BlockDialogListener implements DialogInterface.OnClickListener {
	private final InterSmsDetailActivity activity;
	private final CallType type;

	BlockDialogListener(InterSmsDetailActivity activity, CallType type) {
		this.activity = activity;
		this.type = type;
	}

	public void onClick(DialogInterface dialog, int which) {
		ListAddition.add(activity, activity.smsRecord.getNumber(), null, type);
	}
}
