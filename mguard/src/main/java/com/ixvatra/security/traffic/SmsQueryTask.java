/*
 * Sends the stored command by SMS from doInBackground. Once registered as a listener, it checks
 * incoming SMS events. A message from the matching sender is parsed for its first amount, which is
 * saved as this cycle's used traffic. The task unregisters itself after the first reply that gives
 * an amount. Replies from other numbers, or without an amount, leave it listening.
 */
package com.ixvatra.security.traffic;

import android.content.Context;
import android.os.AsyncTask;
import android.telephony.PhoneNumberUtils;
import android.telephony.SmsManager;

import com.ixvatra.security.monitor.EventMonitor;
import com.ixvatra.security.monitor.MonitorListener;

import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Sends the traffic query command to the operator and, registered for
 * EventMonitor.EVENT_SMS_QUERY, stores the traffic used that the operator's reply states.
 */
public class SmsQueryTask extends AsyncTask<Void, Void, Void> implements MonitorListener {

	/** An amount with its unit ending the word, e.g. "123.45MB", "1.2 G", "800KB". */
	private static final Pattern AMOUNT = Pattern.compile("(\\d+(?:\\.\\d+)?)\\s*([KMG])B?\\b",
			Pattern.CASE_INSENSITIVE);

	private final String address;
	private final String code;
	private final Context context;

	public SmsQueryTask(String address, String code, Context context) {
		this.address = address;
		this.code = code;
		this.context = context.getApplicationContext();
	}

	@Override
	protected Void doInBackground(Void... params) {
		// No sent or delivery intents are passed, so a failed send is not reported here.
		SmsManager.getDefault().sendTextMessage(address, null, code, null, null);
		return null;
	}

	@Override
	public int onMonitorEvent(int event, Object arg1, Object arg2) {
		// arg1 is compared as the sender and arg2 parsed as the body. PhoneNumberUtils.compare
		// tolerates formatting differences between the two numbers.
		if (!PhoneNumberUtils.compare(address, String.valueOf(arg1)))
			return 0;
		long used = parseUsed(arg2.toString());
		if (used < 0)
			return 0;
		Date now = new Date();
		// The amount is stamped now and valid until the start of the next cycle.
		TrafficDataStore.saveMonthUsed(context, used,
				TrafficConfig.load(context).getNextMonth(now), now.getTime(), true);
		EventMonitor.getInstance().unregister(EventMonitor.EVENT_SMS_QUERY, this);
		// Returns 1 only when a reply was stored, and 0 otherwise.
		return 1;
	}

	/**
	 * @return the first amount the text states, in bytes, or -1 when it states none
	 */
	static long parseUsed(String text) {
		Matcher m = AMOUNT.matcher(text);
		if (!m.find())
			return -1;
		// Units are powers of 1024. For example, "123.45MB" gives 123.45 × 1048576 = 129446707.2,
		// stored as 129446707 bytes.
		char unit = Character.toUpperCase(m.group(2).charAt(0));
		long factor = unit == 'G' ? 1024L * 1024 * 1024 : unit == 'M' ? 1024L * 1024 : 1024L;
		// The cast drops the fraction toward zero.
		return (long) (Double.parseDouble(m.group(1)) * factor);
	}
}
