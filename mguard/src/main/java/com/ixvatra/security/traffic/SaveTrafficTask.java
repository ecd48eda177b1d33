/*
 * Reads the shared app list, sets toggled on each uid outside the white list, and writes all
 * toggled flags back. Flags are only ever set here, so an app already toggled stays toggled even
 * when it is white-listed.
 */
package com.ixvatra.security.traffic;

import android.content.Context;

/**
 * Applies a save-traffic mode: every launcher app outside the white list is marked toggled
 * (network cut). Cutting the network itself needs root on a device and is not done here.
 */
public class SaveTrafficTask implements Runnable {

	@Override
	public void run() {
		// The context comes from WhiteListHelper, not from a caller.
		Context context = WhiteListHelper.getContext();
		AppTrafficInfo[] infos = AppTrafficManager.getAppTrafficInfos(context, false);
		for (AppTrafficInfo info : infos) {
			if (!WhiteListHelper.isInWhiteList(info.uid))
				info.toggled = true;
		}
		AppTrafficManager.updateAppTrafficInfos(context, false);
	}
}
