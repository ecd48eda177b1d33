/*
 * Checks EventMonitor dispatch. Listeners of one event are called from the highest priority down,
 * and a non-zero return stops the dispatch and becomes fireEvent's result. Listeners of other
 * events are not called, and unregistered ones no longer are. The singleton is shared, so the
 * finally block unregisters every listener.
 */
package com.ixvatra.security.monitor;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EventMonitorTest {

	private final List<String> calls = new ArrayList<String>();

	/**
	 * Records "name:arg1" in calls and returns the given result.
	 */
	private MonitorListener listener(final String name, final int result) {
		return new MonitorListener() {
			public int onMonitorEvent(int event, Object arg1, Object arg2) {
				calls.add(name + ":" + arg1);
				return result;
			}
		};
	}

	@Test
	public void highestPriorityFirstAndNonZeroConsumes() {
		EventMonitor bus = EventMonitor.getInstance();
		MonitorListener low = listener("low", 0);
		MonitorListener high = listener("high", 0);
		MonitorListener other = listener("other", 0);
		bus.register(EventMonitor.EVENT_SMS_QUERY, low, 0);
		// 0x4FFFFFFF outranks 0, so high runs first although it was registered second.
		bus.register(EventMonitor.EVENT_SMS_QUERY, high, 0x4FFFFFFF);
		bus.register(EventMonitor.EVENT_FOREGROUND_CHANGED, other, 0);
		try {
			assertEquals(0, bus.fireEvent(EventMonitor.EVENT_SMS_QUERY, "a", null));
			assertEquals(Arrays.asList("high:a", "low:a"), calls);

			MonitorListener consumer = listener("consumer", 7);
			// Priority 5 lies between high and low; its 7 ends the dispatch, so low is not called.
			bus.register(EventMonitor.EVENT_SMS_QUERY, consumer, 5);
			calls.clear();
			assertEquals(7, bus.fireEvent(EventMonitor.EVENT_SMS_QUERY, "b", null));
			assertEquals(Arrays.asList("high:b", "consumer:b"), calls);

			bus.unregister(EventMonitor.EVENT_SMS_QUERY, consumer);
			bus.unregister(EventMonitor.EVENT_SMS_QUERY, high);
			calls.clear();
			assertEquals(0, bus.fireEvent(EventMonitor.EVENT_SMS_QUERY, "c", null));
			assertEquals(Arrays.asList("low:c"), calls);
		} finally {
			bus.unregister(EventMonitor.EVENT_SMS_QUERY, low);
			bus.unregister(EventMonitor.EVENT_SMS_QUERY, high);
			bus.unregister(EventMonitor.EVENT_FOREGROUND_CHANGED, other);
		}
	}
}
