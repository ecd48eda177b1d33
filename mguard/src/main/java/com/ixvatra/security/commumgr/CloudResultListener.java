/*
 * Callback for the message page's look-up. A non-null result is put into the commumgr_cloud_info
 * format and shown in cloudInfoView. Unlike the call page, the text is not kept in a field.
 */
package com.ixvatra.security.commumgr;

import com.drarivik.mguard.R;
import com.ixvatra.security.util.BackgroundTask;

/**
 * Shows the look-up result of a message's number; a failed look-up shows the unknown text.
 */
final class CloudResultListener implements BackgroundTask.Callback {
	private final InterSmsDetailActivity activity;

	CloudResultListener(InterSmsDetailActivity activity) {
		this.activity = activity;
	}

	public void onResult(Object result) {
		activity.cloudInfoView.setText(result == null ? activity.getString(R.string.unknown_text)
				: activity.getString(R.string.commumgr_cloud_info, result));
	}
}
