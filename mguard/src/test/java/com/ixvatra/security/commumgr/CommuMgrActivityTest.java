/*
 * Covers the communication-manager screens: the CommuMgrActivity menu and title bar, the black and
 * white list editors, and the SP number editor and detail screens. The SP screens store their data
 * in the spnum table of CacheHolder's contact database. Numbers typed into dialogs go through
 * typeNumber, and navigation is read with next. Report requests are checked against a
 * SpamTestServer opened in try-with-resources around the action that sends them.
 */
package com.ixvatra.security.commumgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.daltevex.mosecurity.data.CallLogStore;
import com.daltevex.mosecurity.model.CallType;
import com.drarivik.mguard.R;
import com.ixvatra.security.cache.CacheHolder;
import com.ixvatra.security.sp.SpInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CommuMgrActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();

	private static void typeNumber(String number) {
		// Assumes the latest dialog's custom view is the EditText itself; OK is pressed and the
		// looper idled so that work posted after OK runs.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(number);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	/**
	 * Pops the next activity started from the given activity, so each call checks one navigation
	 * step.
	 */
	private static Intent next(android.app.Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void menuOpensLogsAndListsAndBarReportsQueriesAndOpensSettings() throws Exception {
		CommuMgrActivity screen = Robolectric.buildActivity(CommuMgrActivity.class).setup().get();
		ListView menu = screen.findViewById(R.id.listview_list);
		// Order matters: menu row i must open screens[i].
		Class<?>[] screens = {InterSmsLogActivity.class, InterCallLogActivity.class,
				CmgrBlackListActivity.class, CmgrWhiteListActivity.class};
		assertEquals(screens.length, menu.getCount());
		assertEquals("Intercepted messages", menu.getItemAtPosition(0));
		for (int i = 0; i < screens.length; i++) {
			shadowOf(menu).performItemClick(i);
			assertEquals(screens[i].getName(), next(screen).getComponent().getClassName());
		}
		assertEquals("Settings", ((TextView) screen.findViewById(R.id.title_btn_third)).getText());
		screen.findViewById(R.id.title_btn_third).performClick();
		// The third title button, labelled "Settings", opens the black list screen.
		assertEquals(CmgrBlackListActivity.class.getName(), next(screen).getComponent().getClassName());

		try (SpamTestServer server = new SpamTestServer(0)) {
			screen.findViewById(R.id.title_btn_first).performClick();
			typeNumber("+1 5550001");
			// The number is form-encoded in the query: "+" becomes %2B and the space becomes "+".
			assertTrue(server.awaitPost("/spam?number=%2B1+5550001"));
		}

		// An SP number with no spnum row opens the editor to add it; one with a row, its detail.
		screen.findViewById(R.id.title_btn_second).performClick();
		typeNumber("10661");
		Intent editor = next(screen);
		assertEquals(InterSpEditorActivity.class.getName(), editor.getComponent().getClassName());
		// An SP number not yet in spnum goes to the editor with only its number filled in.
		assertEquals("10661", ((SpInfo) editor.getSerializableExtra("sp_info")).number);
		ContentValues row = new ContentValues();
		row.put("number", "10662");
		row.put("owner", "Weather");
		row.put("attribute", 1);
		// The row is inserted directly; its row id must come back as info.id in the detail intent.
		long id = CacheHolder.getContactQuery(app).getDatabase().insert("spnum", null, row);
		screen.findViewById(R.id.title_btn_second).performClick();
		typeNumber("10662");
		Intent detail = next(screen);
		assertEquals(InterSpDetailActivity.class.getName(), detail.getComponent().getClassName());
		SpInfo info = (SpInfo) detail.getSerializableExtra("sp_info");
		assertEquals(id, info.id);
		assertEquals("Weather", info.owner);
		// Owner and attribute are copied from the spnum row.
		assertEquals(1, info.attribute);
	}

	@Test
	public void blackAndWhiteListsAddAndRemoveNumbers() throws Exception {
		CmgrBlackListActivity black;
		try (SpamTestServer server = new SpamTestServer(0)) {
			black = Robolectric.buildActivity(CmgrBlackListActivity.class).setup().get();
			// Opening the black list sends a report; the server must receive a POST for the path
			// shown.
			assertTrue(server.awaitPost("/report?s=bl&"));
		}
		ListView list = black.findViewById(R.id.call_list_list);
		// The empty view shows while the list has no entries.
		assertEquals(View.VISIBLE, black.findViewById(R.id.call_list_empty).getVisibility());
		black.numberEdit.setText("5550001");
		black.nameEdit.setText("Spammer");
		black.findViewById(R.id.call_list_add).performClick();
		black.findViewById(R.id.call_list_add).performClick(); // empty number: nothing added
		assertEquals(1, list.getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("5550001", ((TextView) row.findViewById(R.id.call_list_item_number)).getText());
		assertEquals("Spammer", ((TextView) row.findViewById(R.id.call_list_item_name)).getText());
		// The entry is stored with type BLACK.
		assertEquals(CallType.BLACK, CallLogStore.contactDao(app).getListType("5550001"));

		// A number is on one list only: the white list takes it over, keeping no other entry.
		CmgrWhiteListActivity white = Robolectric.buildActivity(CmgrWhiteListActivity.class)
				.setup(new Bundle()).get();
		white.numberEdit.setText("5550001");
		white.findViewById(R.id.call_list_add).performClick();
		assertEquals(CallType.WHITE, CallLogStore.contactDao(app).getListType("5550001"));
		// Adding the number to the white list leaves no BLACK contacts, so each number is on one
		// list at most.
		assertEquals(0, CallLogStore.contactDao(app).getContacts(CallType.BLACK).length);
		ListView whiteList = white.findViewById(R.id.call_list_list);
		// No name was typed, so the row shows an empty name.
		assertEquals("", ((TextView) whiteList.getAdapter().getView(0, null, whiteList)
				.findViewById(R.id.call_list_item_name)).getText());
		whiteList.getAdapter().getView(0, null, whiteList).findViewById(R.id.call_list_item_remove).performClick();
		// The row's remove button empties both the list and the store.
		assertEquals(0, whiteList.getCount());
		assertNull(CallLogStore.contactDao(app).getListType("5550001"));
	}

	@Test
	public void spEditorInsertsAndUpdatesAndDetailShowsTheNumbersMessages() {
		// A SpInfo with a number but no id, so saving inserts a new row.
		SpInfo sp = new SpInfo();
		sp.number = "10661";
		InterSpEditorActivity editor = Robolectric.buildActivity(InterSpEditorActivity.class,
				new Intent().putExtra("sp_info", sp)).setup().get();
		editor.titleEdit.setText("Bank");
		editor.descriptionEdit.setText("Alerts");
		editor.findViewById(R.id.editor_btn_ok).performClick();
		assertTrue(editor.isFinishing());
		Cursor c = CacheHolder.getContactQuery(app).getDatabase().rawQuery(
				"SELECT _id, owner, description, attribute, status FROM spnum WHERE number = ?", new String[] {"10661"});
		assertTrue(c.moveToFirst());
		sp.id = c.getLong(0);
		// The title becomes owner and the description is saved; a new row gets attribute 0 and
		// status 1.
		assertEquals("Bank|Alerts|0|1", c.getString(1) + "|" + c.getString(2) + "|" + c.getInt(3) + "|" + c.getInt(4));
		c.close();

		sp.owner = "Bank";
		sp.attribute = 2;
		// sp.id now holds the row's id, so this editor updates that row; its title is prefilled
		// from sp.owner.
		editor = Robolectric.buildActivity(InterSpEditorActivity.class, new Intent().putExtra("sp_info", sp)).setup().get();
		assertEquals("Bank", editor.titleEdit.getText().toString());
		editor.descriptionEdit.setText("Fraud");
		editor.findViewById(R.id.editor_btn_ok).performClick();
		c = CacheHolder.getContactQuery(app).getDatabase().rawQuery(
				"SELECT description, attribute, count(*) FROM spnum", null);
		c.moveToFirst();
		// One row with the new description and attribute 2 shows the save updated the row rather
		// than adding one.
		assertEquals("Fraud|2|1", c.getString(0) + "|" + c.getInt(1) + "|" + c.getInt(2));
		c.close();

		// An empty number saves nothing; Cancel saves nothing.
		SpInfo empty = new SpInfo();
		editor = Robolectric.buildActivity(InterSpEditorActivity.class, new Intent().putExtra("sp_info", empty)).setup().get();
		// The empty SpInfo has no number, so OK saves nothing.
		editor.findViewById(R.id.editor_btn_ok).performClick();
		// With id 0 a save would insert again, but Cancel only finishes the editor.
		sp.id = 0;
		editor = Robolectric.buildActivity(InterSpEditorActivity.class, new Intent().putExtra("sp_info", sp)).setup().get();
		editor.findViewById(R.id.editor_btn_cancel).performClick();
		assertTrue(editor.isFinishing());
		c = CacheHolder.getContactQuery(app).getDatabase().rawQuery("SELECT count(*) FROM spnum", null);
		c.moveToFirst();
		// Still one row, so neither of the last two editors wrote anything.
		assertEquals(1, c.getInt(0));
		c.close();

		CallLogStore.getSmsLogManager(app).addRecord("10661", 1000L, "Your code is 1234", CallType.BLACK, 1);
		CallLogStore.getSmsLogManager(app).addRecord("5550001", 2000L, "Other", CallType.BLACK, 1);
		// An empty owner is shown as "Unknown owner".
		sp.owner = "";
		InterSpDetailActivity detail = Robolectric.buildActivity(InterSpDetailActivity.class,
				new Intent().putExtra("sp_info", sp)).setup().get();
		assertEquals("10661", ((TextView) detail.findViewById(R.id.sp_number)).getText());
		assertEquals("Unknown owner", ((TextView) detail.findViewById(R.id.sp_owner)).getText());
		ListView messages = detail.findViewById(R.id.sms_list);
		// Only the message from 10661 is listed; the other number's record is left out.
		assertEquals(1, messages.getCount());
		assertEquals("Your code is 1234", ((TextView) messages.getAdapter().getView(0, null, messages)
				.findViewById(R.id.log_item_text)).getText());
	}
}
