package com.ixvatra.security.commumgr;

import android.content.Context;
import android.database.Cursor;

import com.daltevex.mosecurity.db.ContactQuery;
import com.daltevex.mosecurity.model.CallType;
import com.daltevex.mosecurity.model.SmsLogRecord;
import com.ixvatra.security.cache.CacheHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the messages of one number from the app's SMS log.
 */
final class SpLogLoader {
	private final Context context;

	SpLogLoader(Context context) {
		this.context = context;
	}

	/**
	 * @return the number's messages (SmsLogRecord), newest first
	 */
	List getSmsByNumber(String number) {
		List<SmsLogRecord> list = new ArrayList<SmsLogRecord>();
		Cursor c = CacheHolder.getContactQuery(context).getDatabase().query(
				ContactQuery.TABLE_SMS_LOG,
				new String[] {"_id", "number", "date", "body", "type", "sms_type"}, "number = ?",
				new String[] {number}, null, null, "date DESC, _id DESC");
		try {
			while (c.moveToNext())
				list.add(new SmsLogRecord(c.getInt(0), c.getString(1), c.getLong(2),
						c.getString(3), CallType.valueOf(c.getString(4)), c.getInt(5)));
		} finally {
			c.close();
		}
		return list;
	}
}
