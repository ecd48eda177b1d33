/*
 * Checks which packages the process provider lists from the running processes. Package names are
 * gathered from each process's package list in order of first appearance, repeats are listed once,
 * and names that are not installed are dropped.
 */
package com.ixvatra.security.factory;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.ixvatra.security.model.ProcessInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProcessServiceFactoryTest {

	/** Which packages are killable is AccelerateServiceTest's; this checks which are listed. */
	@Test
	public void listsEachRunningInstalledPackageOnce() {
		Application app = RuntimeEnvironment.getApplication();
		for (String name : new String[] { "com.example.notes", "com.android.phone", "com.example.idle" }) {
			PackageInfo info = new PackageInfo();
			info.packageName = name;
			info.applicationInfo = new ApplicationInfo();
			info.applicationInfo.packageName = name;
			shadowOf(app.getPackageManager()).installPackage(info);
		}
		// "shared" carries notes and phone, "notes" repeats notes, and "gone" names a package
		// never installed, giving [notes, phone].
		shadowOf((ActivityManager) app.getSystemService(ActivityManager.class)).setProcesses(Arrays.asList(
				new RunningAppProcessInfo("shared", 1, new String[] { "com.example.notes", "com.android.phone" }),
				new RunningAppProcessInfo("notes", 2, new String[] { "com.example.notes" }),
				new RunningAppProcessInfo("gone", 4, new String[] { "com.example.uninstalled" })));

		List<String> listed = new ArrayList<String>();
		for (ProcessInfo info : ProcessServiceFactory.getAppProcessProvider(app).getAppProcesses())
			listed.add(info.getPackageName());
		assertEquals(Arrays.asList("com.example.notes", "com.android.phone"), listed);
	}
}
