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

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ProcessServiceFactoryTest {

	@Test
	public void onlyRunningUserAppsOtherThanThisOneAreKillable() {
		Application app = RuntimeEnvironment.getApplication();
		for (String name : new String[] { "com.example.notes", "com.android.phone", "com.example.idle" }) {
			PackageInfo info = new PackageInfo();
			info.packageName = name;
			info.applicationInfo = new ApplicationInfo();
			info.applicationInfo.packageName = name;
			info.applicationInfo.flags = name.startsWith("com.android") ? ApplicationInfo.FLAG_SYSTEM : 0;
			shadowOf(app.getPackageManager()).installPackage(info);
		}
		shadowOf((ActivityManager) app.getSystemService(ActivityManager.class)).setProcesses(Arrays.asList(
				new RunningAppProcessInfo("shared", 1, new String[] { "com.example.notes", "com.android.phone" }),
				new RunningAppProcessInfo("notes", 2, new String[] { "com.example.notes" }),
				new RunningAppProcessInfo("own", 3, new String[] { app.getPackageName() }),
				new RunningAppProcessInfo("gone", 4, new String[] { "com.example.uninstalled" })));

		Map<String, Boolean> killable = new LinkedHashMap<String, Boolean>();
		for (ProcessInfo info : ProcessServiceFactory.getAppProcessProvider(app).getAppProcesses())
			killable.put(info.getPackageName(), info.isKillable());
		Map<String, Boolean> expected = new LinkedHashMap<String, Boolean>();
		expected.put("com.example.notes", true);
		expected.put("com.android.phone", false);
		expected.put(app.getPackageName(), false);
		assertEquals(expected, killable);
	}
}
