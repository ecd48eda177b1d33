/*
 * Opens one of four screens by the tapped row's position.
 */
package com.ixvatra.security.commumgr;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the screen of the tapped entry of the communication manager.
 */
final class CommuMgrItemClickListener implements AdapterView.OnItemClickListener {
	/**
	 * Indexed directly by position, so every position must be below four, and the order must match
	 * R.array.commumgr_menu.
	 */
	private static final Class<?>[] SCREENS = {InterSmsLogActivity.class,
			InterCallLogActivity.class, CmgrBlackListActivity.class, CmgrWhiteListActivity.class};
	private final CommuMgrActivity activity;

	CommuMgrItemClickListener(CommuMgrActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.startActivity(new Intent(activity, SCREENS[position]));
	}
}
