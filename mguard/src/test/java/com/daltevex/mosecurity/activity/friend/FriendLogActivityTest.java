/*
 * Runs CallLogActivity and SmsLogActivity under Robolectric against the FRIEND call and SMS
 * stores. It checks that only FRIEND rows are listed, that tapping a row starts a dial or compose
 * intent, and that the delete-all menu clears FRIEND rows while other types survive. The two
 * fields are the same stores the activities read. Rows added before setup() appear on first draw,
 * and rows added afterwards must appear once idle() has run, so the screens react to store
 * changes. The empty helper returns the empty-view text only while it is visible.
 */
package com.daltevex.mosecurity.activity.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.daltevex.mosecurity.data.CallLogStore;
import com.daltevex.mosecurity.data.logs.CallLogManager;
import com.daltevex.mosecurity.data.manager.SmsLogManager;
import com.daltevex.mosecurity.model.CallType;
import com.drarivik.mguard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The People call and SMS logs: FRIEND entries only, empty message, delete all, reload. */
@RunWith(RobolectricTestRunner.class)
public class FriendLogActivityTest {

	private final CallLogManager calls = CallLogStore.getCallLogManager(
			RuntimeEnvironment.getApplication(), CallType.FRIEND);
	private final SmsLogManager messages = CallLogStore.getSmsLogManager(
			RuntimeEnvironment.getApplication(), CallType.FRIEND);

	private static ListView list(Activity a) {
		return (ListView) a.findViewById(R.id.SimpleListView);
	}

	private static String empty(Activity a) {
		TextView t = (TextView) a.findViewById(R.id.SimpleEmptyText);
		// Returns null while the empty text is hidden, so assertNull means the list is on screen
		// rather than the empty message.
		return t.getVisibility() == View.VISIBLE ? t.getText().toString() : null;
	}

	private static void idle() {
		// Runs the tasks posted to the main looper; each check after a delete-all or a later add
		// calls this first before reading the list or the empty view.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void callLogListsFriendCallsAndDials() {
		calls.add("5550001", 1000L, CallType.FRIEND, 1, 30000L, 2000L);
		calls.add("5550002", 2000L, CallType.FRIEND, 2, 5000L, 0L);
		// The BLACK row must be left off the list and must also survive delete-all, which is why
		// getAll() still returns one row afterwards.
		calls.add("5550009", 3000L, CallType.BLACK, 1, 0L, 4000L);
		CallLogActivity a = Robolectric.buildActivity(CallLogActivity.class).setup().get();
		ListView list = list(a);
		assertNull(empty(a));
		// Two of the three stored rows are FRIEND, so the adapter holds 2.
		assertEquals(2, list.getAdapter().getCount());
		// A number on no list is shown by its number.
		assertEquals("5550002", ((TextView) list.getAdapter().getView(0, null, list)
				.findViewById(R.id.friend_log_name)).getText().toString());
		// Row 0 is 5550002, stored at time 2000, ahead of 5550001 at 1000, so the list runs newest
		// first and the click dials that number.
		shadowOf(list).performItemClick(0);
		Intent dial = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:5550002", dial.getDataString());

		shadowOf(a).clickMenuItem(R.id.delete_all);
		idle();
		assertEquals(a.getString(R.string.empty_call_log_msg), empty(a));
		assertEquals(0, calls.query(CallType.FRIEND).length);
		// Delete-all removed only FRIEND rows: the FRIEND query is empty but the BLACK call
		// remains.
		assertEquals(1, calls.getAll().length);

		// Added after the list was cleared, this row must replace the empty message once the
		// looper has run.
		calls.add("5550003", 4000L, CallType.FRIEND, 3, 0L, 1000L);
		idle();
		assertNull(empty(a));
		assertEquals(1, list(a).getAdapter().getCount());
	}

	@Test
	public void smsLogListsFriendMessagesAndComposes() {
		messages.addRecord("5550001", 1000L, "hello", CallType.FRIEND, 1);
		messages.addRecord("5550002", 2000L, "see you", CallType.FRIEND, 4);
		messages.addRecord("5550009", 3000L, "spam", CallType.SHADINESS, 1);
		SmsLogActivity a = Robolectric.buildActivity(SmsLogActivity.class).setup().get();
		ListView list = list(a);
		assertEquals(2, list.getAdapter().getCount());
		// Row 1 is the older 5550001 (time 1000), the same newest-first order as the call log, so
		// composing goes to that number.
		shadowOf(list).performItemClick(1);
		Intent compose = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, compose.getAction());
		assertEquals("smsto:5550001", compose.getDataString());

		shadowOf(a).clickMenuItem(R.id.delete_all);
		idle();
		assertEquals(a.getString(R.string.empty_sms_log_msg), empty(a));
		// Only the SHADINESS record is left after delete-all.
		assertEquals(1, messages.getRecords().length);

		messages.addRecord("5550003", 4000L, "back", CallType.FRIEND, 1);
		idle();
		assertNull(empty(a));
		assertEquals(1, list(a).getAdapter().getCount());
	}

	@Test
	public void emptyLogsShowTheirMessage() {
		// A stored BLACK call is not a FRIEND entry, so the call log still shows its empty
		// message.
		calls.add("5550009", 3000L, CallType.BLACK, 1, 0L, 4000L);
		CallLogActivity c = Robolectric.buildActivity(CallLogActivity.class).setup().get();
		assertEquals(c.getString(R.string.empty_call_log_msg), empty(c));
		SmsLogActivity s = Robolectric.buildActivity(SmsLogActivity.class).setup().get();
		assertEquals(s.getString(R.string.empty_sms_log_msg), empty(s));
	}
}
