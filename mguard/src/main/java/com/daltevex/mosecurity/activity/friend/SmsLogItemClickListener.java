/*
 * Handles a tap on an SMS log row by reading the tapped record from the list and opening a
 * composer through an smsto: URI built from its number.
 */
package com.daltevex.mosecurity.activity.friend;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.daltevex.mosecurity.model.SmsLogRecord;

/**
 * Opens the message composer for the number of the tapped message.
 */
final class SmsLogItemClickListener implements AdapterView.OnItemClickListener {
	private final SmsLogActivity activity;

	SmsLogItemClickListener(SmsLogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SmsLogRecord record = (SmsLogRecord) parent.getItemAtPosition(position);
		// ACTION_SENDTO only opens the composer addressed to the number, and the user still sends
		// the message.
		activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + record.getNumber())));
	}
}
