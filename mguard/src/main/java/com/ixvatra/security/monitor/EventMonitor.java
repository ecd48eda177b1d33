/*
 * A single shared instance keeps one list of registrations sorted by descending priority.
 * fireEvent walks a copy of that list and calls each listener registered for the event until one
 * returns non-zero. register and unregister are synchronized, while dispatch runs outside the
 * lock.
 */
package com.ixvatra.security.monitor;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's event bus: listeners register for an event with a priority, and a fired event
 * reaches them from the highest priority down, on the firing thread.
 */
public final class EventMonitor {

	/** The screen went off (arg1 Boolean.FALSE) or on (Boolean.TRUE). */
	public static final int EVENT_SCREEN_CHANGED = 1;
	/** Another app came to the foreground (arg1 its package name). */
	public static final int EVENT_FOREGROUND_CHANGED = 2;
	/** An SMS came from the operator's query address (arg1 the address, arg2 the body). */
	public static final int EVENT_SMS_QUERY = 3;
	/** Time to free memory. */
	public static final int ACCELERATE_EVENT = 4;

	/**
	 * Created when the class loads, so getInstance needs no locking.
	 */
	private static final EventMonitor instance = new EventMonitor();

	private static final class Entry {
		final int event;
		final MonitorListener listener;
		final int priority;

		Entry(int event, MonitorListener listener, int priority) {
			this.event = event;
			this.listener = listener;
			this.priority = priority;
		}
	}

	/**
	 * Holds the registrations of every event together, highest priority first.
	 */
	private final List<Entry> entries = new ArrayList<Entry>();

	private EventMonitor() {
	}

	public static EventMonitor getInstance() {
		return instance;
	}

	public synchronized void register(int event, MonitorListener listener, int priority) {
		int i = 0;
		// Skips entries of equal or higher priority, so equal priorities fire in registration
		// order. With priorities 5, 3, 3, a new 3 goes to index 3 and a new 4 to index 1.
		while (i < entries.size() && entries.get(i).priority >= priority)
			i++;
		entries.add(i, new Entry(event, listener, priority));
	}

	public synchronized void unregister(int event, MonitorListener listener) {
		// Walks backwards so that removing an entry does not shift the entries still to be
		// checked. A listener registered twice for the event loses both entries.
		for (int i = entries.size() - 1; i >= 0; i--) {
			Entry entry = entries.get(i);
			if (entry.event == event && entry.listener == listener)
				entries.remove(i);
		}
	}

	/**
	 * @return the result of the listener that consumed the event, or 0
	 */
	public int fireEvent(int event, Object arg1, Object arg2) {
		List<Entry> copy;
		synchronized (this) {
			// Listeners run on this copy outside the lock, so they may register or unregister
			// without breaking the loop; such changes apply from the next fire.
			copy = new ArrayList<Entry>(entries);
		}
		for (Entry entry : copy) {
			if (entry.event != event)
				continue;
			int result = entry.listener.onMonitorEvent(event, arg1, arg2);
			// The first non-zero result stops dispatch, so lower-priority listeners never see the
			// event.
			if (result != 0)
				return result;
		}
		return 0;
	}
}
