/*
 * Single static call that asks ActivityManager to kill a package's background processes. It needs
 * the KILL_BACKGROUND_PROCESSES permission and leaves processes in the foreground running.
 */
package com.daltevex.mosecurity.util;

import android.app.ActivityManager;

/**
 * Kills the processes of an app.
 */
public final class ProcessKiller {

	private ProcessKiller() {
	}

	public static void kill(ActivityManager activityManager, String packageName) {
		activityManager.killBackgroundProcesses(packageName);
	}
}
