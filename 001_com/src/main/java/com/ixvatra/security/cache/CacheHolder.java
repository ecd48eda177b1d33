package com.ixvatra.security.cache;

import android.content.Context;

import com.daltevex.mosecurity.db.ContactQuery;

/**
 * The app's shared stores and caches, each reached through a static method.
 */
public final class CacheHolder {

	private CacheHolder() {
	}

	private static ContactQuery contactQuery;

	/**
	 * The app database of the call/SMS side, one per application.
	 */
	public static synchronized ContactQuery getContactQuery(Context context) {
		Context app = context.getApplicationContext();
		if (contactQuery == null || contactQuery.getContext() != app) {
			contactQuery = new ContactQuery(app);
		}
		return contactQuery;
	}
}
