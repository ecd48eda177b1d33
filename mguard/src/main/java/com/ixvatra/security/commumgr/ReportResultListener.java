/*
 * Shows a toast for the outcome of a spam report.
 */
package com.ixvatra.security.commumgr;

import android.content.Context;
import android.widget.Toast;

import com.drarivik.mguard.R;
import com.ixvatra.security.util.BackgroundTask;

/**
 * Tells the user whether a spam report reached the server.
 */
final class ReportResultListener implements BackgroundTask.Callback {
	private final Context context;

	ReportResultListener(Context context) {
		this.context = context;
	}

	public void onResult(Object result) {
		// Only Boolean.TRUE counts as sent; false, null or any other object gives the failure
		// message.
		Toast.makeText(context, Boolean.TRUE.equals(result) ? R.string.commumgr_report_sent
				: R.string.commumgr_report_failed, Toast.LENGTH_SHORT).show();
	}
}
