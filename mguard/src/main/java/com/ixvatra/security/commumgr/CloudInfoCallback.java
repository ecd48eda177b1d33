/*
 * Receives CloudInfoTask's result on the call page. It keeps the text in cloudInfo and shows it in
 * cloudInfoView. A non-null result, the count, goes into the commumgr_cloud_info format.
 */
package com.ixvatra.security.commumgr;

import com.drarivik.mguard.R;
import com.ixvatra.security.util.BackgroundTask;

/**
 * Shows the look-up result of a call's number; a failed look-up shows the unknown text.
 */
final class CloudInfoCallback implements BackgroundTask.Callback {
	private final InterCallDetailActivity activity;

	CloudInfoCallback(InterCallDetailActivity activity) {
		this.activity = activity;
	}

	public void onResult(Object result) {
		activity.cloudInfo = result == null ? activity.getString(R.string.unknown_text)
				: activity.getString(R.string.commumgr_cloud_info, result);
		activity.cloudInfoView.setText(activity.cloudInfo);
	}
}
