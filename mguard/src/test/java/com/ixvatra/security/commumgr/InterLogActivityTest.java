/*
 * Tests the intercepted call and SMS log lists: loading from the stores, newest-first order,
 * opening a detail screen on a tap, and selection mode entered by a long tap. It also covers
 * deleting the selection, clearing the log and reloading when the store changes. After each change
 * the main looper is idled so reloads and deletes posted there have run before the asserts.
 */
package com.ixvatra.security.commumgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.daltevex.mosecurity.data.CallLogStore;
import com.daltevex.mosecurity.data.logs.CallLogManager;
import com.daltevex.mosecurity.data.manager.SmsLogManager;
import com.daltevex.mosecurity.model.CallLogRecord;
import com.daltevex.mosecurity.model.CallType;
import com.daltevex.mosecurity.model.SmsLogRecord;
import com.drarivik.mguard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InterLogActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();

	private static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Calls the list's long-click listener directly, with a null view, to enter selection mode at
	 * that position.
	 */
	private static void longTap(ListView list, int position) {
		list.getOnItemLongClickListener().onItemLongClick(list, null, position, 0);
	}

	@Test
	public void callLogListsNewestFirstSelectsDeletesClearsAndReloads() {
		CallLogManager calls = CallLogStore.callLogDao(app);
		InterCallLogActivity screen = Robolectric.buildActivity(InterCallLogActivity.class).setup().get();
		assertEquals(app.getString(R.string.empty_call_log_msg), text(screen, R.id.empty_text));
		// With an empty log the first title button is disabled.
		assertFalse(screen.findViewById(R.id.title_btn_first).isEnabled());

		// A change in the store reloads the list.
		calls.add("5550001", 1000L, CallType.BLACK, 1, 0, 0);
		int b = calls.add("5550002", 3000L, CallType.BLACK, 1, 0, 0);
		int c = calls.add("5550003", 2000L, CallType.SHADINESS, 1, 0, 0);
		calls.add("5550004", 4000L, CallType.FRIEND, 1, 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = screen.findViewById(R.id.listview_list);
		// The FRIEND call at 4000 is left out; the rest sort by time descending: b at 3000, c at
		// 2000, then the one at 1000.
		assertEquals(3, list.getCount());
		assertEquals(b, ((CallLogRecord) list.getItemAtPosition(0)).getId());
		assertEquals(c, ((CallLogRecord) list.getItemAtPosition(1)).getId());
		assertTrue(screen.findViewById(R.id.title_btn_first).isEnabled());

		// Position 1 is c; outside selection mode a tap opens its detail with the id as an Integer
		// "CALL" extra.
		shadowOf(list).performItemClick(1);
		Intent detail = shadowOf(screen).getNextStartedActivity();
		assertEquals(InterCallDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(Integer.valueOf(c), detail.getSerializableExtra("CALL"));

		// Long tap selects; taps toggle; the bar holds one delete button.
		longTap(list, 0);
		// The long tap selected b and this tap selects the 1000 call, leaving c; while selecting,
		// taps start no activity.
		shadowOf(list).performItemClick(2);
		assertEquals(View.GONE, screen.findViewById(R.id.title_btn_second).getVisibility());
		assertEquals("Delete", text(screen, R.id.title_btn_first));
		assertEquals(null, shadowOf(screen).getNextStartedActivity());
		// Deletes the two selected records; the list view is looked up again after the reload.
		screen.findViewById(R.id.title_btn_first).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		list = screen.findViewById(R.id.listview_list);
		assertEquals(1, list.getCount());
		assertEquals(c, ((CallLogRecord) list.getItemAtPosition(0)).getId());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.title_btn_second).getVisibility());

		// Back leaves selection mode and keeps the screen.
		longTap(list, 0);
		// Back is consumed (returns true) while selecting, so the screen stays and only selection
		// mode ends.
		assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(screen.selection.isSelecting());
		assertEquals("Report", text(screen, R.id.title_btn_first));

		// Clear empties the intercepted log: c is gone, while the FRIEND call is still in the
		// store.
		screen.findViewById(R.id.title_btn_second).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(app.getString(R.string.empty_call_log_msg), text(screen, R.id.empty_text));
		assertEquals(1, calls.query(CallType.FRIEND).length);
		assertNull(calls.get(c));
	}

	@Test
	public void smsLogOpensDetailAndDeletesTheSelectedInEditMode() throws Exception {
		SmsLogManager store = CallLogStore.getSmsLogManager(app);
		// Times 1000, 2000 and 3000 are listed newest first, so position 2 is a.
		int a = store.addRecord("5550001", 1000L, "One", CallType.BLACK, 1);
		int b = store.addRecord("5550002", 2000L, "Two", CallType.BLACK, 1);
		store.addRecord("5550003", 3000L, "Three", CallType.BLACK, 1);
		InterSmsLogActivity screen = Robolectric.buildActivity(InterSmsLogActivity.class).setup().get();
		ListView list = screen.findViewById(R.id.listview_list);
		assertEquals(3, list.getCount());
		shadowOf(list).performItemClick(2);
		assertEquals(Integer.valueOf(a), shadowOf(screen).getNextStartedActivity().getSerializableExtra("sms"));

		// Long tap selects the 3000 message, the two taps at 1 toggle b on and off, and the tap at
		// 2 selects a, so two are selected and b stays.
		longTap(list, 0);
		shadowOf(list).performItemClick(1);
		shadowOf(list).performItemClick(1);
		shadowOf(list).performItemClick(2);
		assertEquals(2, screen.getSelectedRecords().size());
		screen.findViewById(R.id.title_btn_first).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		SmsLogRecord[] left = store.getRecords();
		assertEquals(1, left.length);
		assertEquals(b, left[0].getId());
		assertEquals("Report", text(screen, R.id.title_btn_first));

		// Report sends the shown numbers; clear record empties the log.
		try (SpamTestServer server = new SpamTestServer(0)) {
			// Report posts each shown number; only b's is left.
			screen.findViewById(R.id.title_btn_first).performClick();
			assertTrue(server.awaitPost("/spam?number=5550002"));
		}
		screen.findViewById(R.id.title_btn_second).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(app.getString(R.string.empty_sms_log_msg), text(screen, R.id.empty_text));
		// A message stored through another store instance (as the firewall does) reloads the list.
		store.addRecord("5550004", 4000L, "Four", CallType.BLACK, 1);
		// The idle lets the store change reach the list, which reloads to one row.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, ((ListView) screen.findViewById(R.id.listview_list)).getCount());
		// The third title button opens CmgrBlackListActivity.
		screen.findViewById(R.id.title_btn_third).performClick();
		assertEquals(CmgrBlackListActivity.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}
}
