/*
 * Handles a tap on a call log row by reading the tapped record from the list and starting the
 * dialer with a tel: URI built from its number.
 */
package com.daltevex.mosecurity.activity.friend;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.daltevex.mosecurity.model.CallLogRecord;

/**
 * Opens the dialer with the number of the tapped call.
 */
final class CallLogItemClickListener implements AdapterView.OnItemClickListener {
	private final CallLogActivity activity;

	CallLogItemClickListener(CallLogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CallLogRecord record = (CallLogRecord) parent.getItemAtPosition(position);
		// ACTION_DIAL only fills in the number, and the user still places the call.
		activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + record.getNumber())));
	}
}
