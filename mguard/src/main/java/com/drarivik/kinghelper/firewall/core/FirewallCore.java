/*
 * Owns one receiver for incoming-SMS and phone-state broadcasts between start and stop; the
 * receiver calls back into isBlocked and the on* methods. A number counts as blocked only when its
 * list type is BLACK. Blocked messages and calls become BLACK rows in the app's logs, and each new
 * row's hashCode is used as its notification id. A message that passes from the saved operator
 * address is forwarded as an SMS-query event.
 */
package com.drarivik.kinghelper.firewall.core;

import android.content.Context;
import android.content.IntentFilter;
import android.provider.CallLog;
import android.provider.Telephony;
import android.telecom.TelecomManager;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;

import com.daltevex.mosecurity.data.CallLogStore;
import com.daltevex.mosecurity.model.CallType;
import com.drarivik.mguard.R;
import com.ixvatra.security.commumgr.InterCallLogActivity;
import com.ixvatra.security.commumgr.InterSmsLogActivity;
import com.ixvatra.security.monitor.EventMonitor;
import com.ixvatra.security.traffic.SmsQueryHelper;
import com.ixvatra.security.util.NotifyHelper;

/**
 * Call and SMS interception. While started, an incoming message or a ringing call from a number
 * on the black list is blocked, stored as a BLACK record in the app's logs and notified under
 * the record's hashCode. Other numbers pass untouched.
 */
public class FirewallCore {
	private final Context context;
	/**
	 * Null while stopped; start sets it, and stop unregisters and clears it.
	 */
	private InterceptReceiver receiver;

	public FirewallCore(Context context) {
		this.context = context;
	}

	/**
	 * Registers for incoming messages (ahead of the SMS apps) and phone-state changes.
	 */
	public void start() {
		// Call start only once between stops. A second start replaces this field, and stop then
		// unregisters only the newer receiver.
		receiver = new InterceptReceiver(this);
		IntentFilter sms = new IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
		// One below SYSTEM_HIGH_PRIORITY puts this receiver ahead of normal-priority receivers of
		// the ordered SMS broadcast.
		sms.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY - 1);
		context.registerReceiver(receiver, sms);
		context.registerReceiver(receiver, new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
	}

	public void stop() {
		if (receiver != null) {
			context.unregisterReceiver(receiver);
			receiver = null;
		}
	}

	/**
	 * @return true when the number is on the black list
	 */
	boolean isBlocked(String number) {
		// A null number, as for a withheld caller, is never blocked and causes no lookup.
		return number != null
				&& CallType.BLACK == CallLogStore.contactDao(context).getListType(number);
	}

	/**
	 * A message that passes from the saved operator address is the reply to the SMS query.
	 */
	void onSmsPassed(String number, String body) {
		// PhoneNumberUtils.compare matches loosely across formatting differences, unlike an exact
		// string match.
		if (PhoneNumberUtils.compare(number, SmsQueryHelper.getSmsAddress(context)))
			EventMonitor.getInstance().fireEvent(EventMonitor.EVENT_SMS_QUERY, number, body);
	}

	/**
	 * Stores a blocked incoming message and notifies it.
	 */
	void onSmsBlocked(String number, String body, long date) {
		int id = CallLogStore.getSmsLogManager(context).addRecord(number, date, body, CallType.BLACK,
				Telephony.Sms.MESSAGE_TYPE_INBOX);
		// -1 means the row was not stored, and then no notification is posted. Otherwise the row
		// is read back, and its hashCode (0x20000 + id) becomes the notification id.
		if (id != -1)
			NotifyHelper.showNotification(context, context.getString(R.string.commumgr_sms_notify_title),
					number, body, InterSmsLogActivity.class,
					CallLogStore.getSmsLogManager(context).getRecord(id).hashCode(), true);
	}

	/**
	 * Ends a ringing call through the telecom service, stores it and notifies it.
	 */
	void onCallBlocked(String number) {
		TelecomManager telecom = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
		// The call is ended before its row is written, so the caller is cut off even when storing
		// fails.
		telecom.endCall();
		int id = CallLogStore.callLogDao(context).add(number, System.currentTimeMillis(),
				CallType.BLACK, CallLog.Calls.INCOMING_TYPE, 0, 0);
		// Posted only when the insert succeeded. The row read back gives the notification id
		// 0x10000 + id.
		if (id != -1)
			NotifyHelper.showNotification(context, context.getString(R.string.commumgr_call_notify_title),
					number, context.getString(R.string.auto_blocking), InterCallLogActivity.class,
					CallLogStore.callLogDao(context).get(id).hashCode(), true);
	}
}
