/*
 * Collects the numbers of every record the adapter shows, not only the selected ones. It sends
 * them to SpamReportWork off the UI thread, and ReportResultListener gets the outcome.
 */
package com.ixvatra.security.commumgr;

import android.view.View;

import com.daltevex.mosecurity.model.CallLogRecord;
import com.ixvatra.security.util.BackgroundTask;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Reports the numbers of the shown calls as spam.
 */
final class CallLogReportListener implements View.OnClickListener {
	private final InterCallLogActivity activity;

	CallLogReportListener(InterCallLogActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// A LinkedHashSet drops repeats but keeps list order, so calls from A, B, A report A then
		// B.
		Set<String> numbers = new LinkedHashSet<String>();
		for (CallLogRecord record : activity.adapter.records)
			numbers.add(record.getNumber());
		new BackgroundTask(new SpamReportWork(activity, numbers),
				new ReportResultListener(activity)).start();
	}
}
