/*
 * Immutable value for one call-log row. CallLogManager.select builds it in column order, and
 * FirewallCore reads it back to post a notification. hashCode depends on the row id alone and
 * equals is not overridden, so two loads of the same row hash alike but are not equal.
 */
package com.daltevex.mosecurity.model;

import android.content.Context;

/**
 * One row of the app's call log: an intercepted call or a private (FRIEND) one.
 */
public class CallLogRecord {
	private final int id;
	private final String number;
	private final long date;
	/**
	 * The list the number was on when the call was logged (BLACK, SHADINESS or FRIEND), read back
	 * from the stored name.
	 */
	private final CallType listType;
	private final int callDirection;
	private final long talkDuration;
	private final long ringDuration;

	/**
	 * @param callDirection a CallLog.Calls type: 1 incoming, 2 outgoing, 3 missed
	 * @param talkDuration in ms
	 * @param ringDuration in ms
	 */
	public CallLogRecord(int id, String number, long date, CallType listType, int callDirection,
			long talkDuration, long ringDuration) {
		this.id = id;
		this.number = number;
		this.date = date;
		this.listType = listType;
		this.callDirection = callDirection;
		this.talkDuration = talkDuration;
		this.ringDuration = ringDuration;
	}

	/** The row id in the app database. */
	public int getId() {
		return id;
	}

	public String getNumber() {
		return number;
	}

	/** Time of the call in ms since the epoch. */
	public long getDate() {
		return date;
	}

	/**
	 * The number's home area. The app ships no number-area data, so this is the empty string.
	 */
	public String getLocation(Context context) {
		return "";
	}

	public CallType getListType() {
		return listType;
	}

	/** 1 incoming, 2 outgoing, 3 missed (the CallLog.Calls types). */
	public int getCallDirection() {
		return callDirection;
	}

	/** Talk time in ms. */
	public long getTalkDuration() {
		return talkDuration;
	}

	/** Ring time in ms. */
	public long getRingDuration() {
		return ringDuration;
	}

	/**
	 * From the row id, so the same record has the same hash on every load: notifications about it
	 * are posted and cancelled under this value. Offset so call ids, whose table also counts from 1,
	 * do not collide with the other log's or the traffic notifications (ids 1 and 2).
	 */
	@Override
	public int hashCode() {
		// Example: call row 5 gives 0x10005 (65541), while SMS row 5 gives 0x20005. The two ranges
		// stay apart until an id reaches 0x10000.
		return 0x10000 + id;
	}
}
