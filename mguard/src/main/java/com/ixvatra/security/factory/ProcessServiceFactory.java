/*
 * Builds an AppProcessProvider. On each call it asks ActivityManager for the running app processes
 * and PackageManager for each package they host, and returns one ProcessInfo per package. Nothing
 * is cached, so every getAppProcesses call reads the system again.
 */
package com.ixvatra.security.factory;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.daltevex.mosecurity.data.AppProcessProvider;
import com.ixvatra.security.model.ProcessInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Gives the process services.
 */
public final class ProcessServiceFactory {

	private ProcessServiceFactory() {
	}

	/**
	 * The running app processes, one ProcessInfo per installed package they run; a package is
	 * killable unless it is a system app or this app.
	 */
	public static AppProcessProvider getAppProcessProvider(final Context context) {
		return new AppProcessProvider() {
			@Override
			public List<ProcessInfo> getAppProcesses() {
				ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
				PackageManager pm = context.getPackageManager();
				// Keyed by package, so a package shared by several processes appears once, in the
				// order first seen.
				Map<String, ProcessInfo> infos = new LinkedHashMap<String, ProcessInfo>();
				List<RunningAppProcessInfo> running = am.getRunningAppProcesses();
				// When there is no running list, the result is an empty list rather than null.
				if (running == null)
					return new ArrayList<ProcessInfo>();
				for (RunningAppProcessInfo process : running) {
					if (process.pkgList == null)
						continue;
					for (String pkg : process.pkgList) {
						if (pkg == null || infos.containsKey(pkg))
							continue;
						try {
							ApplicationInfo app = pm.getApplicationInfo(pkg, 0);
							// A system package or this app's own package is marked not killable;
							// any other package is killable.
							boolean system = (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
							infos.put(pkg, new ProcessInfo(pkg,
									!system && !pkg.equals(context.getPackageName())));
						} catch (PackageManager.NameNotFoundException e) {
							// not an installed package: nothing to report
						}
					}
				}
				// The map's values are copied into a new ArrayList, so the caller gets a plain
				// list apart from the map.
				return new ArrayList<ProcessInfo>(infos.values());
			}
		};
	}
}
