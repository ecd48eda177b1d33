/*
 * Tests AccelerateService: timed clearing after the chosen interval, clearing on screen-off
 * through the EventMonitor bus, the interval choices and the timing switch. Setup installs a user
 * app and a system app, lists them and the app's own process as running, and registers one
 * listener for the screen and accelerate events. Teardown removes that listener and destroys the
 * service, so no timer or listener reaches a later test. A clear is seen in the preferences the
 * service writes: killCount, clearmemory and cleartime.
 */
package com.ixvatra.security.process;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.ixvatra.security.monitor.EventMonitor;
import com.ixvatra.security.monitor.MonitorListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivityManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AccelerateServiceTest {

	private Application app;
	private ShadowActivityManager activityManager;
	private SharedPreferences prefs;
	private ServiceController<AccelerateService> controller;
	private final List<Object> busEvents = new ArrayList<Object>();
	private final MonitorListener busListener = new MonitorListener() {
		public int onMonitorEvent(int event, Object arg1, Object arg2) {
			// Records "accelerate" for ACCELERATE_EVENT, otherwise arg1, the screen state Boolean.
			busEvents.add(event == EventMonitor.ACCELERATE_EVENT ? "accelerate" : arg1);
			return 0;
		}
	};

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		install("com.example.notes", 0);
		install("com.android.phone", ApplicationInfo.FLAG_SYSTEM);
		activityManager = shadowOf((ActivityManager) app.getSystemService(ActivityManager.class));
		// Notes is a user app, phone has FLAG_SYSTEM, and the third process is this app's own.
		activityManager.setProcesses(Arrays.asList(process("com.example.notes", 2001),
				process("com.android.phone", 2002), process(app.getPackageName(), 2003)));
		prefs = PreferenceManager.getDefaultSharedPreferences(app);
		EventMonitor.getInstance().register(EventMonitor.EVENT_SCREEN_CHANGED, busListener, 0);
		EventMonitor.getInstance().register(EventMonitor.ACCELERATE_EVENT, busListener, 0);
	}

	@After
	public void tearDown() {
		EventMonitor.getInstance().unregister(EventMonitor.EVENT_SCREEN_CHANGED, busListener);
		EventMonitor.getInstance().unregister(EventMonitor.ACCELERATE_EVENT, busListener);
		if (controller != null)
			controller.destroy();
	}

	private void install(String packageName, int flags) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		info.applicationInfo.flags = flags;
		shadowOf(app.getPackageManager()).installPackage(info);
	}

	private static RunningAppProcessInfo process(String name, int pid) {
		return new RunningAppProcessInfo(name, pid, new String[] { name });
	}

	private AccelerateService start(boolean timing, String interval) {
		// commit writes synchronously, so the service reads these values in create and
		// startCommand.
		prefs.edit().putBoolean("isTimingAccelerate", timing).putString("set_accelerate_interval", interval).commit();
		controller = Robolectric.buildService(AccelerateService.class, new Intent(app, AccelerateService.class));
		return controller.create().startCommand(0, 1).get();
	}

	private void assertCleared() {
		// One kill, and the last background package killed is notes: the system app and this app's
		// own process are spared.
		assertEquals(1, prefs.getInt("killCount", -1));
		assertEquals("0.50MB", prefs.getString("clearmemory", null));
		assertTrue(prefs.getLong("cleartime", 0) > 0);
		assertEquals("com.example.notes", activityManager.getBackgroundPackage());
	}

	@Test
	public void timerKillsKillableProcessesAfterTheChosenInterval() {
		AccelerateService service = start(true, "1");
		// Choice "1" is two hours: after 119 minutes on the service handler's clock nothing is
		// cleared, and the 120th minute triggers the clear.
		shadowOf(service.handler.getLooper()).idleFor(Duration.ofMinutes(119));
		assertFalse(prefs.contains("killCount"));
		shadowOf(service.handler.getLooper()).idleFor(Duration.ofMinutes(1));
		assertCleared();
	}

	@Test
	public void screenOffFiresScreenEventAndAccelerates() throws Exception {
		start(true, "0");
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		shadowOf(Looper.getMainLooper()).idle();
		// The bus is synchronous: no ACCELERATE_EVENT on screen-on means no clearing.
		assertEquals(Arrays.asList((Object) Boolean.TRUE), busEvents);

		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(Looper.getMainLooper()).idle();
		// Screen-off fires the screen event with FALSE, then ACCELERATE_EVENT.
		assertEquals(Arrays.asList((Object) Boolean.TRUE, Boolean.FALSE, "accelerate"), busEvents);
		// Clearing finishes off the main thread, so the preferences are polled up to 500 times at
		// 10 ms.
		for (int i = 0; i < 500 && !prefs.contains("killCount"); i++)
			Thread.sleep(10);
		assertCleared();
	}

	@Test
	public void intervalChoicesAndTimingSwitch() throws InterruptedException {
		String[] choices = { "0", "1", "2", "3", "7" };
		long[] hours = { 0, 2, 4, 6, 0 };
		for (int i = 0; i < choices.length; i++) {
			// Hours become milliseconds, e.g. "2" gives 4 h, 14 400 000 ms; "7" maps to 0, like
			// "0".
			assertEquals(hours[i] * 60 * 60 * 1000, start(true, choices[i]).intervalMillis);
			// Each service is destroyed before the next starts, so only one is ever on the bus.
			controller.destroy();
		}
		// with timing off nothing listens, and the stopped services left the bus: ACCELERATE_EVENT
		// clears nothing
		start(false, "1");
		// Fired by hand; after 300 ms no clear has been written.
		EventMonitor.getInstance().fireEvent(EventMonitor.ACCELERATE_EVENT, null, null);
		Thread.sleep(300);
		assertFalse(prefs.contains("killCount"));
	}
}
