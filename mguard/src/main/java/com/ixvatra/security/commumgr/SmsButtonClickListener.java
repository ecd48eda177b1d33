/*
 * Maps the tapped item of the action list to a method of InterSmsDetailActivity by comparing the
 * item's label resource id with the labels SmsButtonAdapter supplies.
 */
package com.ixvatra.security.commumgr;

import android.view.View;
import android.widget.AdapterView;

import com.daltevex.mosecurity.model.CallType;
import com.drarivik.mguard.R;

/**
 * Runs the tapped action of an intercepted message.
 */
final class SmsButtonClickListener implements AdapterView.OnItemClickListener {
	private final InterSmsDetailActivity activity;

	SmsButtonClickListener(InterSmsDetailActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Each item is an Integer label id, so the label, not the position, picks the action;
		// reordering the labels keeps this working.
		int label = ((Integer) parent.getItemAtPosition(position)).intValue();
		// Both block labels open the black-list dialog, and a label not listed here does nothing.
		if (label == R.string.commumgr_action_export)
			activity.exportAndFinish();
		else if (label == R.string.commumgr_action_add_black || label == R.string.commumgr_action_block)
			activity.showBlockDialog(CallType.BLACK);
		else if (label == R.string.commumgr_action_report)
			activity.reportAsSpam();
		else if (label == R.string.commumgr_action_delete)
			activity.deleteAndFinish();
	}
}
