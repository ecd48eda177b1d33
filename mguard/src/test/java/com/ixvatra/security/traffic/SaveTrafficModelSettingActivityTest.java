/*
 * Checks SaveTrafficModelSettingActivity, whose list picks one of four saving modes, stores it,
 * and opens the white list from a fifth row. Pressing back applies the stored mode. Modes 0 and 2
 * start a worker thread that toggles every app not on the white list. Mode 1 restores the apps and
 * leaves a monitor listener that toggles them when the screen goes off, while mode 3 restores them
 * and unregisters the listener. The activity keeps its thread, handler and listener in static
 * fields, which tearDown clears so one test's state does not reach the next.
 */
package com.ixvatra.security.traffic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.view.KeyEvent;
import android.widget.ListView;

import com.drarivik.kpref.PrefManager;
import com.drarivik.mguard.R;
import com.ixvatra.security.monitor.EventMonitor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SaveTrafficModelSettingActivityTest {

	/**
	 * Uids of the two launcher apps; the toggled list and the white list hold uids as decimal
	 * strings.
	 */
	static final int APP = 10050;
	static final int WHITE_APP = 10051;

	private Context context;

	/** Puts a launcher app with this uid into the package manager. */
	static void addLauncherApp(Context context, String pkg, int uid) {
		ResolveInfo ri = new ResolveInfo();
		ri.activityInfo = new ActivityInfo();
		ri.activityInfo.packageName = pkg;
		ri.activityInfo.name = pkg + ".Main";
		ri.activityInfo.applicationInfo = new ApplicationInfo();
		ri.activityInfo.applicationInfo.packageName = pkg;
		ri.activityInfo.applicationInfo.uid = uid;
		ri.nonLocalizedLabel = pkg;
		// Registered for the MAIN and LAUNCHER intent, so a query for launcher activities returns
		// it with its uid.
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(context.getPackageManager()).addResolveInfoForIntent(launcher, ri);
	}

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		addLauncherApp(context, "com.example.app", APP);
		addLauncherApp(context, "com.example.white", WHITE_APP);
		AppTrafficManager.getAppTrafficInfos(context, true);
		// WHITE_APP is white-listed, so the toggling must skip it.
		WhiteListHelper.setInWhiteList(WHITE_APP, true);
	}

	@After
	public void tearDown() {
		// Static fields outlive the activity; a listener left on the bus would react to events
		// fired in later tests.
		if (SaveTrafficModelSettingActivity.monitorListener != null) {
			EventMonitor.getInstance().unregister(EventMonitor.EVENT_SCREEN_CHANGED,
					SaveTrafficModelSettingActivity.monitorListener);
			EventMonitor.getInstance().unregister(EventMonitor.EVENT_FOREGROUND_CHANGED,
					SaveTrafficModelSettingActivity.monitorListener);
			SaveTrafficModelSettingActivity.monitorListener = null;
		}
		if (SaveTrafficModelSettingActivity.workerThread != null) {
			SaveTrafficModelSettingActivity.workerThread.quit();
			// Nulling handler as well means pressBackInMode sees no worker until a new one is
			// made.
			SaveTrafficModelSettingActivity.workerThread = null;
			SaveTrafficModelSettingActivity.handler = null;
		}
	}

	private int storedMode() {
		return PrefManager.getPreferences(context).getInt(
				context.getString(R.string.kn_traffis_save_traffic_model_key), -1);
	}

	private List<String> toggled() {
		// The toggled list is comma separated, so contains matches whole uids.
		return Arrays.asList(WhiteListHelper.getToggledList().split(","));
	}

	@Test
	public void aClickSelectsOneModeAndSavesIt() {
		SaveTrafficModelSettingActivity activity = Robolectric
				.buildActivity(SaveTrafficModelSettingActivity.class).setup().get();
		ListView list = activity.getListView();
		// Four modes plus the row that opens the white list.
		assertEquals(5, list.getCount());
		// Nothing stored: the close mode (3) is checked.
		for (int i = 0; i < 4; i++)
			assertEquals(i == 3, AdjustAutoCalcActivityTest.checked(list, i));
		// This order moves the check off a different mode each time and ends on 3, the mode
		// checked when nothing is stored.
		for (int mode : new int[] {1, 2, 0, 3}) {
			shadowOf(list).performItemClick(mode);
			for (int i = 0; i < 4; i++)
				assertEquals(i == mode, AdjustAutoCalcActivityTest.checked(list, i));
			assertEquals(mode, storedMode());
		}
		shadowOf(list).performItemClick(4);
		assertEquals(SaveTrafficWhiteListActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * Stores mode before building the activity, so the back key applies it.
	 */
	private SaveTrafficModelSettingActivity pressBackInMode(int mode) {
		PrefManager.getPreferences(context).edit()
				.putInt(context.getString(R.string.kn_traffis_save_traffic_model_key), mode)
				.commit();
		SaveTrafficModelSettingActivity activity = Robolectric
				.buildActivity(SaveTrafficModelSettingActivity.class).setup().get();
		activity.onKeyDown(KeyEvent.KEYCODE_BACK,
				new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Modes 1 and 3 leave no worker, hence the null check; idling the worker's looper runs its
		// toggling before the caller checks.
		if (SaveTrafficModelSettingActivity.handler != null)
			shadowOf(SaveTrafficModelSettingActivity.handler.getLooper()).idle();
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		return activity;
	}

	private void screenOff() {
		// FALSE is the event value for the screen going off.
		EventMonitor.getInstance().fireEvent(EventMonitor.EVENT_SCREEN_CHANGED, Boolean.FALSE, null);
	}

	@Test
	public void backStartsOrStopsSavingByMode() {
		// Auto (0) and foreground (2): the worker thread marks the apps outside the white list.
		for (int mode : new int[] {0, 2}) {
			// On the second pass, back is pressed while the thread from the first pass is still
			// running.
			pressBackInMode(mode);
			assertTrue(toggled().contains(APP + ""));
			assertFalse(toggled().contains(WHITE_APP + ""));
			assertTrue(SaveTrafficModelSettingActivity.workerThread.isAlive());
			assertNotNull(SaveTrafficModelSettingActivity.monitorListener);
		}

		// Screen off (1): the toggled apps are restored and the thread stopped; the listener
		// marks them again when the screen goes off.
		pressBackInMode(1);
		assertFalse(toggled().contains(APP + ""));
		assertNull(SaveTrafficModelSettingActivity.workerThread);
		screenOff();
		assertTrue(toggled().contains(APP + ""));
		assertFalse(toggled().contains(WHITE_APP + ""));

		// Close (3): restored, and the listener is off the bus.
		pressBackInMode(3);
		assertFalse(toggled().contains(APP + ""));
		assertNull(SaveTrafficModelSettingActivity.monitorListener);
		screenOff();
		// With the listener gone, the screen event changes nothing.
		assertFalse(toggled().contains(APP + ""));
	}
}
