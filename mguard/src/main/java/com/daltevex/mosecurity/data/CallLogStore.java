/*
 * Static factories that build a new store object on every call. Nothing is cached, so two calls
 * give two objects over the same database. The overloads that take a contact type build the same
 * kind of store as the ones without it.
 */
package com.daltevex.mosecurity.data;

import android.content.Context;

import com.daltevex.mosecurity.data.logs.CallLogManager;
import com.daltevex.mosecurity.data.manager.SmsLogManager;
import com.daltevex.mosecurity.model.CallType;

/**
 * Entry point to the stores of the app database: the call log, the SMS log and the number lists.
 * The stores keep the context given and reach the database only when used, so they may be made
 * in a field initializer of an activity. They share the one database and its change
 * notification, so a change written through one store reaches the observers registered on
 * another.
 */
public final class CallLogStore {

	/**
	 * Private, so the class is only used through its static methods.
	 */
	private CallLogStore() {
	}

	/** The app's call log (intercepted and FRIEND calls). */
	public static CallLogManager callLogDao(Context context) {
		return new CallLogManager(context);
	}

	/**
	 * The app's call log, for a screen of one contact type. The one log holds every type; the
	 * screen picks its records with query(type).
	 */
	public static CallLogManager getCallLogManager(Context context, CallType contactType) {
		// Builds a fresh CallLogManager on each call, the same as callLogDao(context).
		return new CallLogManager(context);
	}

	/** The number lists (BLACK, WHITE, FRIEND). */
	public static ContactDao contactDao(Context context) {
		return new ContactDao(context);
	}

	/** The app's SMS log (intercepted and FRIEND messages). */
	public static SmsLogManager getSmsLogManager(Context context) {
		return new SmsLogManager(context);
	}

	/**
	 * The app's SMS log, for a screen of one contact type. The one log holds every type; the
	 * screen picks its records with query(type).
	 */
	public static SmsLogManager getSmsLogManager(Context context, CallType contactType) {
		// Builds a fresh SmsLogManager on each call, the same as getSmsLogManager(context).
		return new SmsLogManager(context);
	}
}
