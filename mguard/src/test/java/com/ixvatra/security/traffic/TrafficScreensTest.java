/*
 * Drives the traffic screens through Robolectric: the tab host, the list of cycle use and per-app
 * traffic, the settings form and the warning dialog. State goes through the app itself:
 * TrafficConfig is saved in the application, counters are stored by broadcasting through
 * TrafficUpdaterTest.update, and rows are written straight into its database. Each test therefore
 * builds its data before it sets up the activity under test. Clicks are checked by the activity
 * they start, read from the shadow, or by what TrafficConfig.load returns afterwards.
 */
package com.ixvatra.security.traffic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.drarivik.mguard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TrafficScreensTest {
	/**
	 * The Robolectric application; the config, the database and the notification manager are all
	 * reached through it.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Throws a ClassCastException if the view with that id is not a TextView.
	 */
	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void tabsHoldTheListAndTheSettings() {
		// setup() runs the activity to resumed, so the tabs exist before getTabHost is read.
		TabHost tabs = Robolectric.buildActivity(TrafficTabActivity.class).setup().get().getTabHost();
		assertEquals("list", tabs.getCurrentTabTag());
		assertEquals(TrafficListActivity.class.getName(), tabContent(tabs));
		// Tab 0, the list, is current after setup; tab 1 is the settings tab.
		tabs.setCurrentTab(1);
		assertEquals("setting", tabs.getCurrentTabTag());
		assertEquals(TrafficSettingActivity.class.getName(), tabContent(tabs));
	}

	/** The activity the current tab shows. */
	private static String tabContent(TabHost tabs) {
		// The shadow of the current TabSpec gives the intent set as its content, and that intent's
		// component names the activity shown.
		return shadowOf(shadowOf(tabs).getCurrentTabSpec()).getContentAsIntent().getComponent().getClassName();
	}

	@Test
	public void listShowsTheCycleUseAndTheTrafficOfEachApp() {
		// Advances the main looper's clock three days before any counters are stored, as
		// TrafficUpdaterTest does in its setup.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofDays(3));
		TrafficConfig config = TrafficConfig.load(app);
		// 10240 bytes is 10 KB, so after the 2 KB stored below the list shows 8.00KB remaining.
		config.monthlyLimit = 10240;
		TrafficConfig.save(app, config);
		// A first update at 0, then one at 1024 received and 1024 sent: the 2048-byte difference
		// is the cycle use, shown as 2.00KB and later passed as month_used.
		TrafficUpdaterTest.update(app, 0, 0);
		TrafficUpdaterTest.update(app, 1024, 1024);
		PackageInfo maps = new PackageInfo();
		maps.packageName = "com.example.maps";
		maps.applicationInfo = new ApplicationInfo();
		maps.applicationInfo.packageName = maps.packageName;
		// Uid 10077 ties the package to the tb_chip row inserted below; setPackagesForUid lets the
		// package manager map the uid back to the package and its label.
		maps.applicationInfo.uid = 10077;
		maps.applicationInfo.nonLocalizedLabel = "Maps";
		shadowOf(app.getPackageManager()).installPackage(maps);
		shadowOf(app.getPackageManager()).setPackagesForUid(10077, maps.packageName);
		SQLiteDatabase db = TrafficUpdaterTest.db(app);
		// One tb_chip row for uid 10077, dated now, with st 1024 and rc 2048; the list shows their
		// sum, 3072 bytes, as 3.00KB.
		db.execSQL("INSERT INTO tb_chip (uid, date, st, rc, lst, lrc, trc, tst) VALUES (10077, ?, 1024, 2048, 0, 0, 0, 0)",
				new Object[] { System.currentTimeMillis() });
		db.close();

		// A debuggable build copies the database into the app's own external folder.
		app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
		// FLAG_DEBUGGABLE has to be set before setup, because the copied file is checked straight
		// after it.
		TrafficListActivity list = Robolectric.buildActivity(TrafficListActivity.class).setup().get();
		assertTrue(new File(app.getExternalFilesDir(null), "mosecurity_traffic.db").length() > 0);
		ListView lv = list.getExpandableListView();
		// Three rows: the cycle summary, the per-app header and the one app.
		assertEquals(3, lv.getAdapter().getCount());
		assertEquals("Used this cycle: 2.00KB\nRemaining: 8.00KB", text(lv.getAdapter().getView(0, null, lv), R.id.MyTextView));
		assertEquals("Traffic per app this cycle", text(lv.getAdapter().getView(1, null, lv), android.R.id.text1));
		View row = lv.getAdapter().getView(2, null, lv);
		assertEquals("Maps", text(row, android.R.id.text1));
		assertEquals("3.00KB", text(row, android.R.id.text2));

		// The click turns monitoring on in the saved config and posts the status notification with
		// id 1.
		list.trafficCheckBox.performClick();
		assertTrue(TrafficConfig.load(app).enabled);
		assertNotNull(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1));
		// MyButton opens the hand correction with the cycle's stored use, 2048 bytes, as
		// month_used.
		list.findViewById(R.id.MyButton).performClick();
		Intent adjust = shadowOf(list).getNextStartedActivity();
		assertEquals("com.ixvatra.security.traffic.TrafficAdjustByHandActivity", adjust.getComponent().getClassName());
		assertEquals(2048, adjust.getLongExtra("month_used", 0));
	}

	@Test
	public void settingsSaveTheLimitDayAndReminder() {
		// The limit is typed in megabytes, as the conversion to bytes in the assertion below
		// shows.
		TrafficSettingActivity setting = Robolectric.buildActivity(TrafficSettingActivity.class).setup().get();
		((EditText) setting.findViewById(R.id.traffic_setting_limit)).setText("1.3");
		((EditText) setting.findViewById(R.id.traffic_setting_cycle_day)).setText("15");
		setting.findViewById(R.id.traffic_setting_remind_daily).performClick();
		setting.findViewById(R.id.traffic_setting_save).performClick();
		TrafficConfig config = TrafficConfig.load(app);
		// 1.3 MB is 1.3 × 1048576 = 1363148.8 bytes, which rounds to 1363149.
		assertEquals(Math.round(1.3 * 1024 * 1024), config.monthlyLimit);
		assertEquals(15, config.cycleStartDay);
		assertEquals(ReminderType.TRemindAverageDailyLimit, config.reminderType);

		// A second activity reads the saved config back into the form.
		setting = Robolectric.buildActivity(TrafficSettingActivity.class).setup().get();
		// The limit shows as typed, and saving it unchanged keeps it.
		assertEquals("1.3", text(setting.getWindow().getDecorView(), R.id.traffic_setting_limit));
		setting.findViewById(R.id.traffic_setting_save).performClick();
		assertEquals(config.monthlyLimit, TrafficConfig.load(app).monthlyLimit);
		// The hand correction opens with the cycle's traffic so far (none here).
		setting.findViewById(R.id.traffic_setting_adjust_by_hand).performClick();
		// The default of -1 tells a missing extra apart from a stored 0.
		assertEquals(0, shadowOf(setting).getNextStartedActivity().getLongExtra("month_used", -1));
	}

	/**
	 * The tests below show that type 0 leads to the settings screen and type 1 to the tab screen.
	 */
	private TrafficWarningDialog dialog(int type) {
		Intent intent = new Intent(app, TrafficWarningDialog.class).putExtra("title1", "Traffic is low")
				.putExtra("traffic_warn_type", type);
		return Robolectric.buildActivity(TrafficWarningDialog.class, intent).setup().get();
	}

	@Test
	public void warningDialogOpensSettingsOrTheTrafficScreenAndCloses() {
		TrafficWarningDialog d = dialog(0);
		// title1 appears as the dialog's content text.
		assertEquals("Traffic is low", text(d.getWindow().getDecorView(), R.id.kn_traffic_warning_dialog_content));
		d.findViewById(R.id.kn_traffic_warning_dialog_setting).performClick();
		assertEquals(TrafficSettingActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
		assertTrue(d.isFinishing());

		d = dialog(1);
		d.findViewById(R.id.kn_traffic_warning_dialog_setting).performClick();
		assertEquals(TrafficTabActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
		assertTrue(d.isFinishing());

		d = dialog(1);
		d.findViewById(R.id.kn_traffic_warning_dialog_back).performClick();
		// The back button starts no activity but still finishes the dialog.
		assertEquals(null, shadowOf(d).getNextStartedActivity());
		assertTrue(d.isFinishing());
		d = dialog(0);
		// The menu key closes the dialog too.
		d.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		assertTrue(d.isFinishing());
	}
}
