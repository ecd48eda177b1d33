/*
 * Handles the report button. A click opens NumberPrompt, and the number it returns goes as a
 * one-item list to SpamReportWork on a BackgroundTask. ReportResultListener shows the result as a
 * toast.
 */
package com.ixvatra.security.commumgr;

import android.view.View;

import com.drarivik.mguard.R;
import com.ixvatra.security.util.BackgroundTask;

import java.util.Collections;

/**
 * The report button of the communication manager: asks for a number and reports it as spam.
 */
final class ReportClickListener implements View.OnClickListener, NumberPrompt.Listener {
	private final CommuMgrActivity activity;

	ReportClickListener(CommuMgrActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		NumberPrompt.show(activity, R.string.commumgr_report_title, this);
	}

	public void onNumber(String number) {
		// The network call runs off the UI thread.
		new BackgroundTask(new SpamReportWork(activity, Collections.singletonList(number)),
				new ReportResultListener(activity)).start();
	}
}
