/*
 * Turns two system broadcasts into calls on the shared FirewallCore. An incoming SMS is rebuilt
 * from its parts and checked with core.isBlocked; a blocked one is aborted and reported, and any
 * other is reported as passed. A phone-state change reports a blocked call only while the phone
 * rings.
 */
package com.drarivik.kinghelper.firewall.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;
import android.telephony.TelephonyManager;

/**
 * Receives incoming messages and phone-state changes for FirewallCore. A blocked message is
 * aborted so no SMS app gets it.
 */
final class InterceptReceiver extends BroadcastReceiver {
	private final FirewallCore core;

	InterceptReceiver(FirewallCore core) {
		this.core = core;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Telephony.Sms.Intents.SMS_RECEIVED_ACTION.equals(intent.getAction())) {
			SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
			// A null or empty array, or a null first part, ends here, because the sender and the
			// timestamp are both read from part 0.
			if (messages == null || messages.length == 0 || messages[0] == null)
				return;
			// The parts of one long message come together; they share the sender.
			String number = messages[0].getOriginatingAddress();
			StringBuilder body = new StringBuilder();
			for (SmsMessage message : messages)
				body.append(message.getMessageBody());
			if (core.isBlocked(number)) {
				// The broadcast is aborted before the core callback, so it stays aborted even if
				// onSmsBlocked fails.
				abortBroadcast();
				core.onSmsBlocked(number, body.toString(), messages[0].getTimestampMillis());
			} else {
				core.onSmsPassed(number, body.toString());
			}
		} else if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(intent.getAction())) {
			String number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
			// Phone-state broadcasts also arrive for off-hook and idle. Only the ringing state
			// with a blocked number is reported.
			if (TelephonyManager.EXTRA_STATE_RINGING.equals(intent.getStringExtra(TelephonyManager.EXTRA_STATE))
					&& core.isBlocked(number))
				core.onCallBlocked(number);
		}
	}
}
