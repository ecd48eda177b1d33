/*
 * Drives the intercepted-call and intercepted-SMS detail screens under Robolectric. Each test
 * seeds a record through CallLogStore and opens the screen with the record id in its Intent. It
 * then checks the header views and taps the grid actions one after another. Cloud look-ups and
 * spam reports go to a SpamTestServer on the local port, so server-backed text is checked only
 * after SpamTestServer.await has run the main looper. The actions change shared stores (contacts,
 * logs, the shadow content resolver), so later asserts in a test rely on the earlier steps having
 * run in order.
 */
package com.ixvatra.security.commumgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.CallLog;
import android.provider.Telephony;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltevex.mosecurity.data.CallLogStore;
import com.daltevex.mosecurity.model.CallType;
import com.drarivik.mguard.R;
import com.ixvatra.security.util.CycleUtil;
import com.ixvatra.security.util.NotifyHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InterDetailActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Reads a view's current text as a String; an id naming a view that is not a TextView throws
	 * ClassCastException.
	 */
	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Compares icons by the drawable resource id the ImageView's drawable was created from, not by
	 * pixels.
	 */
	private static int icon(Activity a) {
		return shadowOf(((ImageView) a.findViewById(R.id.sp_attribure)).getDrawable()).getCreatedFromResId();
	}

	/** Taps the action with this label in the grid. */
	private static void action(Activity a, int label) {
		GridView grid = a.findViewById(R.id.intercepted_sms_button_view);
		// Grid items are compared with equals against the boxed int label, so they match only
		// Integer items holding that resource id; the first match is clicked.
		for (int i = 0; i < grid.getCount(); i++)
			if (grid.getItemAtPosition(i).equals(label)) {
				grid.performItemClick(null, i, 0);
				// Runs what the click posted (dialogs, toasts, finish) before the caller asserts.
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		// Fails with the readable label, not the id, when the grid does not offer that action.
		throw new AssertionError("no action " + a.getString(label));
	}

	/**
	 * Only the most recent dialog is confirmed; the looper is idled so the dialog's work has run
	 * before the caller asserts.
	 */
	private static void ok() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private <T extends Activity> T open(Class<T> type, String key, int id) {
		// The id goes in boxed as an Integer, the same form the log screens send
		// (InterLogActivityTest reads it back with getSerializableExtra); setup() runs create,
		// start and resume.
		return Robolectric.buildActivity(type, new Intent().putExtra(key, Integer.valueOf(id))).setup().get();
	}

	@Test
	public void callDetailShowsTheCallAndRunsItsActions() throws Exception {
		int id = CallLogStore.callLogDao(app).add("5550001", 1000L, CallType.BLACK, 1, 0, 0);
		// The notification id is the stored record's hashCode; the assert below shows that opening
		// the screen cancels this same notification.
		int notification = CallLogStore.callLogDao(app).get(id).hashCode();
		NotifyHelper.showNotification(app, "t", "i", "s", InterCallLogActivity.class, notification, true);
		InterCallDetailActivity screen;
		// The server answers look-ups with count 3. The screen is captured inside the try so the
		// server stays up until the cloud text has arrived, and closing it frees the port.
		try (SpamTestServer server = new SpamTestServer(3)) {
			InterCallDetailActivity first = open(InterCallDetailActivity.class, "CALL", id);
			SpamTestServer.await(() -> text(first, R.id.intercepted_sms_cloudinfo).length() > 0);
			screen = first;
		}
		// The count 3 from the server is shown as "Reported as spam 3 times".
		assertEquals("Reported as spam 3 times", text(screen, R.id.intercepted_sms_cloudinfo));
		assertNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(notification));
		assertEquals("5550001", text(screen, R.id.number_text));
		// A number that is in no list hides the name line.
		assertEquals(View.GONE, screen.findViewById(R.id.name_text).getVisibility());
		assertEquals(CycleUtil.formatTime(1000L), text(screen, R.id.datetime_text));
		assertEquals("Unknown", text(screen, R.id.location_text));
		assertEquals("Blocked automatically", text(screen, R.id.intercepted_sms_body));
		// With 1 as the fourth argument the incoming icon is chosen; the record below with 2 gets
		// the outgoing one.
		assertEquals(R.drawable.duious_call_incoming_icon, icon(screen));

		// Add to black list: the add dialog stores the number with the name typed.
		action(screen, R.string.commumgr_action_add_black);
		// The dialog is taken before ok(), because ok() only clicks the latest dialog and the name
		// must be typed first.
		AlertDialog add = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) add.findViewById(R.id.add_dialog_name)).setText("Spammer");
		ok();
		assertEquals("Spammer", CallLogStore.contactDao(app).find("5550001", false).getName());
		assertEquals(CallType.BLACK, CallLogStore.contactDao(app).getListType("5550001"));

		// Listed, the header shows the name, the blocked-call icon and a Block action (dialog 4).
		CallLogStore.contactDao(app).add("5550001", "", CallType.WHITE);
		// 2500 in the fifth argument is the talk time in ms: it shows as "Talked 2.5 s" and
		// exports as 2 s.
		int talked = CallLogStore.callLogDao(app).add("5550001", 2000L, CallType.BLACK, 2, 2500, 0);
		screen = open(InterCallDetailActivity.class, "CALL", talked);
		assertEquals("Black-listed number", text(screen, R.id.name_text));
		assertEquals("Talked 2.5 s", text(screen, R.id.intercepted_sms_body));
		assertEquals(R.drawable.block_call_outgoing_icon, icon(screen));
		action(screen, R.string.commumgr_action_block);
		ok();
		assertEquals(CallType.BLACK, CallLogStore.contactDao(app).getListType("5550001"));

		// Export writes a row to the system call log, removes the record from the app's store,
		// toasts and finishes; get(0) is the first insert made in this test.
		action(screen, R.string.commumgr_action_export);
		assertTrue(screen.isFinishing());
		assertEquals("Exported", ShadowToast.getTextOfLatestToast());
		assertEquals(CallLog.Calls.CONTENT_URI, shadowOf(app.getContentResolver()).getInsertStatements().get(0).getUri());
		assertEquals(2L, (long) shadowOf(app.getContentResolver()).getInsertStatements().get(0)
				.getContentValues().getAsLong(CallLog.Calls.DURATION)); // 2500 ms talked, in s
		assertNull(CallLogStore.callLogDao(app).get(talked));

		// The first call is still stored; deleting it leaves the log empty because the exported
		// call is already gone.
		screen = open(InterCallDetailActivity.class, "CALL", id);
		action(screen, R.string.commumgr_action_delete);
		assertTrue(screen.isFinishing());
		assertEquals(0, CallLogStore.callLogDao(app).getAll().length);
	}

	@Test
	public void smsDetailShowsTheMessageAndRunsItsActions() throws Exception {
		// Last argument 1 gives the receive icon; the record added later with 4 gets the send
		// icon.
		int id = CallLogStore.getSmsLogManager(app).addRecord("5550001", 1000L, "Win a prize", CallType.BLACK, 1);
		InterSmsDetailActivity screen = open(InterSmsDetailActivity.class, "sms", id);
		assertEquals("Win a prize", text(screen, R.id.intercepted_sms_body));
		assertEquals("5550001", text(screen, R.id.number_text));
		assertEquals(CycleUtil.formatTime(1000L), text(screen, R.id.datetime_text));
		assertEquals(R.drawable.duious_sms_receive_icon, icon(screen));

		// Report posts the number as a form body to /spam, which awaitPost matches by its
		// "path?form" prefix; the toast comes after the background post, so the looper is pumped
		// until it appears.
		try (SpamTestServer server = new SpamTestServer(0)) {
			action(screen, R.string.commumgr_action_report);
			assertTrue(server.awaitPost("/spam?number=5550001"));
			SpamTestServer.await(() -> ShadowToast.getTextOfLatestToast() != null);
			assertEquals("Reported", ShadowToast.getTextOfLatestToast());
		}
		// This add dialog is confirmed without typing a name; the number still lands in the BLACK
		// list.
		action(screen, R.string.commumgr_action_add_black);
		ok();
		assertEquals(CallType.BLACK, CallLogStore.contactDao(app).getListType("5550001"));

		action(screen, R.string.commumgr_action_export);
		assertTrue(screen.isFinishing());
		assertEquals(Telephony.Sms.CONTENT_URI, shadowOf(app.getContentResolver()).getInsertStatements().get(0).getUri());
		assertEquals("Win a prize", shadowOf(app.getContentResolver()).getInsertStatements().get(0)
				.getContentValues().getAsString(Telephony.Sms.BODY));
		assertEquals(0, CallLogStore.getSmsLogManager(app).getRecords().length);

		// The store was emptied by export; the number is already black-listed from the step above,
		// so the header shows "Black-listed number".
		id = CallLogStore.getSmsLogManager(app).addRecord("5550001", 1000L, "Again", CallType.BLACK, 4);
		screen = open(InterSmsDetailActivity.class, "sms", id);
		assertEquals("Black-listed number", text(screen, R.id.name_text));
		assertEquals(R.drawable.block_sms_send_icon, icon(screen));
		// No ok() follows Block; it is the Delete tap that finishes the screen and empties the
		// store.
		action(screen, R.string.commumgr_action_block);
		action(screen, R.string.commumgr_action_delete);
		assertTrue(screen.isFinishing());
		assertEquals(0, CallLogStore.getSmsLogManager(app).getRecords().length);
	}

	@Test
	public void missingIdClosesUnknownIdToastsAndFailedLookupShowsUnknown() throws Exception {
		// With no extra at all, both screens finish without showing a toast.
		Activity screen = Robolectric.buildActivity(InterCallDetailActivity.class).setup().get();
		assertTrue(screen.isFinishing());
		assertNull(ShadowToast.getLatestToast());
		screen = Robolectric.buildActivity(InterSmsDetailActivity.class).setup().get();
		assertTrue(screen.isFinishing());
		// Id 42 matches no record: the SMS screen toasts unavailable_text and finishes, and the
		// call screen does the same, making two toasts.
		screen = open(InterSmsDetailActivity.class, "sms", 42);
		assertTrue(screen.isFinishing());
		assertEquals(app.getString(R.string.unavailable_text), ShadowToast.getTextOfLatestToast());
		screen = open(InterCallDetailActivity.class, "CALL", 42);
		assertTrue(screen.isFinishing());
		assertEquals(2, ShadowToast.shownToastCount());

		// A look-up the server cannot answer (no count) shows the unknown text.
		int id = CallLogStore.getSmsLogManager(app).addRecord("5550001", 1000L, "Hi", CallType.BLACK, 1);
		try (SpamTestServer server = new SpamTestServer(0)) {
			// A non-numeric answer has no count. It is set before the screen opens, and the
			// volatile field lets the server thread see it.
			server.lookupAnswer = "busy";
			Activity sms = open(InterSmsDetailActivity.class, "sms", id);
			SpamTestServer.await(() -> text(sms, R.id.intercepted_sms_cloudinfo).length() > 0);
			assertEquals("Unknown", text(sms, R.id.intercepted_sms_cloudinfo));
		}
	}
}
