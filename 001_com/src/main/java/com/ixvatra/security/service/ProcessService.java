package com.ixvatra.security.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Runs process work asked for by the screens and the widget: extra "process_service_type" is
 * "launch" (start the app of extra "PACKAGE_NAME").
 */
public class ProcessService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		String type = intent == null ? null : intent.getStringExtra("process_service_type");
		if ("launch".equals(type)) {
			Intent launch = getPackageManager().getLaunchIntentForPackage(
					intent.getStringExtra("PACKAGE_NAME"));
			if (launch != null)
				startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		}
		stopSelf(startId);
		return START_NOT_STICKY;
	}
}
