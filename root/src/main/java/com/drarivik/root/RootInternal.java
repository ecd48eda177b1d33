/*
 * Enables or disables one app component through the system package manager binder. main stores the
 * arguments in static fields, which run then reads to choose the command.
 */
package com.drarivik.root;

import android.content.ComponentName;
import android.content.pm.IPackageManager;
import android.content.pm.PackageManager;
import android.os.ServiceManager;

public class RootInternal {

	private static int mArgcnt;
	private static String[] mArgs;
	private IPackageManager mPkgMgr;
	
	public static void main(String[] args) throws Exception {
		mArgcnt = args.length;
		mArgs = args;
		new RootInternal().run();
	}
	
	private void run() {

		mPkgMgr = IPackageManager.Stub.asInterface(ServiceManager.getService("package"));
		// With fewer than two arguments the tool exits quietly. Extra arguments are ignored, and a
		// command other than enable or disable, in any letter case, does nothing.
		if(mArgcnt < 2)
			return;
		String cmd = mArgs[0];
		String componentName = mArgs[1];
		if(cmd.equalsIgnoreCase("enable"))
			enableComponent(componentName);
		if(cmd.equalsIgnoreCase("disable"))
			disableComponent(componentName);
		
	}
	
	private void disableComponent(String componentString) {
        // Expects the flattened form, such as com.example/.MainActivity; unparseable text yields
        // null and the method returns without output.
        ComponentName componentName = ComponentName.unflattenFromString(componentString);
		if(componentName == null)
			return;
		try {
			  mPkgMgr.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0, 0, "android");
		} catch (Exception e) {
			// Errors are only printed, so the caller gets no failure status.
			e.printStackTrace();
		}
	}
	private void enableComponent(String componentString) {
		ComponentName componentName = ComponentName.unflattenFromString(componentString);
		if(componentName == null)
			return;
		try {
			mPkgMgr.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, 0, 0, "android");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
