package com.ixvatra.security.cache;

/**
 * The app's shared stores and caches, each reached through a static method.
 */
public final class CacheHolder {

	private CacheHolder() {
	}
}
