/*
 * Gives ActionAdapter the four action labels of the SMS detail screen as string resource ids.
 */
package com.ixvatra.security.commumgr;

import com.drarivik.mguard.R;

/**
 * Actions on an intercepted message: block (add to black list), export, report and delete.
 */
final class SmsButtonAdapter extends ActionAdapter {

	SmsButtonAdapter(boolean hasContact, InterSmsDetailActivity activity) {
		// Slot 0 holds the block label when the sender has a contact and the add-to-black-list
		// label otherwise; both labels lead to the same action.
		super(activity, new int[] {
				hasContact ? R.string.commumgr_action_block : R.string.commumgr_action_add_black,
				R.string.commumgr_action_export, R.string.commumgr_action_report,
				R.string.commumgr_action_delete});
	}
}
