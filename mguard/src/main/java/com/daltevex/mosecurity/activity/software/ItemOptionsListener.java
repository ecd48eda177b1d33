/*
 * Holds one app, fixed at construction, and maps the chosen dialog index to an action on that
 * app's package name through the manager. Other indexes do nothing.
 */
package com.daltevex.mosecurity.activity.software;

import android.content.DialogInterface;

import com.daltevex.mosecurity.model.AppInfo;
import com.ixvatra.security.util.AppIntentFactory;

/**
 * The operation dialog's choices for one app: 0 run, 1 detail (the system's app-details screen,
 * request code 2), 2 uninstall.
 */
class ItemOptionsListener implements DialogInterface.OnClickListener {

	private final SoftwareManager manager;
	private final AppInfo app;

	ItemOptionsListener(SoftwareManager manager, AppInfo app) {
		this.manager = manager;
		this.app = app;
	}

	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			manager.launchPackage(app.getPackageName());
			break;
		case 1:
			// The result of this request comes back to the manager's onActivityResult with request
			// code 2.
			manager.startActivityForResult(AppIntentFactory.forPackage(app.getPackageName()), 2);
			break;
		case 2:
			manager.uninstallPackage(app.getPackageName());
			break;
		}
	}
}
