/*
 * Builds, caches and saves the launcher apps for the save-traffic feature. getAppTrafficInfos
 * queries launcher activities, keeps the first one per uid and reads each toggled flag from
 * WhiteListHelper. The resulting array is kept in a static field, and the same instance goes to
 * every caller. Both methods lock on the class. Edits that callers make to entries reach storage
 * only through updateAppTrafficInfos.
 */
package com.ixvatra.security.traffic;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The launcher apps, one entry per uid, read once and shared by the save-traffic screens and
 * tasks; callers edit the entries and write them back with updateAppTrafficInfos.
 */
public final class AppTrafficManager {

	/**
	 * Null before the first read, and again after updateAppTrafficInfos with refresh true.
	 */
	private static AppTrafficInfo[] infos;

	private AppTrafficManager() {
	}

	/**
	 * @param refresh true to read the apps again instead of returning the shared list
	 */
	public static synchronized AppTrafficInfo[] getAppTrafficInfos(Context context, boolean refresh) {
		if (infos == null || refresh) {
			// WhiteListHelper is initialised before isToggled is read from it.
			WhiteListHelper.init(context);
			PackageManager pm = context.getPackageManager();
			Intent launcher = new Intent(Intent.ACTION_MAIN);
			launcher.addCategory(Intent.CATEGORY_LAUNCHER);
			List<ResolveInfo> activities = pm.queryIntentActivities(launcher, 0);
			List<AppTrafficInfo> list = new ArrayList<AppTrafficInfo>();
			Set<Integer> uids = new HashSet<Integer>();
			for (ResolveInfo ri : activities) {
				ApplicationInfo app = ri.activityInfo.applicationInfo;
				// An app with several launcher activities, or apps sharing a uid, give one entry,
				// with the first activity's label and icon.
				if (!uids.add(app.uid))
					continue;
				AppTrafficInfo info = new AppTrafficInfo();
				info.uid = app.uid;
				info.label = ri.loadLabel(pm).toString();
				info.drawable = ri.loadIcon(pm);
				info.toggled = WhiteListHelper.isToggled(app.uid);
				list.add(info);
			}
			// A new array replaces the old one, so entries in arrays handed out earlier are no
			// longer the shared ones.
			infos = list.toArray(new AppTrafficInfo[list.size()]);
		}
		return infos;
	}

	/**
	 * Stores the toggled state of every shared entry.
	 *
	 * @param refresh true to read the apps again on the next getAppTrafficInfos
	 */
	public static synchronized void updateAppTrafficInfos(Context context, boolean refresh) {
		WhiteListHelper.init(context);
		if (infos != null) {
			// Every entry is written, changed or not.
			for (AppTrafficInfo info : infos)
				WhiteListHelper.setToggled(info.uid, info.toggled);
		}
		if (refresh)
			infos = null;
	}
}
