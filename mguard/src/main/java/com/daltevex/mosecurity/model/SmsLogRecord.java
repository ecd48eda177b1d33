/*
 * Immutable value for one SMS-log row, except for the selected flag. SmsLogManager.select builds
 * it in column order. hashCode depends on the row id alone and equals is not overridden, so
 * reloading a row gives an object with the same hash that is still not equal to the earlier one.
 */
package com.daltevex.mosecurity.model;

import android.content.Context;

/**
 * One row of the app's SMS log: an intercepted message or a private (FRIEND) one. The selected
 * flag is the list screen's selection and is not stored.
 */
public class SmsLogRecord {
	private final int id;
	private final String number;
	private final long date;
	private final String body;
	/**
	 * The list the number was on, which is separate from type, the Telephony.Sms box.
	 */
	private final CallType callType;
	private final int type;
	/**
	 * Not final and not stored, so it is false again whenever the log is reloaded.
	 */
	private boolean selected;

	/**
	 * @param type a Telephony.Sms message type: 1 received (inbox), 4 sent (outbox)
	 */
	public SmsLogRecord(int id, String number, long date, String body, CallType callType,
			int type) {
		this.id = id;
		this.number = number;
		this.date = date;
		this.body = body;
		this.callType = callType;
		this.type = type;
	}

	/** The row id in the app database. */
	public int getId() {
		return id;
	}

	public String getNumber() {
		return number;
	}

	/** Time of the message in ms since the epoch. */
	public long getDate() {
		return date;
	}

	public String getBody() {
		return body;
	}

	/**
	 * The number's home area. The app ships no number-area data, so this is the empty string.
	 */
	public String getLocation(Context context) {
		return "";
	}

	public CallType getCallType() {
		return callType;
	}

	/** 1 received, 4 sent (the Telephony.Sms types). */
	public int getType() {
		return type;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	/**
	 * From the row id, so the same record has the same hash on every load: notifications about it
	 * are posted and cancelled under this value. Offset so SMS ids, whose table also counts from 1,
	 * do not collide with the other log's or the traffic notifications (ids 1 and 2).
	 */
	@Override
	public int hashCode() {
		// Example: SMS row 7 gives 0x20007 (131079). This keeps it apart from call row 7 at
		// 0x10007 and from the traffic ids 1 and 2.
		return 0x20000 + id;
	}
}
