/*
 * Checks TrafficAdjustByHandActivity, which shows this month's traffic in megabytes, lets the user
 * save a corrected amount in MB or GB, and sends an SMS query whose reply sets the month's
 * traffic. Saving writes bytes to a preference, and the monthly usage read from TrafficDbHelper
 * then reports that amount. The SMS query stays registered on the EventMonitor bus until a
 * matching reply arrives. The SMS test initializes FirewallSetup, which tearDown releases after
 * every test.
 */
package com.ixvatra.security.traffic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.drarivik.kinghelper.firewall.setup.FirewallSetup;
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
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TrafficAdjustByHandActivityTest {

	/**
	 * 1048576 bytes; the amounts in this file are byte counts.
	 */
	private static final long MB = 1024 * 1024;

	private Application app;
	private SharedPreferences prefs;
	private String usedKey;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		prefs = PrefManager.getPreferences(app);
		usedKey = app.getString(R.string.kn_traffis_custom_used_traffic_this_month_key);
	}

	@After
	public void tearDown() {
		FirewallSetup.release();
	}

	/**
	 * The extra is left out for 0, so shown(0) checks the case with no month_used at all.
	 */
	private static TrafficAdjustByHandActivity start(long monthUsed) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(),
				TrafficAdjustByHandActivity.class);
		if (monthUsed != 0)
			intent.putExtra("month_used", monthUsed);
		return Robolectric.buildActivity(TrafficAdjustByHandActivity.class, intent).setup().get();
	}

	private static String shown(long monthUsed) {
		return ((EditText) start(monthUsed).findViewById(R.id.traffic_this_month_used)).getText()
				.toString();
	}

	@Test
	public void monthUsedIsShownInMegabytesRoundedToTwoDecimals() {
		// With no extra the field stays empty rather than showing 0.00.
		assertEquals("", shown(0));
		assertEquals("1.50", shown(3 * MB / 2));
		// 1048575 B is 0.99999905 MB, which rounds up to 1.00.
		assertEquals("1.00", shown(MB - 1));
		// 5242 B is 0.00499 MB and 5243 B 0.00500 MB: rounded half up.
		assertEquals("5.00", shown(5 * MB + 5242));
		assertEquals("5.01", shown(5 * MB + 5243));
	}

	/** The traffic of the cycle as the app reads it. */
	private long monthlyUsage() {
		SQLiteDatabase db = TrafficDbHelper.getInstance(app).getReadableDatabase();
		long used = TrafficDbHelper.getMonthlyUsage(db, TrafficConfig.load(app));
		db.close();
		return used;
	}

	private void save(TrafficAdjustByHandActivity activity, String value) {
		((EditText) activity.findViewById(R.id.traffic_this_month_used)).setText(value);
		activity.findViewById(R.id.traffic_adjust_by_hand_left_btn).performClick();
	}

	@Test
	public void saveStoresTheAmountInTheChosenUnitAndCloses() {
		TrafficAdjustByHandActivity activity = start(0);
		save(activity, "");
		assertEquals(app.getString(R.string.please_input_month_used),
				ShadowToast.getTextOfLatestToast());
		// An empty field keeps the activity open and stores nothing.
		assertFalse(activity.isFinishing());
		assertFalse(prefs.contains(usedKey));

		save(activity, "1.5");
		// The unit is MB by default, so 1.5 MB is stored as 1572864 bytes.
		assertEquals(3 * MB / 2, prefs.getLong(usedKey, -1));
		// The traffic of the cycle now reads as the amount given.
		assertEquals(3 * MB / 2, monthlyUsage());
		assertEquals(app.getString(R.string.kn_traffic_used_this_month_checked),
				ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());

		activity = start(0);
		((RadioButton) activity.findViewById(R.id.traffic_this_month_used_g)).setChecked(true);
		// Checking the GB button relabels the unit next to the field.
		assertEquals("G", ((TextView) activity.findViewById(R.id.traffic_this_month_used_m_g))
				.getText().toString());
		save(activity, "2");
		// 2 GB is stored as 2048 MB, which is 2147483648 bytes.
		assertEquals(2048 * MB, prefs.getLong(usedKey, -1));
	}

	private void query(TrafficAdjustByHandActivity activity, String address, String code) {
		((EditText) activity.findViewById(R.id.traffic_adjust_sms_address)).setText(address);
		((EditText) activity.findViewById(R.id.traffic_adjust_sms_code)).setText(code);
		activity.findViewById(R.id.btn_sms_query).performClick();
	}

	@Test
	public void smsQuerySendsTheCodeAndStoresTheReply() {
		// Runs AsyncTask work on the calling thread, so the send has already happened when
		// performClick returns.
		ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
		ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
		TrafficAdjustByHandActivity activity = start(0);
		query(activity, "10086", "");
		// An empty code is refused with a toast.
		assertEquals(app.getString(R.string.sms_address_sms_code_null),
				ShadowToast.getTextOfLatestToast());

		// The firewall service runs, SMS may be sent, but the traffic is corrected by hand
		// (autoCalcMode 1): the number and command are kept and nothing is sent.
		String modeKey = app.getString(R.string.kn_traffis_adjust_auto_calc_key);
		prefs.edit().putInt(modeKey, 1).commit();
		FirewallSetup.init(app);
		shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS,
				Manifest.permission.RECEIVE_SMS);
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
				.setSimState(TelephonyManager.SIM_STATE_READY);
		query(activity, "10086", "CXLL");
		assertEquals("10086", SmsQueryHelper.getSmsAddress(app));
		assertEquals("CXLL", SmsQueryHelper.getSmsCode(app));
		assertNull(sms.getLastSentTextMessageParams());

		prefs.edit().putInt(modeKey, 0).commit();
		// A new instance with mode 0 fills its fields from the stored address and code, so the
		// button sends without typing them again.
		activity = start(0);
		assertEquals("10086", ((EditText) activity.findViewById(R.id.traffic_adjust_sms_address))
				.getText().toString());
		activity.findViewById(R.id.btn_sms_query).performClick();
		assertEquals("10086", sms.getLastSentTextMessageParams().getDestinationAddress());
		assertEquals("CXLL", sms.getLastSentTextMessageParams().getText());

		EventMonitor bus = EventMonitor.getInstance();
		// Another sender, or a reply stating no amount, leaves the query waiting.
		assertEquals(0, bus.fireEvent(EventMonitor.EVENT_SMS_QUERY, "10010", "Used 5MB"));
		assertEquals(0, bus.fireEvent(EventMonitor.EVENT_SMS_QUERY, "10086", "100 messages left"));
		assertEquals(0, monthlyUsage());
		assertTrue(bus.fireEvent(EventMonitor.EVENT_SMS_QUERY, "10086",
				"As of 12 May you have used 120.5MB of data this month") != 0);
		// 120.5 MB is 126353408 bytes.
		assertEquals((long) (120.5 * MB), monthlyUsage());
		// Answered: the query is off the bus.
		assertEquals(0, bus.fireEvent(EventMonitor.EVENT_SMS_QUERY, "10086", "Used 1GB"));
		// The later reply changes nothing.
		assertEquals((long) (120.5 * MB), monthlyUsage());
	}
}
