/*
 * Collects the sender numbers of the records the screen shows and reports them all as spam in one
 * background task, with the result shown as a toast.
 */
package com.ixvatra.security.commumgr;

import android.view.View;

import com.daltevex.mosecurity.model.SmsLogRecord;
import com.ixvatra.security.util.BackgroundTask;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Reports the numbers of the shown messages as spam.
 */
final class SmsLogReportListener implements View.OnClickListener {
	private final InterSmsLogActivity activity;

	SmsLogReportListener(InterSmsLogActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// A LinkedHashSet drops repeated numbers but keeps list order, so records from A, B and A
		// report A, then B.
		Set<String> numbers = new LinkedHashSet<String>();
		for (SmsLogRecord record : activity.smsRecords)
			numbers.add(record.getNumber());
		new BackgroundTask(new SpamReportWork(activity, numbers),
				new ReportResultListener(activity)).start();
	}
}
