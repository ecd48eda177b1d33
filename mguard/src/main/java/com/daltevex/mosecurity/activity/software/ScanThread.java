/*
 * Filters the manager's package map on a worker thread, sorts the kept apps by label and posts the
 * list to the handler as message 0.
 */
package com.daltevex.mosecurity.activity.software;

import android.os.Handler;

import com.daltevex.mosecurity.model.AppInfo;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Reads the installed apps off the UI thread and hands them, sorted by label, to the handler.
 * System apps are left out unless the manager shows them.
 */
class ScanThread extends Thread {

	private final SoftwareManager manager;
	private final Handler handler;

	ScanThread(SoftwareManager manager, Handler handler) {
		this.manager = manager;
		this.handler = handler;
	}

	@Override
	public void run() {
		List<AppInfo> apps = new ArrayList<AppInfo>();
		// Each map value is cast to AppInfo, so a value of any other type fails the cast.
		for (Object object : manager.loadPackageMap().values()) {
			AppInfo app = (AppInfo) object;
			if (manager.showSystemApps || !app.isSystem())
				apps.add(app);
		}
		// The default-locale Collator orders labels by language rules rather than by raw character
		// codes.
		final Collator collator = Collator.getInstance();
		Collections.sort(apps, new Comparator<AppInfo>() {
			public int compare(AppInfo a, AppInfo b) {
				return collator.compare(a.getLabel().toString(), b.getLabel().toString());
			}
		});
		handler.obtainMessage(0, apps).sendToTarget();
	}
}
