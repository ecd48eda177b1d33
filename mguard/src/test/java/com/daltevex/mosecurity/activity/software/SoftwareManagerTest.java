/*
 * Drives SoftwareManager, the installed-apps screen. It uses a shadow package manager with two
 * user apps and one system app, plus a registered /data StatFs. The list loads in the background,
 * so assertList polls the main looper until the joined labels match. The tests then cover the
 * storage read-out, the system-app filter and its saved preference, and the search bar. They also
 * cover the per-row dialog, whose three options start ProcessService, the details screen (request
 * code 2) or an uninstall (request code 1).
 */
package com.daltevex.mosecurity.activity.software;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.daltevex.mosecurity.model.AppInfo;
import com.drarivik.mguard.R;
import com.ixvatra.security.service.ProcessService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class SoftwareManagerTest {

	/**
	 * Kept so a test can remove a package partway through and see the screen react.
	 */
	private ShadowPackageManager pm;

	@Before
	public void setUp() {
		// /data: 100 blocks of 4096 bytes, 25 free
		ShadowStatFs.registerStats("/data", 100, 25, 25);
		pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		pm.installPackage(info("com.example.notes", "Notes", 0));
		pm.installPackage(info("com.example.maps", "Maps", 0));
		// The system app's label sorts last, so in the system view it is appended after the user
		// apps.
		pm.installPackage(info("com.example.settings", "Zz system", ApplicationInfo.FLAG_SYSTEM));
	}

	private static PackageInfo info(String pkg, String label, int flags) {
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = pkg;
		info.applicationInfo.nonLocalizedLabel = label;
		info.applicationInfo.flags = flags;
		return info;
	}

	/** Runs the main looper until the list shows the expected labels (at most 5 s). */
	private static void assertList(SoftwareManager sm, String expected) throws InterruptedException {
		// Compares the whole comma-joined text, waiting up to 500 rounds of 10 ms; the assertion
		// after the loop reports what the list held on timeout.
		for (int i = 0; i < 500 && !labels(sm).equals(expected); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(expected, labels(sm));
	}

	private static String labels(SoftwareManager sm) {
		// Reads the activity's listView field directly.
		ListView list = sm.listView;
		StringBuilder text = new StringBuilder();
		// Before the first load the adapter is null and the text stays "", so the polling keeps
		// waiting.
		for (int i = 0; list.getAdapter() != null && i < list.getCount(); i++)
			text.append(i == 0 ? "" : ", ").append(((AppInfo) list.getItemAtPosition(i)).getLabel());
		return text.toString();
	}

	private static SoftwareManager start() {
		return Robolectric.buildActivity(SoftwareManager.class).setup().get();
	}

	@Test
	public void listsUserAppsAndSystemAppsOnlyWhenAsked() throws InterruptedException {
		SoftwareManager sm = start();
		// Labels are in alphabetical order; this app's own entry, "Security", counts as a user app
		// here.
		assertList(sm, "Maps, Notes, Security");
		// 25 free blocks × 4096 bytes = 102400 bytes, about 0.098 MB, shown rounded as "0.10 MB".
		assertEquals("Phone storage: 0.10 MB free",
				((TextView) sm.findViewById(R.id.ram_size)).getText().toString());
		assertEquals(90, sm.findViewById(R.id.ram_progress_inner).getLayoutParams().width);
		// The screen reports "No SD card" because this test registers no external storage.
		assertEquals("No SD card", ((TextView) sm.findViewById(R.id.sdcard_size)).getText().toString());

		ImageButton filter = (ImageButton) sm.findViewById(R.id.btn_filter);
		filter.performClick();
		assertList(sm, "Maps, Notes, Security, Zz system");
		assertTrue(PreferenceManager.getDefaultSharedPreferences(sm)
				.getBoolean(SoftwareManager.KEY_SHOW_SYSTEM, false));
		assertEquals(R.drawable.opr_show_all, shadowOf(filter.getDrawable()).getCreatedFromResId());

		// The search bar filters by name; a new scan clears it.
		EditText search = (EditText) sm.findViewById(R.id.search_text);
		search.setText("no");
		// Lower-case "no" matches "Notes", so the name search ignores case.
		assertList(sm, "Notes");
		filter.performClick();
		// A filter click starts a new scan, which empties the search text; with system apps hidden
		// again, the list goes back to three rows.
		assertEquals("", search.getText().toString());
		assertList(sm, "Maps, Notes, Security");
	}

	private static void choose(SoftwareManager sm, int row, int option) {
		// A row click opens the operation dialog; its title must be that row's label before an
		// option is chosen.
		shadowOf(sm.listView).performItemClick(row);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(((AppInfo) sm.listView.getItemAtPosition(row)).getLabel(),
				shadowOf(dialog).getTitle());
		shadowOf(dialog).clickOnItem(option);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void operationDialogRunsShowsDetailsAndUninstalls() throws InterruptedException {
		SoftwareManager sm = start();
		assertList(sm, "Maps, Notes, Security");

		// Row 1 is Notes, and option 0 runs it through ProcessService with type "launch".
		choose(sm, 1, 0);
		Intent run = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(ProcessService.class.getName(), run.getComponent().getClassName());
		assertEquals("launch", run.getStringExtra("process_service_type"));
		assertEquals("com.example.notes", run.getStringExtra("PACKAGE_NAME"));

		// Row 0 is Maps, and option 1 opens its details screen for a result with request code 2.
		choose(sm, 0, 1);
		ShadowActivity.IntentForResult detail = shadowOf(sm).getNextStartedActivityForResult();
		assertEquals(2, detail.requestCode);
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, detail.intent.getAction());
		assertEquals(Uri.parse("package:com.example.maps"), detail.intent.getData());

		// Option 2 asks to uninstall Notes with request code 1.
		choose(sm, 1, 2);
		ShadowActivity.IntentForResult uninstall = shadowOf(sm).getNextStartedActivityForResult();
		assertEquals(1, uninstall.requestCode);
		assertEquals(Intent.ACTION_DELETE, uninstall.intent.getAction());
		assertEquals(Uri.parse("package:com.example.notes"), uninstall.intent.getData());

		// The row stays while the package is there, and goes once it is gone.
		shadowOf(sm).receiveResult(uninstall.intent, Activity.RESULT_CANCELED, null);
		// The result is CANCELED and the package is still installed, so the row stays.
		assertEquals("Maps, Notes, Security", labels(sm));
		pm.deletePackage("com.example.notes");
		// The same CANCELED result now removes the row, so the screen checks the package manager
		// rather than the result code.
		shadowOf(sm).receiveResult(uninstall.intent, Activity.RESULT_CANCELED, null);
		assertEquals("Maps, Security", labels(sm));
	}
}
