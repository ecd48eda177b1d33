/*
 * Builds an explicit intent to TrafficAdjustByHandActivity that carries this cycle's measured
 * bytes, and starts it on click. adjustIntent opens the traffic database, reads the cycle usage
 * under the current config and closes the database before returning. The query therefore runs on
 * the calling thread.
 */
package com.ixvatra.security.traffic;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

/**
 * The header button of the traffic list: opens the hand correction of this cycle's traffic with
 * the traffic measured so far.
 */
class TrafficButtonListener implements View.OnClickListener {
	private final TrafficListActivity activity;

	TrafficButtonListener(TrafficListActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.startActivity(adjustIntent(activity));
	}

	/** The hand correction screen with this cycle's traffic as "month_used". */
	static Intent adjustIntent(Context context) {
		TrafficDbHelper helper = TrafficDbHelper.getInstance(context);
		SQLiteDatabase db = helper.getReadableDatabase();
		long used = TrafficDbHelper.getMonthlyUsage(db, TrafficConfig.load(context));
		// The database is closed right after its one read, before the intent is built.
		db.close();
		helper.close();
		Intent intent = new Intent();
		// The target is named by a string, so renaming that activity is not caught at compile
		// time.
		intent.setClassName(context, "com.ixvatra.security.traffic.TrafficAdjustByHandActivity");
		intent.putExtra("month_used", used);
		return intent;
	}
}
