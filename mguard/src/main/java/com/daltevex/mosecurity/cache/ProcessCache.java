/*
 * Keys ProcessModels by package name in a HashMap guarded by the object's own lock, so the loader
 * thread and the screen can call it at the same time. A second model with the same package name
 * replaces the first.
 */
package com.daltevex.mosecurity.cache;

import com.daltevex.mosecurity.model.ProcessModel;

import java.util.HashMap;
import java.util.Map;

/**
 * The packages the process list keeps out of the user view (system packages and this app), by
 * package name. Filled from the loader thread, read by it, closed by the screen.
 */
public class ProcessCache {

	private final Map<String, ProcessModel> models = new HashMap<String, ProcessModel>();

	public synchronized void add(ProcessModel model) {
		models.put(model.getPackageName(), model);
	}

	public synchronized boolean contains(String packageName) {
		return models.containsKey(packageName);
	}

	public synchronized void close() {
		models.clear();
	}
}
