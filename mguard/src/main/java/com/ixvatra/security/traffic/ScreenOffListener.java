/*
 * Acts only on EVENT_SCREEN_CHANGED with arg1 equal to Boolean.FALSE, which also rejects a null
 * arg1. It then runs SaveTrafficTask on the caller's thread. Every event returns 0.
 */
package com.ixvatra.security.traffic;

import com.ixvatra.security.monitor.EventMonitor;

/**
 * Listens on the event bus while a save-traffic mode is on: when the screen goes off, the apps
 * outside the white list are marked toggled as SaveTrafficTask does.
 */
public class ScreenOffListener implements com.ixvatra.security.monitor.MonitorListener {

	@Override
	public int onMonitorEvent(int event, Object arg1, Object arg2) {
		if (event == EventMonitor.EVENT_SCREEN_CHANGED && Boolean.FALSE.equals(arg1))
			new SaveTrafficTask().run();
		return 0;
	}
}
