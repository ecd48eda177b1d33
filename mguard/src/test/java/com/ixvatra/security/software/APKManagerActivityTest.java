/*
 * Checks APKManagerActivity, which scans external storage for APK files and lists them in two
 * groups: installed packages as type 2 rows under a type 1 header, and all others as type 0 rows
 * under a type 3 header. setUp writes three files of known size in different folders and tells the
 * shadow package manager which archives it can read and which package is installed. Each test then
 * starts the activity and waits for its background scan. It then drives selection, deletion with
 * its confirm dialog, and the details dialog with install and delete, checking the rows, the size
 * summary and the toasts.
 */
package com.ixvatra.security.software;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.drarivik.mguard.R;
import com.ixvatra.security.model.ApkItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class APKManagerActivityTest {

	/**
	 * Shared with apk(), which registers archive info on it.
	 */
	private ShadowPackageManager pm;
	/**
	 * Kept so the tests can check which files a delete removed.
	 */
	private File game, notes, broken;

	@Before
	public void setUp() throws IOException {
		pm = shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager());
		File root = Environment.getExternalStorageDirectory();
		// Sizes of 2048, 1024 and 512 bytes total 3584 B, the 3.50KB of the summary. The files sit
		// at the top level and in two subfolders, so all three being listed shows the scan goes
		// into subfolders.
		notes = apk(new File(root, "Download/notes.apk"), 2048, "com.example.notes", "Notes");
		game = apk(new File(root, "game.apk"), 1024, "com.example.game", "Game");
		broken = apk(new File(root, "old/broken.apk"), 512, null, null);
		// Only notes is installed, which puts it in the installed group.
		pm.installPackage(info("com.example.notes", "Notes"));
	}

	private File apk(File file, int size, String pkg, String label) throws IOException {
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		// Writes size zero bytes, so the file length the activity reads equals size exactly.
		out.write(new byte[size]);
		out.close();
		// With no package given, no archive info is registered, so the activity cannot read the
		// file and lists it under its file name.
		if (pkg != null)
			pm.setPackageArchiveInfo(file.getPath(), info(pkg, label));
		return file;
	}

	private static PackageInfo info(String pkg, String label) {
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = pkg;
		info.applicationInfo.nonLocalizedLabel = label;
		return info;
	}

	/**
	 * The scan posts back to the main thread. The loop idles the main looper every 10 ms for up to
	 * about 5 seconds and stops once the empty text shows or the list has an adapter.
	 */
	private static APKManagerActivity start() throws InterruptedException {
		APKManagerActivity activity = Robolectric.buildActivity(APKManagerActivity.class).setup().get();
		for (int i = 0; i < 500 && activity.centerInfoText.getVisibility() != View.VISIBLE
				&& activity.listView.getAdapter() == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return activity;
	}

	private static String row(APKManagerActivity activity, int i) {
		ApkItem item = (ApkItem) activity.listView.getAdapter().getItem(i);
		// Gives type and name, for example 0:Game.
		return item.type + ":" + item.getName();
	}

	private static String rows(APKManagerActivity activity) {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < activity.listView.getCount(); i++)
			text.append(i == 0 ? "" : ", ").append(row(activity, i));
		return text.toString();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void listsApksByGroupAndSelectsAll() throws InterruptedException {
		APKManagerActivity activity = start();

		// An installed package goes under the type 1 header, the rest (an unreadable archive
		// under its file name) under the type 3 header.
		assertEquals("1:Installed, 2:Notes, 3:Not installed, 0:Game, 0:broken.apk", rows(activity));
		// 3584 B divided by 1024 is 3.5, printed with two decimals.
		assertEquals("3 APK files, 3.50KB", text(activity, R.id.apk_manager_top_info));
		assertEquals(View.GONE, activity.findViewById(R.id.apk_load_waiting_bar).getVisibility());

		// The switch selects every file row. Positions 1, 3 and 4 are Notes, Game and broken.apk,
		// while 0 and 2 are headers.
		activity.findViewById(R.id.apk_switch_btn).performClick();
		assertEquals("Select none", text(activity, R.id.apk_switch_btn));
		for (int i : new int[] {1, 3, 4})
			assertTrue(((ApkItem) activity.items.get(i)).isSelected());
		// A second click clears the selection again.
		activity.findViewById(R.id.apk_switch_btn).performClick();
		assertFalse(((ApkItem) activity.items.get(4)).isSelected());

		// The menu's item 0 belongs to the type 1 header and selects every row below it.
		shadowOf(activity).clickMenuItem(R.id.apk_menu_select_installed);
		// Position 3 sits under the Not installed header, yet it is selected too, and the switch
		// label follows the new selection.
		assertTrue(((ApkItem) activity.items.get(3)).isSelected());
		assertEquals("Select none", text(activity, R.id.apk_switch_btn));
	}

	@Test
	public void deletesAfterConfirmingUnlessTheBoxWasTicked() throws InterruptedException {
		APKManagerActivity activity = start();
		// getView builds a fresh row for Game at position 3; clicking its box selects that item,
		// which the delete below then acts on.
		View gameRow = activity.listView.getAdapter().getView(3, null, activity.listView);
		((CheckBox) gameRow.findViewById(R.id.apk_item_check)).performClick();

		activity.findViewById(R.id.apk_delete_btn).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Delete the selected APK files?", text(confirm, R.id.firewall_checkdialog_text1));
		// This is the box that, once ticked, skips the dialog on later deletes.
		confirm.findViewById(R.id.firewall_checkdialog_checkbox1).performClick();
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Lets the posted result of the deletion run before the checks.
		shadowOf(Looper.getMainLooper()).idle();

		assertFalse(game.exists());
		// 1024 B freed prints as 1.00KB; the 2048 + 512 = 2560 B that remain print as 2.50KB.
		assertEquals("Deleted 1 files, 1.00KB freed", ShadowToast.getTextOfLatestToast());
		assertEquals("2 APK files, 2.50KB", text(activity, R.id.apk_manager_top_info));
		assertEquals("1:Installed, 2:Notes, 3:Not installed, 0:broken.apk", rows(activity));

		// The ticked box skips the dialog from now on. Delete in a file's details deletes that
		// file, not the checked ones; deleting every file leaves the empty text.
		((ApkItem) activity.items.get(3)).setSelected(true);
		// Position 1 is Notes; the positive button of its details dialog deletes it.
		shadowOf(activity.listView).performItemClick(1);
		AlertDialog details = ShadowAlertDialog.getLatestAlertDialog();
		details.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(notes.exists());
		assertTrue(broken.exists());
		assertEquals("Deleted 1 files, 2.00KB freed", ShadowToast.getTextOfLatestToast());
		activity.findViewById(R.id.apk_switch_btn).performClick();
		// No new dialog appears, since the latest is still the details dialog, and broken.apk is
		// deleted at once.
		activity.findViewById(R.id.apk_delete_btn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(details, ShadowAlertDialog.getLatestAlertDialog());
		assertFalse(broken.exists());
		// Sizes under 1 KB print as whole bytes.
		assertEquals("Deleted 1 files, 512B freed", ShadowToast.getTextOfLatestToast());
		// With no file rows left, the empty text shows.
		assertEquals(View.VISIBLE, activity.centerInfoText.getVisibility());
	}

	/** Touches the row as a finger does, so the list applies its own filter of rows. */
	private static void tap(ListView list, int position) {
		// Idles first so the list has laid out its children before one is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		// Children are indexed from the first visible position, not from the start of the adapter.
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
		// A down at time 0 and an up at 10 ms on the centre of the row make a tap.
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
		// The list posts its click; a second of looper time lets it run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	@Test
	public void withNoApkFilesShowsTheEmptyTextAndTheButtonsStaySafe() throws InterruptedException {
		// Taps before the scan's rows are shown act on no rows.
		APKManagerActivity scanning = Robolectric.buildActivity(APKManagerActivity.class).create().get();
		scanning.findViewById(R.id.apk_switch_btn).performClick();
		scanning.findViewById(R.id.apk_delete_btn).performClick();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// && stops at the first false, so the assertion fails if any of the deletes fails.
		assertTrue(game.delete() && notes.delete() && broken.delete());
		APKManagerActivity activity = start();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, activity.centerInfoText.getVisibility());
		// Only the two headers remain.
		assertEquals("1:Installed, 3:Not installed", rows(activity));

		activity.findViewById(R.id.apk_switch_btn).performClick();
		// The switch label flips even with no files to select.
		assertEquals("Select none", text(activity, R.id.apk_switch_btn));
		shadowOf(activity).clickMenuItem(R.id.apk_menu_select_installed);
		activity.findViewById(R.id.apk_delete_btn).performClick();
		// The confirm dialog still appears because this test never ticks its box; deleting no
		// files reports 0 files and 0B.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Deleted 0 files, 0B freed", ShadowToast.getTextOfLatestToast());
	}

	private static String text(AlertDialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	@Test
	public void detailsDialogInstallsAndMovesEachCopyOfTheApk() throws Exception {
		// A 256 B copy of the game package in a subfolder. new String gives a separate instance,
		// so matching the copy to game.apk takes a comparison of package names by value.
		File copy = apk(new File(game.getParentFile(), "zz/game-copy.apk"), 256, new String("com.example.game"),
				"Game");
		APKManagerActivity activity = start();
		// A deleted file stays gone when the install result rebuilds the list.
		((ApkItem) activity.items.get(4)).setSelected(true);
		activity.findViewById(R.id.apk_delete_btn).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(broken.exists());
		// Position 3 is game.apk, as the folder check shows.
		shadowOf(activity.listView).performItemClick(3);
		AlertDialog details = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Name: Game", text(details, R.id.apk_manager_details_name));
		assertEquals("Size: 1.00KB", text(details, R.id.apk_manager_details_size));
		assertEquals("Folder: " + game.getParent(), text(details, R.id.apk_manager_details_location));
		// The date depends on the file's time, so only its form is checked.
		assertTrue(text(details, R.id.apk_manager_details_date).matches("Date: \\d{4}-\\d\\d-\\d\\d"));

		// The neutral button installs the file.
		details.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The install is started for a result, with request code 0, a file Uri and the APK MIME
		// type.
		ShadowActivity.IntentForResult install = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(0, install.requestCode);
		assertEquals(Intent.ACTION_VIEW, install.intent.getAction());
		assertEquals(Uri.fromFile(game), install.intent.getData());
		assertEquals("application/vnd.android.package-archive", install.intent.getType());

		pm.installPackage(info("com.example.game", "Game"));
		// Installing the package first and then delivering RESULT_OK makes the activity rebuild
		// the list. Both files of the game package move to the installed group, and broken.apk
		// stays out.
		shadowOf(activity).receiveResult(install.intent, Activity.RESULT_OK, null);
		assertEquals("1:Installed, 2:Game, 2:Game, 2:Notes, 3:Not installed", rows(activity));
		assertEquals(game.getPath(), ((ApkItem) activity.items.get(1)).getPath());
		assertEquals(copy.getPath(), ((ApkItem) activity.items.get(2)).getPath());

		// A tap on a header below row 0 is filtered out by the list: it opens no dialog.
		ShadowAlertDialog.reset();
		// Position 4 is the Not installed header.
		tap(activity.listView, 4);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// Position 3 is Notes.
		tap(activity.listView, 3);
		assertEquals("Name: Notes", text(ShadowAlertDialog.getLatestAlertDialog(),
				R.id.apk_manager_details_name));

		// The dialog is built for the row tapped last.
		shadowOf(activity.listView).performItemClick(2);
		// Position 2 is the copy, so its folder is zz under game's folder.
		assertEquals("Folder: " + copy.getParent(), text(ShadowAlertDialog.getLatestAlertDialog(),
				R.id.apk_manager_details_location));
	}
}
