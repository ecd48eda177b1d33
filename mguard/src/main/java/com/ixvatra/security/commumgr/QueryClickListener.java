/*
 * Handles the query button. A click opens NumberPrompt with this object as its listener, and the
 * number entered is looked up in the spnum table of the cached contact database. A row that is
 * found fills an SpInfo and leads to the detail screen. When no row is found, the editor opens
 * with only the number set.
 */
package com.ixvatra.security.commumgr;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;

import com.daltevex.mosecurity.db.ContactQuery;
import com.drarivik.mguard.R;
import com.ixvatra.security.cache.CacheHolder;
import com.ixvatra.security.sp.SpInfo;

/**
 * "Query customized SP": asks for a number and shows its spnum row, or opens the editor to add
 * the number when it has none.
 */
final class QueryClickListener implements View.OnClickListener, NumberPrompt.Listener {
	private final CommuMgrActivity activity;

	QueryClickListener(CommuMgrActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		NumberPrompt.show(activity, R.string.commumgr_query_title, this);
	}

	public void onNumber(String number) {
		SpInfo spInfo = new SpInfo();
		spInfo.number = number;
		Class<?> screen = InterSpEditorActivity.class;
		// The column order here fixes the indexes 0 to 4 read below.
		Cursor c = CacheHolder.getContactQuery(activity).getDatabase().query(
				ContactQuery.TABLE_SPNUM,
				new String[] {"_id", "owner", "description", "attribute", "status"}, "number = ?",
				new String[] {number}, null, null, null);
		try {
			// Only the first matching row is used.
			if (c.moveToFirst()) {
				spInfo.id = c.getLong(0);
				spInfo.owner = c.getString(1);
				spInfo.description = c.getString(2);
				spInfo.attribute = c.getInt(3);
				spInfo.status = c.getInt(4);
				screen = InterSpDetailActivity.class;
			}
		} finally {
			// Closed in finally, so the cursor is released even if a read throws.
			c.close();
		}
		activity.startActivity(new Intent(activity, screen).putExtra("sp_info", spInfo));
	}
}
