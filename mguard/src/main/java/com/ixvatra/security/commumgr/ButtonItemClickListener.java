/*
 * Maps the tapped label back to an action of InterCallDetailActivity.
 */
package com.ixvatra.security.commumgr;

import android.view.View;
import android.widget.AdapterView;

import com.daltevex.mosecurity.model.CallType;
import com.drarivik.mguard.R;

/**
 * Runs the tapped action of an intercepted call.
 */
final class ButtonItemClickListener implements AdapterView.OnItemClickListener {
	private final InterCallDetailActivity activity;

	ButtonItemClickListener(InterCallDetailActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter item is the label's string id boxed as an Integer, so comparing ids picks
		// the action; a label with no branch does nothing.
		int label = ((Integer) parent.getItemAtPosition(position)).intValue();
		if (label == R.string.commumgr_action_export)
			activity.exportRecord();
		else if (label == R.string.commumgr_action_add_black)
			activity.addToBlacklist();
		else if (label == R.string.commumgr_action_block)
			activity.showBlockType(CallType.BLACK);
		else if (label == R.string.commumgr_action_delete)
			activity.deleteRecord();
	}
}
