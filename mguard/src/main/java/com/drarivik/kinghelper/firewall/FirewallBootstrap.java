/*
 * Opens the app database once ahead of interception, so onCreate builds the tables before the
 * first number lookup or log write.
 */
package com.drarivik.kinghelper.firewall;

import android.content.Context;

import com.ixvatra.security.cache.CacheHolder;

/**
 * Prepares what interception needs before it starts: the app database with the number lists and
 * the intercept logs.
 */
public final class FirewallBootstrap {

	private FirewallBootstrap() {
	}

	public static void init(Context context) {
		CacheHolder.getContactQuery(context).getDatabase();
	}
}
