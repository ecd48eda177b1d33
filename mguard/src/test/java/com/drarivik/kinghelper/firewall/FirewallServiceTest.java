/*
 * Tests FirewallService, which while created intercepts incoming SMS broadcasts and ringing calls.
 * BLACK-listed numbers are stopped, logged and announced with a notification; white-listed and
 * unknown numbers pass on. SMS go out as ordered broadcasts carrying GSM PDUs built by pdu, and a
 * priority-0 receiver registered by the test records in delivered whatever got through. The tests
 * also check that the intercept log screens show the blocked items, that destroying the service
 * ends interception, that only the saved operator's reply reaches the SMS query listener, and that
 * MainActivity starts the service.
 */
package com.drarivik.kinghelper.firewall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.provider.Telephony;
import android.telephony.TelephonyManager;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;

import com.android.internal.telephony.GsmAlphabet;
import com.daltevex.mosecurity.data.CallLogStore;
import com.daltevex.mosecurity.model.CallLogRecord;
import com.daltevex.mosecurity.model.CallType;
import com.daltevex.mosecurity.model.SmsLogRecord;
import com.drarivik.kinghelper.firewall.setup.FirewallSetup;
import com.drarivik.mguard.R;
import com.ixvatra.security.commumgr.InterCallLogActivity;
import com.ixvatra.security.commumgr.InterSmsLogActivity;
import com.ixvatra.security.monitor.EventMonitor;
import com.ixvatra.security.monitor.MonitorListener;
import com.ixvatra.security.traffic.SmsQueryHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FirewallServiceTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/** Numbers that reached the receiver after the firewall (the SMS app). */
	private final List<String> delivered = new ArrayList<String>();

	/** A GSM SMS-DELIVER PDU from number with a 7-bit body. */
	static byte[] pdu(String number, String body) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(0); // no SMSC
		out.write(0x04); // SMS-DELIVER
		// The address length counts digits, not bytes: 7 for "5550001".
		out.write(number.length());
		out.write(0x81);
		// Odd-length numbers are padded with F. Each pair is written low nibble first, so
		// "5550001F" becomes 0x55, 0x05, 0x00, 0xF1.
		String digits = number.length() % 2 == 0 ? number : number + "F";
		for (int i = 0; i < digits.length(); i += 2)
			out.write(Character.digit(digits.charAt(i + 1), 16) << 4 | Character.digit(digits.charAt(i), 16));
		out.write(0); // PID
		out.write(0); // DCS: 7-bit
		// A fixed seven-byte service-centre timestamp, which the tests never read.
		out.writeBytes(new byte[] {0x42, 0x10, 0x10, 0x21, 0x43, 0x65, 0x00});
		// The packed body; the leading byte that GsmAlphabet writes is the septet count, which
		// serves as the user-data length.
		out.writeBytes(GsmAlphabet.stringToGsm7BitPacked(body));
		return out.toByteArray();
	}

	private void sms(String number, String body) throws Exception {
		Intent intent = new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
				.putExtra("pdus", new Object[] {pdu(number, body)}).putExtra("format", "3gpp");
		// Sent ordered so a receiver can abort it; a blocked message therefore never reaches
		// delivered.
		app.sendOrderedBroadcast(intent, null);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void ring(String number) {
		// A plain broadcast that cannot be aborted, so call blocking is judged only by the call
		// log and notifications.
		app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
				.putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
				.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void blocksBlackListedSmsAndCallsAndLetsOthersPass() throws Exception {
		CallLogStore.contactDao(app).add("5550001", "Spammer", CallType.BLACK);
		// The white-listed number is stored with an empty name.
		CallLogStore.contactDao(app).add("5550002", "", CallType.WHITE);
		ServiceController<FirewallService> service = Robolectric.buildService(FirewallService.class).create();
		// Creating the service sets the FirewallSetup context, and destroy() clears it again.
		assertNotNull(FirewallSetup.getContext());
		IntentFilter smsApp = new IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
		smsApp.setPriority(0);
		app.registerReceiver(new BroadcastReceiver() {
			public void onReceive(Context context, Intent intent) {
				delivered.add(Telephony.Sms.Intents.getMessagesFromIntent(intent)[0].getOriginatingAddress());
			}
		}, smsApp);

		sms("5550001", "Win a prize");
		sms("5550002", "Hello");
		sms("5559999", "Hi there");
		// The black-listed message is missing, and the other two arrive in the order they were
		// sent.
		assertEquals(List.of("5550002", "5559999"), delivered);
		SmsLogRecord[] messages = CallLogStore.getSmsLogManager(app).getRecords();
		assertEquals(1, messages.length);
		assertEquals("5550001", messages[0].getNumber());
		assertEquals("Win a prize", messages[0].getBody());
		assertEquals(CallType.BLACK, messages[0].getCallType());
		NotificationManager notifications = app.getSystemService(NotificationManager.class);
		// The notification id is the log record's hashCode.
		assertNotNull(shadowOf(notifications).getNotification(messages[0].hashCode()));

		ring("5550001");
		ring("5559999");
		// A ringing event with no number must neither be logged nor fail.
		ring(null);
		CallLogRecord[] calls = CallLogStore.callLogDao(app).getAll();
		assertEquals(1, calls.length);
		assertEquals("5550001", calls[0].getNumber());
		assertEquals(CallType.BLACK, calls[0].getListType());
		assertNotNull(shadowOf(notifications).getNotification(calls[0].hashCode()));
		// The message's notification is not replaced by the call's (both rows are number 1).
		assertEquals("Win a prize", shadowOf(notifications).getNotification(messages[0].hashCode())
				.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

		// The logs show the blocked ones.
		ListView calllist = Robolectric.buildActivity(InterCallLogActivity.class).setup().get()
				.findViewById(R.id.listview_list);
		assertEquals(1, calllist.getCount());
		ListView smslist = Robolectric.buildActivity(InterSmsLogActivity.class).setup().get()
				.findViewById(R.id.listview_list);
		// Ids are compared because the screen loads its own record objects.
		assertEquals(messages[0].getId(), ((SmsLogRecord) smslist.getItemAtPosition(0)).getId());

		// Stopped, the firewall intercepts nothing.
		service.destroy();
		assertNull(FirewallSetup.getContext());
		sms("5550001", "Again");
		ring("5550001");
		// After destroy the black-listed SMS passes through, as the third delivery.
		assertEquals("5550001", delivered.get(2));
		assertEquals(1, CallLogStore.getSmsLogManager(app).getRecords().length);
		// Neither log gained a row after the service stopped.
		assertEquals(1, CallLogStore.callLogDao(app).getAll().length);
	}

	@Test
	public void onlyTheOperatorsReplyGoesToTheSmsQuery() throws Exception {
		// Saves the operator number with the query code; only messages from that number count as
		// replies.
		SmsQueryHelper.saveSmsQuery(app, "10086", "CXLL");
		final List<Object> replies = new ArrayList<Object>();
		MonitorListener query = new MonitorListener() {
			public int onMonitorEvent(int event, Object address, Object body) {
				replies.add(body);
				return 0;
			}
		};
		EventMonitor.getInstance().register(EventMonitor.EVENT_SMS_QUERY, query, 2);
		Robolectric.buildService(FirewallService.class).create();
		sms("5559999", "Used 1MB");
		sms("10086", "Used 120MB");
		// EventMonitor is a shared singleton, so the listener is removed before the assertion to
		// avoid reaching later tests.
		EventMonitor.getInstance().unregister(EventMonitor.EVENT_SMS_QUERY, query);
		assertEquals(List.of("Used 120MB"), replies);
	}

	@Test
	public void mainActivityStartsTheFirewall() {
		Robolectric.buildActivity(com.ixvatra.security.main.MainActivity.class).setup();
		Intent started = shadowOf(app).getNextStartedService();
		// The null check is inside assertTrue, so a missing service fails the assertion rather
		// than throwing.
		assertTrue(started != null && FirewallService.class.getName().equals(started.getComponent().getClassName()));
	}
}
