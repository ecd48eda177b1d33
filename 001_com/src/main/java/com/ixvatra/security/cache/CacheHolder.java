package com.ixvatra.security.cache;

import android.content.Context;

import com.daltevex.mosecurity.cache.ProcessCache;

/**
 * The app's shared stores and caches, each reached through a static method.
 */
public final class CacheHolder {

	private CacheHolder() {
	}

	/**
	 * A new process cache for the screen; the screen closes it when it is destroyed.
	 */
	public static ProcessCache open(Context context) {
		return new ProcessCache();
	}
}
