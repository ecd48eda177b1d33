/*
 * Callback a store invokes after its data changes.
 */
package com.ixvatra.security.listener;

/**
 * Told when a store's data changed. It is called on the thread that wrote the change.
 */
public interface DataChangeListener {
	void onDataChanged();
}
