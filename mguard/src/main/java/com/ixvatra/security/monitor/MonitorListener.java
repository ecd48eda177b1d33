package com.ixvatra.security.monitor;

/**
 * Receives the events of EventMonitor that it registered for.
 */
public interface MonitorListener {

	/**
	 * @return 0 to let the event go on to the next listener, anything else to consume it
	 */
	int onMonitorEvent(int event, Object arg1, Object arg2);
}
