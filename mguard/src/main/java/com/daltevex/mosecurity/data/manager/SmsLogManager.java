/*
 * Keeps the app's own SMS log in the shared database. select turns rows into SmsLogRecord objects,
 * newest first. Every write ends with notifyChange, which sends dispatchChange to the SMS-log
 * ContentObservers and then calls each DataChangeListener directly on the writing thread.
 * exportRecord copies a record into the system SMS provider and deletes the app's copy only after
 * the provider accepted it.
 */
package com.daltevex.mosecurity.data.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.Telephony;

import com.daltevex.mosecurity.db.ContactQuery;
import com.daltevex.mosecurity.model.CallType;
import com.daltevex.mosecurity.model.SmsLogRecord;
import com.ixvatra.security.cache.CacheHolder;
import com.ixvatra.security.listener.DataChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's SMS log (table sms_log): messages intercepted by the firewall and private (FRIEND)
 * messages. Every change (add, export, delete) tells the registered observers and listeners.
 */
public final class SmsLogManager {
	/**
	 * The order here is the index order select reads, from _id at 0 to sms_type at 5. Reordering
	 * it means changing the cursor indexes too.
	 */
	private static final String[] COLUMNS = { "_id", "number", "date", "body", "type",
			"sms_type" };

	private final Context context;

	/** Opens nothing yet: the database is reached on each call. */
	public SmsLogManager(Context context) {
		this.context = context;
	}

	private ContactQuery store() {
		return CacheHolder.getContactQuery(context);
	}

	private SmsLogRecord[] select(String where, String[] args) {
		List<SmsLogRecord> list = new ArrayList<SmsLogRecord>();
		Cursor c = store().getDatabase().query(ContactQuery.TABLE_SMS_LOG, COLUMNS, where, args,
				null, null, "date DESC, _id DESC");
		try {
			while (c.moveToNext()) {
				// CallType.valueOf throws for a stored type that is not a CallType name, and that
				// aborts the whole select.
				list.add(new SmsLogRecord(c.getInt(0), c.getString(1), c.getLong(2),
						c.getString(3), CallType.valueOf(c.getString(4)), c.getInt(5)));
			}
		} finally {
			c.close();
		}
		return list.toArray(new SmsLogRecord[list.size()]);
	}

	/**
	 * Adds a message to the log and tells the observers and listeners.
	 *
	 * @param date time of the message, ms since the epoch
	 * @param type BLACK or SHADINESS for an intercepted message, FRIEND for a private one
	 * @param smsType 1 received, 4 sent (Telephony.Sms types)
	 * @return the record's id (getId()), -1 on failure
	 */
	public int addRecord(String number, long date, String body, CallType type, int smsType) {
		ContentValues values = new ContentValues();
		values.put("number", number);
		values.put("date", date);
		values.put("body", body);
		values.put("type", type.name());
		values.put("sms_type", smsType);
		// -1 on failure. The cast keeps ids intact up to Integer.MAX_VALUE.
		int id = (int) store().getDatabase().insert(ContactQuery.TABLE_SMS_LOG, null, values);
		// The listeners run here, synchronously, before addRecord returns, and they run even when
		// the insert failed.
		store().notifyChange(ContactQuery.TABLE_SMS_LOG);
		return id;
	}

	/**
	 * @return the record with this id, or null when there is none
	 */
	public SmsLogRecord getRecord(int id) {
		SmsLogRecord[] records = select("_id = ?", new String[] { String.valueOf(id) });
		return records.length == 0 ? null : records[0];
	}

	/**
	 * @return the intercepted messages (every type but FRIEND), newest first; empty when none
	 */
	public SmsLogRecord[] getRecords() {
		// FRIEND messages are private and left out; query(CallType.FRIEND) reads them.
		return select("type <> ?", new String[] { CallType.FRIEND.name() });
	}

	/**
	 * @return the messages from or to one number, whatever their type, newest first
	 */
	public SmsLogRecord[] queryByNumber(String number) {
		// Unlike the other reads, this applies no type filter, so intercepted and FRIEND messages
		// come back mixed. The number must match exactly as stored.
		return select("number = ?", new String[] { number });
	}

	/**
	 * @return the messages of one type, newest first; empty when none
	 */
	public SmsLogRecord[] query(CallType type) {
		return select("type = ?", new String[] { type.name() });
	}

	/**
	 * Copies the message into the system SMS store (inbox, or sent for type 4) and removes it
	 * from the app's log.
	 *
	 * @return true when it was copied (and removed)
	 */
	public boolean exportRecord(SmsLogRecord record) {
		ContentValues values = new ContentValues();
		values.put(Telephony.Sms.ADDRESS, record.getNumber());
		values.put(Telephony.Sms.DATE, record.getDate());
		values.put(Telephony.Sms.BODY, record.getBody());
		// This is the Telephony.Sms box number from getType, not the list from getCallType.
		values.put(Telephony.Sms.TYPE, record.getType());
		// Written with READ = 1, so the copy goes in as an already-read message.
		values.put(Telephony.Sms.READ, 1);
		// A null Uri means the provider did not take the row. The app's copy is then kept and
		// false is returned.
		if (context.getContentResolver().insert(Telephony.Sms.CONTENT_URI, values) == null) {
			return false;
		}
		// true only when both the copy and the delete succeeded. If the delete fails, the message
		// is in both places.
		return deleteRecord(record.getId());
	}

	/**
	 * Removes one message and tells the observers and listeners.
	 *
	 * @return true when it was removed
	 */
	public boolean deleteRecord(int id) {
		boolean done = store().getDatabase().delete(ContactQuery.TABLE_SMS_LOG, "_id = ?",
				new String[] { String.valueOf(id) }) > 0;
		// Observers and listeners are told even when no row matched the id.
		store().notifyChange(ContactQuery.TABLE_SMS_LOG);
		return done;
	}

	/**
	 * Removes every message of the given types and tells the observers and listeners.
	 *
	 * @return the number of messages removed
	 */
	public int delete(CallType[] types) {
		SQLiteDatabase db = store().getDatabase();
		int count = 0;
		for (CallType type : types) {
			// One delete per type, with the counts summed. An empty array removes nothing but
			// still notifies.
			count += db.delete(ContactQuery.TABLE_SMS_LOG, "type = ?", new String[] { type.name() });
		}
		store().notifyChange(ContactQuery.TABLE_SMS_LOG);
		return count;
	}

	/**
	 * The observer is told of every later change through dispatchChange (on its handler).
	 */
	public void registerObserver(ContentObserver observer) {
		store().getObservers(ContactQuery.TABLE_SMS_LOG).add(observer);
	}

	public void unregisterObserver(ContentObserver observer) {
		store().getObservers(ContactQuery.TABLE_SMS_LOG).remove(observer);
	}

	/**
	 * The listener's onDataChanged is called, on the writing thread, after every later change.
	 */
	public void addListener(DataChangeListener listener) {
		// Only the SMS log has listeners; changes to the call log reach ContentObservers only.
		store().getSmsListeners().add(listener);
	}

	public void removeListener(DataChangeListener listener) {
		store().getSmsListeners().remove(listener);
	}
}
