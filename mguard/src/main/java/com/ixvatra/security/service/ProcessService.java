/*
 * Handles one-shot start requests. onStartCommand reads the type extra and then does one of two
 * things: it starts a package's launch activity as a new task, or it pushes the current free
 * memory into every placed process widget. After either, or neither, it stops itself for that
 * start id. No binding is offered, and a null intent or an unknown type does nothing but stop.
 */
package com.ixvatra.security.service;

import android.app.ActivityManager;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.daltevex.mosecurity.activity.process.ProcessWidget;
import com.drarivik.mguard.R;
import com.ixvatra.security.util.FlowFormat;

/**
 * Runs process work asked for by the screens and the widget: extra "process_service_type" is
 * "launch" (start the app of extra "PACKAGE_NAME") or "update" (show the free memory in the process
 * widgets).
 */
public class ProcessService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A restarted service can get a null intent, which then takes neither branch.
		String type = intent == null ? null : intent.getStringExtra("process_service_type");
		if ("launch".equals(type)) {
			Intent launch = getPackageManager().getLaunchIntentForPackage(
					intent.getStringExtra("PACKAGE_NAME"));
			// A package with no launcher activity, or one not installed, gives null, and nothing
			// starts.
			if (launch != null)
				startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		} else if ("update".equals(type)) {
			updateWidgets();
		}
		// stopSelf with the start id stops only if no later start has arrived, so overlapping
		// requests each still run.
		stopSelf(startId);
		return START_NOT_STICKY;
	}

	private void updateWidgets() {
		ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
		((ActivityManager) getSystemService(ACTIVITY_SERVICE)).getMemoryInfo(memory);
		RemoteViews views = new RemoteViews(getPackageName(), R.layout.process_widget);
		views.setTextViewText(R.id.widget_memory,
				getString(R.string.pm_widget_memory_format, FlowFormat.format(memory.availMem)));
		AppWidgetManager manager = AppWidgetManager.getInstance(this);
		// One RemoteViews is applied to every widget id of ProcessWidget; with none placed the
		// array is empty and nothing changes.
		manager.updateAppWidget(manager.getAppWidgetIds(new ComponentName(this, ProcessWidget.class)), views);
	}
}
