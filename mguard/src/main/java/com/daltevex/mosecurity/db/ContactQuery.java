/*
 * Opens the app's SQLite database at version 1, creates its four tables on first open, and also
 * serves as the hub for change notices on the two log tables. The managers write through
 * getDatabase and then call notifyChange with the table name. That sends dispatchChange to the
 * observers kept for that table and, for the SMS log only, calls each DataChangeListener directly.
 * All three lists are CopyOnWriteArrayLists, so an observer or listener can be added or removed
 * while a notice is going out without a ConcurrentModificationException.
 */
package com.daltevex.mosecurity.db;

import android.content.Context;
import android.database.ContentObserver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixvatra.security.listener.DataChangeListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app database of the call/SMS side (one per application, from
 * CacheHolder.getContactQuery): SP numbers, the black/white/friend number list, and the app's
 * own call and SMS logs. It also keeps who is told when a log changes.
 */
public final class ContactQuery extends SQLiteOpenHelper {
	/**
	 * The file name on disk. Changing it makes the app start with a new, empty database.
	 */
	public static final String DB_NAME = "mosecurity_contact.db";

	/** SP numbers: _id, number, owner, description, attribute (0 unknown, 1 safe, 2 risk), status. */
	public static final String TABLE_SPNUM = "spnum";
	/** The number lists: _id, number, name, type (a CallType name: BLACK, WHITE or FRIEND). */
	public static final String TABLE_CONTACT = "contact";
	/**
	 * The app's call log: _id, number, date (ms), type (CallType name), direction (1 in, 2 out,
	 * 3 missed), talk_duration (ms), ring_duration (ms).
	 */
	public static final String TABLE_CALL_LOG = "call_log";
	/** The app's SMS log: _id, number, date (ms), body, type (CallType name), sms_type (1 in, 4 out). */
	public static final String TABLE_SMS_LOG = "sms_log";

	private final Context context;
	private final List<ContentObserver> callObservers = new CopyOnWriteArrayList<ContentObserver>();
	private final List<ContentObserver> smsObservers = new CopyOnWriteArrayList<ContentObserver>();
	private final List<DataChangeListener> smsListeners = new CopyOnWriteArrayList<DataChangeListener>();

	public ContactQuery(Context context) {
		// Version 1 with no cursor factory. onCreate runs only when the database file does not yet
		// exist.
		super(context, DB_NAME, null, 1);
		this.context = context;
	}

	/** The context the database was opened with (the application). */
	public Context getContext() {
		return context;
	}

	/** The writable database. */
	public SQLiteDatabase getDatabase() {
		// SQLiteOpenHelper opens the database on the first call, running onCreate if needed, and
		// returns the same open instance on later calls. The first call may therefore do disk
		// work.
		return getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE_SPNUM + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ " number TEXT, owner TEXT, description TEXT, attribute INTEGER DEFAULT 0,"
				+ " status INTEGER DEFAULT 0)");
		// number has no unique constraint. One list per number is kept only by ContactDao.add
		// deleting before it inserts.
		db.execSQL("CREATE TABLE " + TABLE_CONTACT + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ " number TEXT, name TEXT, type TEXT)");
		db.execSQL("CREATE TABLE " + TABLE_CALL_LOG + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ " number TEXT, date INTEGER, type TEXT, direction INTEGER,"
				+ " talk_duration INTEGER, ring_duration INTEGER)");
		db.execSQL("CREATE TABLE " + TABLE_SMS_LOG + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ " number TEXT, date INTEGER, body TEXT, type TEXT, sms_type INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** Observers told (dispatchChange) when TABLE_CALL_LOG or TABLE_SMS_LOG changes. */
	public List<ContentObserver> getObservers(String table) {
		// Any name other than TABLE_CALL_LOG, including null or TABLE_CONTACT, gets the SMS
		// observers.
		return TABLE_CALL_LOG.equals(table) ? callObservers : smsObservers;
	}

	/** Listeners told when the SMS log changes. */
	public List<DataChangeListener> getSmsListeners() {
		return smsListeners;
	}

	/** Tells the observers (through their handlers) and, for the SMS log, the listeners. */
	public void notifyChange(String table) {
		for (ContentObserver o : getObservers(table)) {
			// dispatchChange posts onChange to the observer's Handler when it has one; otherwise
			// it calls onChange on this thread.
			o.dispatchChange(false, null);
		}
		// Listeners exist for the SMS log only, so a call-log notice stops after the observers.
		if (TABLE_SMS_LOG.equals(table)) {
			for (DataChangeListener l : smsListeners) {
				l.onDataChanged();
			}
		}
	}
}
