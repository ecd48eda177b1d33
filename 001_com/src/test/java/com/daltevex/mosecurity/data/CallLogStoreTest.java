package com.daltevex.mosecurity.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.provider.CallLog;
import android.provider.Telephony;

import com.daltevex.mosecurity.data.logs.CallLogManager;
import com.daltevex.mosecurity.data.manager.SmsLogManager;
import com.daltevex.mosecurity.model.CallType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

/** The store rules the detail and list screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class CallLogStoreTest {
	private final Application app = RuntimeEnvironment.getApplication();

	private ContentValues lastInsert() {
		java.util.List<ShadowContentResolver.InsertStatement> inserts = shadowOf(
				app.getContentResolver()).getInsertStatements();
		return inserts.get(inserts.size() - 1).getContentValues();
	}

	/** Export copies into the system log and leaves only the other records in the app log. */
	@Test
	public void exportMovesRecordsToTheSystemLogs() {
		CallLogManager calls = CallLogStore.callLogDao(app);
		int id = calls.add("5550001", 1000L, CallType.BLACK, 2, 7000L, 0L);
		calls.add("5550002", 2000L, CallType.SHADINESS, 1, 0L, 3000L);
		assertTrue(calls.export(calls.get(id)));
		assertEquals("5550001", lastInsert().getAsString(CallLog.Calls.NUMBER));
		assertEquals(7L, (long) lastInsert().getAsLong(CallLog.Calls.DURATION));
		assertNull(calls.get(id));
		assertEquals("5550002", calls.getAll()[0].getNumber());

		SmsLogManager sms = CallLogStore.getSmsLogManager(app);
		final int[] changes = new int[1];
		sms.addListener(() -> changes[0]++);
		int smsId = CallLogStore.getSmsLogManager(app).addRecord("5550003", 3000L, "hi",
				CallType.BLACK, 4);
		assertTrue(sms.exportRecord(sms.getRecord(smsId)));
		assertEquals("hi", lastInsert().getAsString(Telephony.Sms.BODY));
		assertEquals(4, (int) lastInsert().getAsInteger(Telephony.Sms.TYPE));
		assertEquals(0, sms.getRecords().length);
		assertEquals(2, changes[0]);
	}

	/** A number sits on one list; no name means its number as name; an unlisted number is null. */
	@Test
	public void numberListsKeepOneTypePerNumber() {
		ContactDao contacts = CallLogStore.contactDao(app);
		contacts.add("5550001", null, CallType.BLACK);
		assertEquals("5550001", contacts.find("5550001", false).getName());
		contacts.add("5550001", "Ann", CallType.WHITE);
		assertEquals(CallType.WHITE, contacts.getListType("5550001"));
		assertEquals(0, contacts.getContacts(CallType.BLACK).length);
		assertEquals("Ann", contacts.getContacts(CallType.WHITE)[0].getName());
		assertTrue(contacts.remove("5550001", CallType.WHITE));
		assertNull(contacts.find("5550001", false));
		assertEquals("5550001", contacts.find("5550001", true).getName());
		assertNull(contacts.getListType("5550001"));
	}
}
