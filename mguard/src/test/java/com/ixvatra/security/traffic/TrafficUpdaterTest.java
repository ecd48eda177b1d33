/*
 * Tests the counter updater end to end. The fake TrafficStats counters are set, the update action
 * is broadcast and the main looper is idled so the receiver runs; then the tables, saved config,
 * notifications and toasts are read back. Stored use is the difference between successive
 * aggregate counters, kept under uid Integer.MAX_VALUE in tb_chip and tb_latest. It rolls up into
 * tb_hour and then tb_day once the times kept in preferences are old enough. The three-day idle in
 * setUp comes before every test, so rows can be dated days back.
 */
package com.ixvatra.security.traffic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drarivik.mguard.R;
import com.ixvatra.security.util.CycleUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowTrafficStats;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class TrafficUpdaterTest {
	/**
	 * The broadcast that makes the app read and store the counters; update and dailyAlert both
	 * send it.
	 */
	static final String ACTION = "com.ixvatra.security.traffic.ACTION_UPDATE_COUNTERS";
	/**
	 * The uid, as text, under which the aggregate traffic is stored.
	 */
	static final String ALL = String.valueOf(Integer.MAX_VALUE);
	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// The device has been up for three days, longer than any row's age below.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofDays(3));
	}

	/** Sets the mobile counters (total counters follow, so the other pseudo-uid stays put) and broadcasts. */
	static void update(Context context, int rx, int tx) {
		ShadowTrafficStats.setMobileRxBytes(rx);
		ShadowTrafficStats.setMobileTxBytes(tx);
		// With both offsets fixed at 100000, total minus mobile never changes between updates.
		ShadowTrafficStats.setTotalRxBytes(rx + 100000);
		ShadowTrafficStats.setTotalTxBytes(tx + 100000);
		context.sendBroadcast(new Intent(ACTION));
		// Idling runs the receiver for the broadcast before the caller reads the database.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static SQLiteDatabase db(Context context) {
		// Opens the app's database file read-write; callers close it.
		return SQLiteDatabase.openDatabase(context.getDatabasePath("mosecurity_traffic.db").getPath(),
				null, SQLiteDatabase.OPEN_READWRITE);
	}

	/** "rows rc st" of the table for the aggregate uid, e.g. "1 600 50". */
	private String rows(String table) {
		SQLiteDatabase db = db(app);
		// rc+st>0 leaves out zero rows, so a table whose traffic has been rolled up reads 0 0 0.
		Cursor c = db.rawQuery("SELECT COUNT(*), SUM(rc), SUM(st) FROM " + table
				+ " WHERE uid=? AND rc+st>0", new String[] { ALL });
		c.moveToFirst();
		String s = c.getInt(0) + " " + c.getLong(1) + " " + c.getLong(2);
		c.close();
		db.close();
		return s;
	}

	private void shift(String table, String key, long ago) {
		// Redates every row of the table, and the preference key, to ago milliseconds back, so the
		// next update sees that much time since the last roll-up.
		long then = System.currentTimeMillis() - ago;
		SQLiteDatabase db = db(app);
		db.execSQL("UPDATE " + table + " SET date=?", new Object[] { then });
		db.close();
		PreferenceManager.getDefaultSharedPreferences(app).edit().putLong(key, then).commit();
	}

	private void config(boolean enabled, long limit, ReminderType type, int cycleDay) {
		TrafficConfig c = TrafficConfig.load(app);
		c.enabled = enabled;
		c.monthlyLimit = limit;
		c.reminderType = type;
		c.cycleStartDay = cycleDay;
		TrafficConfig.save(app, c);
	}

	private NotificationManager notifications() {
		return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@Test
	public void bootSchedulesTheMinuteAlarmWhoseBroadcastStoresCounters() throws Exception {
		// scheduled is a static AtomicBoolean, so it outlives a single test; resetting it by
		// reflection lets this test's boot broadcast schedule again.
		Field scheduled = TrafficBootstrapper.class.getDeclaredField("scheduled");
		scheduled.setAccessible(true);
		((AtomicBoolean) scheduled.get(null)).set(false);
		// Only mobile received bytes are set; once the alarm fires, 700 must show up as
		// tb_latest's lrc.
		ShadowTrafficStats.setMobileRxBytes(700);
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		assertEquals(1, alarms.getScheduledAlarms().size());
		// One repeating alarm every 60000 ms; a second scheduleUpdates call returns false, so
		// scheduling happens once.
		assertEquals(60000, alarms.getScheduledAlarms().get(0).getIntervalMs());
		assertTrue(alarms.getScheduledAlarms().get(0).operation.isImmutable());
		assertFalse(TrafficBootstrapper.scheduleUpdates(app));

		// Sending the alarm's PendingIntent delivers the broadcast the minute alarm would deliver.
		alarms.getScheduledAlarms().get(0).operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		SQLiteDatabase db = db(app);
		Cursor c = db.rawQuery("SELECT lrc FROM tb_latest WHERE uid=?", new String[] { ALL });
		assertTrue(c.moveToFirst());
		assertEquals(700, c.getLong(0));
		c.close();
		db.close();
	}

	@Test
	public void countersAreStoredAndRolledUpAcrossAnHourAndADay() {
		// 1000/100 then 1600/150: the stored differences are 600 received and 50 sent, in one row
		// of each table.
		update(app, 1000, 100);
		update(app, 1600, 150);
		assertEquals("1 600 50", rows("tb_chip"));
		assertEquals("1 600 50", rows("tb_latest"));

		// Three hours and then three days pass without an update.
		shift("tb_chip", "key_lastUpsetDatableTimeChip2Hour", 3 * 3600000);
		// After the three-hour shift, an update with unchanged counters moves the chip rows into
		// tb_hour; after the three-day shift, the hour rows move into tb_day.
		update(app, 1600, 150);
		assertEquals("0 0 0", rows("tb_chip"));
		assertEquals("1 600 50", rows("tb_hour"));

		shift("tb_hour", "key_lastUpsetDatableTimeHour2Day", 3 * 86400000);
		update(app, 1600, 150);
		assertEquals("0 0 0", rows("tb_hour"));
		assertEquals("1 600 50", rows("tb_day"));
	}

	@Test
	public void aCounterThatWentDownCountsFromZero() {
		// When the counter falls from 5000 to 1200, 1200 is stored rather than -3800.
		update(app, 5000, 10);
		update(app, 1200, 10);
		SQLiteDatabase db = db(app);
		Cursor c = db.rawQuery("SELECT rc FROM tb_chip WHERE uid=? ORDER BY _id DESC", new String[] { ALL });
		c.moveToFirst();
		assertEquals(1200, c.getLong(0));
		c.close();
		db.close();
	}

	private String statusText(int id) {
		// Notification 1 is the status notification; its RemoteViews are inflated into a throwaway
		// parent so a field's text can be read.
		Notification n = shadowOf(notifications()).getNotification(1);
		FrameLayout parent = new FrameLayout(app);
		return ((TextView) n.contentView.apply(app, parent).findViewById(id)).getText().toString();
	}

	@Test
	public void statusNotificationShowsWhatIsLeftOrOver() {
		// Limit 10240: 3072 received plus 1024 sent is 4096, shown as 4.00KB used, 6.00KB left and
		// 40.0% of the limit.
		config(true, 10240, ReminderType.TRemindOverallLimit, 1);
		update(app, 0, 0);
		update(app, 3072, 1024);
		assertEquals("4.00KB", statusText(R.id.net_tv_mon_used_num_ntb));
		assertEquals("6.00KB", statusText(R.id.net_tv_mon_avail_num_ntb));
		assertEquals("40.0%", statusText(R.id.net_usage_txt_blue));
		assertTrue(shadowOf(notifications()).getNotification(1).contentIntent.isImmutable());

		// 12288 + 1024 = 13312 bytes, which is 3072 over 10240: shown as over by 3.00KB, with the
		// remaining field empty.
		update(app, 12288, 1024);
		assertEquals("Over the monthly limit by 3.00KB", statusText(R.id.net_tv_mon_used_ntb));
		assertEquals("", statusText(R.id.net_tv_mon_avail_num_ntb));
	}

	@Test
	public void anAlertPastTheLimitAndNoneWithinTheHourAfter() {
		// Limit 1024 against 2048 received: over by 1024, shown as 1.00KB in the toast; alert
		// notification 2 opens the settings screen.
		config(true, 1024, ReminderType.TRemindOverallLimit, 1);
		update(app, 0, 0);
		update(app, 2048, 0);
		assertEquals("Monthly traffic limit exceeded by 1.00KB", ShadowToast.getTextOfLatestToast());
		Notification alert = shadowOf(notifications()).getNotification(2);
		assertEquals(TrafficSettingActivity.class.getName(), shadowOf(alert.contentIntent)
				.getSavedIntent().getComponent().getClassName());
		assertTrue(TrafficConfig.load(app).lastAlertTime > 0);

		// With the toast and the alert cleared, a further 2048 bytes straight away brings neither,
		// since lastAlertTime was just set.
		ShadowToast.reset();
		notifications().cancel(2);
		update(app, 4096, 0);
		assertEquals(0, ShadowToast.shownToastCount());
		assertNull(shadowOf(notifications()).getNotification(2));
	}

	/** handUsed: the cycle's traffic as given by hand (0: none given). */
	private String dailyAlert(int cycleDay, long limit, long handUsed) {
		// Saves the limit and cycle day with the daily-share reminder; a nonzero handUsed is saved
		// for the date getNextMonth gives for now.
		config(true, limit, ReminderType.TRemindAverageDailyLimit, cycleDay);
		if (handUsed != 0)
			TrafficDataStore.saveMonthUsed(app, handUsed, TrafficConfig.load(app).getNextMonth(new Date()),
					System.currentTimeMillis(), false);
		// Removing display_alert_toast and resetting the toasts lets each call alert afresh and
		// read only its own toast; the counters stay the same, so the broadcast adds no traffic.
		PreferenceManager.getDefaultSharedPreferences(app).edit()
				.remove(TrafficUpdater.class.getName() + ".display_alert_toast").commit();
		ShadowToast.reset();
		app.sendBroadcast(new Intent(ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void dailyShareAlertsCompareTodayWithTheShareOfWhatIsLeft() {
		update(app, 0, 0);
		update(app, 1000, 0); // 1000 B today
		// The cycle starts today, so the share is (limit - cycle use + today) / days left.
		int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		// The limits below are multiples of days, so each share divides exactly.
		int days = CycleUtil.getDaysLeft(today);
		// Limit 900 against 1000 used in the cycle: over by 100.
		assertEquals("Monthly traffic limit exceeded by 100B", dailyAlert(today, 900, 0));
		// Share (days×500 − 1000 + 1000) / days = 500; today used 1000, so it is 500 over.
		assertEquals("Today's traffic share exceeded by 500B", dailyAlert(today, days * 500L, 0));
		// Limit days×1040 gives a share of 1040 with 40 left; at days×2000 nothing alerts.
		assertEquals("Only 40B of today's traffic share left", dailyAlert(today, days * 1040L, 0));
		assertNull(dailyAlert(today, days * 2000L, 0));
		// A hand-given use of days×500+100 exceeds the limit days×500 by 100, so the monthly alert
		// comes rather than the share alert.
		assertEquals("Monthly traffic limit exceeded by 100B",
				dailyAlert(today, days * 500L, days * 500L + 100));
	}

	@Test
	public void onceADayAlertsOnALaterDayOfTheSameDateButNotTwiceADay() {
		update(app, 0, 0);
		update(app, 1000, 0);
		TrafficConfig c = TrafficConfig.load(app);
		// With once-a-day alerts and the last alert a year ago on this date, the first call alerts
		// and the second on the same day does not.
		c.oncePerDay = true;
		Calendar yearAgo = Calendar.getInstance();
		yearAgo.add(Calendar.YEAR, -1);
		c.lastAlertTime = yearAgo.getTimeInMillis();
		TrafficConfig.save(app, c);
		assertEquals("Monthly traffic limit exceeded by 100B", dailyAlert(1, 900, 0));
		assertNull(dailyAlert(1, 900, 0));
	}

	@Test
	public void aDayRowBeforeTheUtcDayStartIsNotTodaysTraffic() {
		TimeZone zone = TimeZone.getDefault();
		// With local time eight hours ahead, the row dated 1 ms before the current UTC day's start
		// falls at 07:59:59.999 local, on today's or yesterday's date depending on the hour.
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
		try {
			update(app, 0, 0);
			update(app, 1000, 0); // 1000 B today
			// 3000 B rolled up into the row of the UTC day before (local time here is UTC+8).
			SQLiteDatabase db = db(app);
			db.execSQL("INSERT INTO tb_day (uid, date, st, rc) VALUES (?, ?, 0, 3000)", new Object[] {
					Integer.MAX_VALUE, System.currentTimeMillis() / 86400000 * 86400000 - 1 });
			db.close();
			// The cycle began yesterday, so it holds that row at any hour.
			Calendar yesterday = Calendar.getInstance();
			yesterday.add(Calendar.DAY_OF_MONTH, -1);
			int day = yesterday.get(Calendar.DAY_OF_MONTH);
			int days = CycleUtil.getDaysLeft(day);
			// Cycle use is 1000 + 3000 = 4000, so the share is (days×500 + 3000 − 4000 + 1000) /
			// days = 500; today holds only 1000, so it is 500 over.
			assertEquals("Today's traffic share exceeded by 500B", dailyAlert(day, days * 500L + 3000, 0));
		} finally {
			// Restores the default zone so later tests run in the zone they started with.
			TimeZone.setDefault(zone);
		}
	}
}
