/*
 * Reads and writes the number lists in the shared app database and keeps no connection of its own:
 * each call fetches the database through CacheHolder.getContactQuery. add deletes every row of a
 * number before it inserts, which is what keeps a number on at most one list. find and getListType
 * therefore read only the first matching row, and remove needs both the number and the list to
 * match. Numbers are compared exactly as stored, so two spellings of one number are separate
 * entries.
 */
package com.daltevex.mosecurity.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.daltevex.mosecurity.db.ContactQuery;
import com.daltevex.mosecurity.model.CallType;
import com.daltevex.mosecurity.model.ContactInfo;
import com.ixvatra.security.cache.CacheHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's number lists (BLACK, WHITE, FRIEND) in table contact. A number is on at most one
 * list. An entry added without a name is stored with its number as name.
 */
public final class ContactDao {
	private final Context context;

	/** Opens nothing yet: the database is reached on each call. */
	ContactDao(Context context) {
		this.context = context;
	}

	/**
	 * Fetched again for every operation. The helper hands back its writable database, so reads and
	 * writes share one connection and nothing here closes it.
	 */
	private SQLiteDatabase db() {
		return CacheHolder.getContactQuery(context).getDatabase();
	}

	/**
	 * Finds a listed number.
	 *
	 * @param number the number as stored (exact match)
	 * @param orNumber when true, an unlisted number gives a ContactInfo named by its number
	 *            instead of null
	 * @return the entry (name and number), or null when the number is on no list and orNumber
	 *         is false
	 */
	public ContactInfo find(String number, boolean orNumber) {
		// Only the first row is read, because add keeps at most one row per number.
		Cursor c = db().query(ContactQuery.TABLE_CONTACT, new String[] { "number", "name" },
				"number = ?", new String[] { number }, null, null, null);
		try {
			if (c.moveToFirst()) {
				return new ContactInfo(c.getString(0), c.getString(1));
			}
		} finally {
			c.close();
		}
		// Example: find("123", true) for an unlisted number gives number "123" and name "123".
		// That is the same shape add stores for an entry without a name.
		return orNumber ? new ContactInfo(number, number) : null;
	}

	/**
	 * Puts a number on a list, replacing any entry it had on another list.
	 *
	 * @param name null or empty to store the number as name (no real name)
	 * @return the row id, -1 on failure
	 */
	public long add(String number, String name, CallType type) {
		SQLiteDatabase db = db();
		// Deleting the number first, whatever list it was on, moves it from one list to another
		// instead of listing it twice. If the insert then fails, -1 is returned and the number is
		// on no list.
		db.delete(ContactQuery.TABLE_CONTACT, "number = ?", new String[] { number });
		ContentValues values = new ContentValues();
		values.put("number", number);
		// A null or zero-length name stores the number itself, which ContactInfo reads as "no real
		// name".
		values.put("name", (name == null || name.length() == 0) ? number : name);
		// Stored by enum name, so renaming a CallType constant makes valueOf in getListType throw
		// for rows written earlier.
		values.put("type", type.name());
		return db.insert(ContactQuery.TABLE_CONTACT, null, values);
	}

	/**
	 * Takes a number off a list.
	 *
	 * @return true when an entry was removed
	 */
	public boolean remove(String number, CallType type) {
		// Matching on type as well means removing a number from WHITE leaves it untouched on
		// BLACK, and the call returns false.
		return db().delete(ContactQuery.TABLE_CONTACT, "number = ? AND type = ?",
				new String[] { number, type.name() }) > 0;
	}

	/**
	 * The entries of one list, in the order they were added.
	 */
	public ContactInfo[] getContacts(CallType type) {
		List<ContactInfo> list = new ArrayList<ContactInfo>();
		Cursor c = db().query(ContactQuery.TABLE_CONTACT, new String[] { "number", "name" },
				"type = ?", new String[] { type.name() }, null, null, "_id");
		try {
			while (c.moveToNext()) {
				list.add(new ContactInfo(c.getString(0), c.getString(1)));
			}
		} finally {
			c.close();
		}
		return list.toArray(new ContactInfo[list.size()]);
	}

	/**
	 * The list a number is on.
	 *
	 * @return BLACK, WHITE or FRIEND, or null when the number is on no list
	 */
	public CallType getListType(String number) {
		Cursor c = db().query(ContactQuery.TABLE_CONTACT, new String[] { "type" },
				"number = ?", new String[] { number }, null, null, null);
		try {
			// valueOf throws IllegalArgumentException when the stored text is not a CallType name.
			return c.moveToFirst() ? CallType.valueOf(c.getString(0)) : null;
		} finally {
			c.close();
		}
	}
}
