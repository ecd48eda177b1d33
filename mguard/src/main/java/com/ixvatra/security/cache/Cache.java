/*
 * One method, get, that yields a value of type T each time it is called.
 */
package com.ixvatra.security.cache;

/**
 * A value read from the system on demand, e.g. the installed apps.
 */
public interface Cache<T> {

	T get();
}
