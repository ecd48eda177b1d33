/*
 * Static entry points to the app's shared objects. One ContactQuery is kept per application
 * context, a new ProcessCache is made on each call, and two Cache views over the package manager
 * rescan the installed apps on every get. Only the ContactQuery field is shared state, and the
 * class lock guards it.
 */
package com.ixvatra.security.cache;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.daltevex.mosecurity.cache.ProcessCache;
import com.daltevex.mosecurity.db.ContactQuery;
import com.daltevex.mosecurity.model.AppInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's shared stores and caches, each reached through a static method.
 */
public final class CacheHolder {

	private CacheHolder() {
	}

	private static ContactQuery contactQuery;

	/**
	 * The app database of the call/SMS side, one per application.
	 */
	public static synchronized ContactQuery getContactQuery(Context context) {
		// The check compares against the application context, not the caller's, so all activities
		// of one app share one ContactQuery; a different application context replaces it.
		Context app = context.getApplicationContext();
		if (contactQuery == null || contactQuery.getContext() != app) {
			contactQuery = new ContactQuery(app);
		}
		return contactQuery;
	}

	/**
	 * A new process cache for the screen; the screen closes it when it is destroyed.
	 */
	public static ProcessCache open(Context context) {
		return new ProcessCache();
	}

	/**
	 * The installed apps, system apps included. Each get() reads them anew.
	 */
	public static Cache<List<AppInfo>> appCache(Context context) {
		final PackageManager pm = context.getPackageManager();
		return new Cache<List<AppInfo>>() {
			public List<AppInfo> get() {
				List<AppInfo> apps = new ArrayList<AppInfo>();
				// Flag 0 asks for no extra data. FLAG_SYSTEM marks apps that are part of the
				// system image.
				for (ApplicationInfo info : pm.getInstalledApplications(0))
					apps.add(new AppInfo(info.packageName, info.loadLabel(pm), info.loadIcon(pm),
							(info.flags & ApplicationInfo.FLAG_SYSTEM) != 0));
				return apps;
			}
		};
	}

	/**
	 * The bytes the installed apps' package files take.
	 */
	public static Cache<Long> sizeCache(Context context) {
		final PackageManager pm = context.getPackageManager();
		return new Cache<Long>() {
			public Long get() {
				long size = 0;
				// An app without a sourceDir adds nothing, and File.length gives 0 for a missing
				// file. So apps of 2 MB and 3 MB plus one missing file sum to 5 MB.
				for (ApplicationInfo info : pm.getInstalledApplications(0))
					if (info.sourceDir != null)
						size += new File(info.sourceDir).length();
				return size;
			}
		};
	}
}
