/*
 * Drives ProcessManager, the running-process screen. setUp loads a ShadowActivityManager with five
 * processes and 100 MB free, and a shadow package manager with two user apps and one system app.
 * The screen fills its list asynchronously, so each test first calls waitForList, which pumps the
 * main looper until a new adapter appears. The tests then use the system filter, the long-press
 * operation menu, the clear button with its confirm dialog, and the search bar. Kills are read
 * back through getBackgroundPackage, and launches through the started services and activities.
 */
package com.daltevex.mosecurity.activity.process;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.daltevex.mosecurity.model.ProcessModel;
import com.drarivik.mguard.R;
import com.ixvatra.security.service.ProcessService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProcessManagerTest {

  /**
   * The Robolectric application shared by setUp, install and the tests.
   */
  private Application app;

  /**
   * Shadow of the system ActivityManager; the tests use it to supply processes and free memory and
   * to read back the last package killed.
   */
  private ShadowActivityManager activityManager;

  @Before
  public void setUp() {
    app = RuntimeEnvironment.getApplication();
    install("com.example.notes", "Notes", 0);
    install("com.example.mail", "Mail", 0);
    // Phone carries FLAG_SYSTEM, so it is listed only after the filter switches to system
    // processes.
    install("com.android.phone", "Phone", ApplicationInfo.FLAG_SYSTEM);
    activityManager = shadowOf((ActivityManager) app.getSystemService(ActivityManager.class));
    // pids above the largest possible Linux pid: "ps <pid>" finds nothing on the host, so 0 kB
    activityManager.setProcesses(Arrays.asList(process("com.example.notes", 4194305),
        process("com.example.mail", 4194306), process("com.android.phone", 4194307),
        process(app.getPackageName(), 4194308), process("com.example.notes:remote", 4194309)));
    ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
    // 100 MB in bytes, 100 × 1024 × 1024 = 104857600; the screen shows it as "100.0 MB".
    memory.availMem = 100L * 1024 * 1024;
    activityManager.setMemoryInfo(memory);
  }

  private void install(String packageName, String label, int flags) {
    PackageInfo info = new PackageInfo();
    info.packageName = packageName;
    info.applicationInfo = new ApplicationInfo();
    info.applicationInfo.packageName = packageName;
    // The label set here is what the list shows as each process's name.
    info.applicationInfo.nonLocalizedLabel = label;
    info.applicationInfo.flags = flags;
    shadowOf(app.getPackageManager()).installPackage(info);
  }

  private static RunningAppProcessInfo process(String name, int pid) {
    return new RunningAppProcessInfo(name, pid, new String[] { name });
  }

  /** Runs the UI thread until the list shows an adapter other than old. */
  private static ListView waitForList(ProcessManager manager, ListAdapter old) throws InterruptedException {
    ListView list = (ListView) manager.findViewById(R.id.processmanager_list);
    // Each round sleeps 10 ms so a background load can finish, then idles so its posted result
    // runs, for about 5 s at most; passing the previous adapter makes the loop wait for a rebuild
    // rather than return the stale list.
    for (int i = 0; i < 500 && (list.getAdapter() == null || list.getAdapter() == old); i++) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }
    // On timeout the list is still returned, and the caller's assertions report the failure.
    return list;
  }

  private static List<String> names(ListView list) {
    List<String> names = new ArrayList<String>();
    for (int i = 0; i < list.getCount(); i++) {
      names.add(((ProcessModel) list.getItemAtPosition(i)).getName());
    }
    return names;
  }

  private ProcessManager start() {
    return Robolectric.buildActivity(ProcessManager.class).setup().get();
  }

  @Test
  public void listsUserProcessesWithMemoryAndFilterShowsSystemOnes() throws Exception {
    // total in kB as cached from /proc/meminfo: 500 MB, of which ShadowActivityManager has 100 MB free
    app.getSharedPreferences("process_shared_pref", 0).edit().putLong("total_memory", 512000).commit();
    ProcessManager manager = start();
    ListView list = waitForList(manager, null);
    assertEquals("Free memory: 100.0 MB of 500.0 MB",
        ((TextView) manager.findViewById(R.id.memory_size)).getText().toString());
    // the bar shows the used share of 200 pixels: 200 - 200 * 100 / 500
    assertEquals(160, manager.findViewById(R.id.progress_inner).getLayoutParams().width);
    // The user view lists Notes before Mail, the order the processes were supplied, not
    // alphabetical order. Phone and this app's own process stay hidden.
    assertEquals(Arrays.asList("Notes", "Mail"), names(list));

    ImageButton filter = (ImageButton) manager.findViewById(R.id.btn_filter);
    filter.performClick();
    list = waitForList(manager, list.getAdapter());
    // The system view adds Phone and this app's own process, labelled "Security", and saves the
    // choice in the default preferences under the key spelled exactly as shown.
    assertEquals(Arrays.asList("Notes", "Mail", "Phone", "Security"), names(list));
    assertTrue(PreferenceManager.getDefaultSharedPreferences(app)
        .getBoolean("public_preference_show_systen_process", false));
    assertEquals(R.drawable.opr_show_all, shadowOf(filter.getDrawable()).getCreatedFromResId());

    // A second click switches back to user processes and restores the user icon.
    filter.performClick();
    list = waitForList(manager, list.getAdapter());
    assertEquals(Arrays.asList("Notes", "Mail"), names(list));
    assertEquals(R.drawable.opr_show_user, shadowOf(filter.getDrawable()).getCreatedFromResId());
  }

  @Test
  public void operationMenuClosesActivatesAndShowsDetails() throws Exception {
    ProcessManager manager = start();
    ListView list = waitForList(manager, null);

    // Long-pressing row 0 opens the operation dialog, and item 0 kills the process. Notes then
    // leaves the list, so Mail becomes row 0 for the next two long-presses.
    list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
    assertEquals("com.example.notes", activityManager.getBackgroundPackage());
    assertEquals(Arrays.asList("Mail"), names(list));

    list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
    // Item 1 does not start the app itself; it starts ProcessService with type "launch" and the
    // package name.
    Intent service = shadowOf(app).getNextStartedService();
    assertEquals(ProcessService.class.getName(), service.getComponent().getClassName());
    assertEquals("launch", service.getStringExtra("process_service_type"));
    assertEquals("com.example.mail", service.getStringExtra("PACKAGE_NAME"));
    // Mail gets a MAIN/LAUNCHER activity so that the service, run by hand with the captured
    // intent, has an activity to start.
    ComponentName main = new ComponentName("com.example.mail", "com.example.mail.Main");
    IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
    launcher.addCategory(Intent.CATEGORY_LAUNCHER);
    shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
    shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
    Robolectric.buildService(ProcessService.class, service).create().startCommand(0, 1);
    assertEquals(main, shadowOf(app).getNextStartedActivity().getComponent());

    list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
    // Item 2 opens the system app-details screen for Mail.
    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
    Intent detail = shadowOf(manager).getNextStartedActivity();
    assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, detail.getAction());
    assertEquals("package:com.example.mail", detail.getDataString());
  }

  @Test
  public void clearClosesCheckedProcessesAfterConfirm() throws Exception {
    ProcessManager manager = start();
    ListView list = waitForList(manager, null);
    // Rows start checked, and a click toggles the state, so Mail becomes unchecked.
    shadowOf(list).performItemClick(1); // uncheck Mail
    assertFalse(((ProcessModel) list.getItemAtPosition(1)).isSelected());

    manager.findViewById(R.id.btn_clear).performClick();
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertTrue(dialog.isShowing());
    // Nothing is killed until the dialog is confirmed.
    assertNull(activityManager.getBackgroundPackage());
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // Notes is killed and Mail, unchecked, is not (the shadow keeps the last package killed)
    assertEquals("com.example.notes", activityManager.getBackgroundPackage());
  }

  @Test
  public void dontAskAgainBoxSkipsTheConfirmDialog() throws Exception {
    ProcessManager manager = start();
    waitForList(manager, null);
    manager.findViewById(R.id.btn_clear).performClick();
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    ((CheckBox) dialog.findViewById(R.id.check)).performClick();
    // Cancelling with the box ticked kills nothing here but saves the choice, so the next clear
    // shows no dialog.
    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(dialog.isShowing());
    assertNull(activityManager.getBackgroundPackage());

    manager.findViewById(R.id.btn_clear).performClick();
    assertFalse(ShadowDialog.getLatestDialog().isShowing());
    // With no dialog both checked rows are killed at once; Mail is the later row, so it is the
    // last package the shadow records.
    assertEquals("com.example.mail", activityManager.getBackgroundPackage());
  }

  @Test
  public void searchBarFiltersRowsByName() throws Exception {
    ProcessManager manager = start();
    ListView list = waitForList(manager, null);
    ((EditText) manager.findViewById(R.id.search_text)).setText("MA");
    // "MA" matches Mail and not Notes, so the filter ignores case; the loop polls like waitForList
    // until one row is left.
    for (int i = 0; i < 500 && list.getCount() != 1; i++) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertEquals(Arrays.asList("Mail"), names(list));
  }
}
