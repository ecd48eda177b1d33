/*
 * OK handler of dialog 4 on a call page. It reads callRecord's number at click time, not at
 * construction, and puts it on the list given, with a null name.
 */
package com.ixvatra.security.commumgr;

import android.content.DialogInterface;

import com.daltevex.mosecurity.model.CallType;

/**
 * OK in dialog 4 of a call: puts the call's number on the chosen list.
 */
final class BlockTypeListener implements DialogInterface.OnClickListener {
	private final InterCallDetailActivity activity;
	private final CallType type;

	BlockTypeListener(InterCallDetailActivity activity, CallType type) {
		this.activity = activity;
		this.type = type;
	}

	public void onClick(DialogInterface dialog, int which) {
		ListAddition.add(activity, activity.callRecord.getNumber(), null, type);
	}
}
