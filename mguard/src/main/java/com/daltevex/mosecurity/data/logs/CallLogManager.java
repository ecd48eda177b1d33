/*
 * Keeps the app's own call log in the shared database and tells whoever watches it after each
 * write. select turns rows into CallLogRecord objects, newest first. add, delete and the bulk
 * delete each end with notifyChange, which sends dispatchChange to the ContentObservers held in
 * the helper's call-log list. export writes the record into the system call log through the
 * ContentResolver and deletes the app's copy only afterwards, so a failed system insert leaves the
 * record where it was.
 */
package com.daltevex.mosecurity.data.logs;

import android.content.ContentValues;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.CallLog;

import com.daltevex.mosecurity.db.ContactQuery;
import com.daltevex.mosecurity.model.CallLogRecord;
import com.daltevex.mosecurity.model.CallType;
import com.ixvatra.security.cache.CacheHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's call log (table call_log): calls intercepted by the firewall and private (FRIEND)
 * calls. Every change (add, export, delete) tells the registered observers.
 */
public final class CallLogManager {
	/**
	 * The order here is the index order select reads, from _id at 0 to ring_duration at 6.
	 * Reordering it means changing the cursor indexes too.
	 */
	private static final String[] COLUMNS = { "_id", "number", "date", "type", "direction",
			"talk_duration", "ring_duration" };

	private final Context context;

	/** Opens nothing yet: the database is reached on each call. */
	public CallLogManager(Context context) {
		this.context = context;
	}

	private ContactQuery store() {
		return CacheHolder.getContactQuery(context);
	}

	private CallLogRecord[] select(String where, String[] args) {
		List<CallLogRecord> list = new ArrayList<CallLogRecord>();
		Cursor c = store().getDatabase().query(ContactQuery.TABLE_CALL_LOG, COLUMNS, where, args,
				null, null, "date DESC, _id DESC");
		try {
			while (c.moveToNext()) {
				// CallType.valueOf throws when a stored type is not a CallType name, and that
				// aborts the whole select.
				list.add(new CallLogRecord(c.getInt(0), c.getString(1), c.getLong(2),
						CallType.valueOf(c.getString(3)), c.getInt(4), c.getLong(5), c.getLong(6)));
			}
		} finally {
			c.close();
		}
		return list.toArray(new CallLogRecord[list.size()]);
	}

	/**
	 * Adds a call to the log and tells the observers.
	 *
	 * @param date time of the call, ms since the epoch
	 * @param type BLACK or SHADINESS for an intercepted call, FRIEND for a private one
	 * @param callDirection 1 incoming, 2 outgoing, 3 missed (CallLog.Calls types)
	 * @param talkDuration in ms
	 * @param ringDuration in ms
	 * @return the record's id (getId()), -1 on failure
	 */
	public int add(String number, long date, CallType type, int callDirection,
			long talkDuration, long ringDuration) {
		ContentValues values = new ContentValues();
		values.put("number", number);
		values.put("date", date);
		values.put("type", type.name());
		values.put("direction", callDirection);
		values.put("talk_duration", talkDuration);
		values.put("ring_duration", ringDuration);
		// insert returns a long row id, or -1 on failure. The cast keeps ids intact up to
		// Integer.MAX_VALUE.
		int id = (int) store().getDatabase().insert(ContactQuery.TABLE_CALL_LOG, null, values);
		// Observers are told even when the insert failed.
		store().notifyChange(ContactQuery.TABLE_CALL_LOG);
		return id;
	}

	/**
	 * @return the record with this id, or null when there is none
	 */
	public CallLogRecord get(int id) {
		CallLogRecord[] records = select("_id = ?", new String[] { String.valueOf(id) });
		return records.length == 0 ? null : records[0];
	}

	/**
	 * @return the intercepted calls (every type but FRIEND), newest first; empty when none
	 */
	public CallLogRecord[] getAll() {
		// FRIEND calls are private and left out here; query(CallType.FRIEND) reads them.
		return select("type <> ?", new String[] { CallType.FRIEND.name() });
	}

	/**
	 * @return the calls of one type, newest first; empty when none
	 */
	public CallLogRecord[] query(CallType type) {
		return select("type = ?", new String[] { type.name() });
	}

	/**
	 * Copies the call into the system call log and removes it from the app's log.
	 *
	 * @return true when it was copied (and removed)
	 */
	public boolean export(CallLogRecord record) {
		ContentValues values = new ContentValues();
		values.put(CallLog.Calls.NUMBER, record.getNumber());
		values.put(CallLog.Calls.DATE, record.getDate());
		// The system log keeps the duration in seconds. Example: a talk time of 65500 ms is
		// written as 65, because integer division drops the remainder.
		values.put(CallLog.Calls.DURATION, record.getTalkDuration() / 1000);
		values.put(CallLog.Calls.TYPE, record.getCallDirection());
		// Written with NEW = 0, so the copy goes into the system log already marked as seen.
		values.put(CallLog.Calls.NEW, 0);
		// A null Uri means the provider did not take the row. The app's copy is then kept and
		// false is returned.
		if (context.getContentResolver().insert(CallLog.Calls.CONTENT_URI, values) == null) {
			return false;
		}
		// Returns the delete's result, so true means both steps succeeded. If the delete fails,
		// the call is in both logs.
		return delete(record.getId());
	}

	/**
	 * Removes one call and tells the observers.
	 *
	 * @return true when it was removed
	 */
	public boolean delete(int id) {
		boolean done = store().getDatabase().delete(ContactQuery.TABLE_CALL_LOG, "_id = ?",
				new String[] { String.valueOf(id) }) > 0;
		// Notified whether or not a row was removed.
		store().notifyChange(ContactQuery.TABLE_CALL_LOG);
		return done;
	}

	/**
	 * Removes every call of the given types and tells the observers.
	 *
	 * @return the number of calls removed
	 */
	public int delete(CallType[] types) {
		SQLiteDatabase db = store().getDatabase();
		int count = 0;
		// One delete per type. Example: {BLACK, SHADINESS} returns the sum of the two row counts.
		// An empty array removes nothing but still notifies.
		for (CallType type : types) {
			count += db.delete(ContactQuery.TABLE_CALL_LOG, "type = ?", new String[] { type.name() });
		}
		store().notifyChange(ContactQuery.TABLE_CALL_LOG);
		return count;
	}

	/**
	 * The observer is told of every later change through dispatchChange (on its handler).
	 */
	public void registerObserver(ContentObserver observer) {
		// The list lives in the helper, not in this manager. Unregister with the same observer
		// object; adding during a notifyChange takes effect from the next change.
		store().getObservers(ContactQuery.TABLE_CALL_LOG).add(observer);
	}

	public void unregisterObserver(ContentObserver observer) {
		store().getObservers(ContactQuery.TABLE_CALL_LOG).remove(observer);
	}
}
