/*
 * Fixes the three call actions as string ids, with the middle one chosen by hasContact.
 * ButtonItemClickListener tells the actions apart by these same ids.
 */
package com.ixvatra.security.commumgr;

import com.drarivik.mguard.R;

/**
 * Actions on an intercepted call: export, add to black list (or block, when the number is on a
 * list) and delete.
 */
final class ButtonGridAdapter extends ActionAdapter {

	ButtonGridAdapter(boolean hasContact, InterCallDetailActivity activity) {
		super(activity, new int[] {R.string.commumgr_action_export,
				hasContact ? R.string.commumgr_action_block : R.string.commumgr_action_add_black,
				R.string.commumgr_action_delete});
	}
}
