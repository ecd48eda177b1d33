/*
 * Returns the SMS log manager's query by number as a list.
 */
package com.ixvatra.security.commumgr;

import android.content.Context;

import com.daltevex.mosecurity.data.CallLogStore;

import java.util.Arrays;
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
		// Arrays.asList gives a fixed-size list backed by the returned array, so add and remove
		// throw.
		return Arrays.asList(CallLogStore.getSmsLogManager(context).queryByNumber(number));
	}
}
