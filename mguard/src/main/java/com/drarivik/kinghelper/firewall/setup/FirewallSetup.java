/*
 * Holds one application context in a static field from init until release, so code without a
 * context of its own can reach it. getContext returns null outside that span.
 */
package com.drarivik.kinghelper.firewall.setup;

import android.content.Context;

/**
 * Keeps the application context while the firewall service runs.
 */
public final class FirewallSetup {

	private static Context context;

	private FirewallSetup() {
	}

	public static void init(Context appContext) {
		context = appContext;
	}

	public static void release() {
		context = null;
	}

	/**
	 * @return the kept context, or null when the service is not running
	 */
	public static Context getContext() {
		return context;
	}
}
