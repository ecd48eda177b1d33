/*
 * Shows running application processes in a ListView with a bar for used memory, and lets the user
 * close the checked processes, or close, launch or open details for a single row. onCreate wires
 * the list, its click listeners, the search bar, the buttons, the cache from CacheHolder and the
 * ActivityManager. onStart and the later methods rely on these fields, so onCreate must run first.
 * Each onStart reloads the system-process preference, redraws the memory bar and search bar, and
 * starts a new RefreshThread that reports to the shared ProcessHandler. Closing goes through
 * ProcessKiller, launching through an intent to ProcessService, and the cache is closed in
 * onDestroy.
 */
package com.daltevex.mosecurity.activity.process;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.drarivik.mguard.R;
import com.daltevex.mosecurity.model.ProcessModel;
import com.daltevex.mosecurity.cache.ProcessCache;
import com.daltevex.mosecurity.util.ProcessKiller;
import com.daltevex.mosecurity.stats.StatsReporter;
import com.daltevex.mosecurity.common.ConfirmSetting;
import com.daltevex.mosecurity.common.SearchBar;
import com.ixvatra.security.util.AppIntentFactory;
import com.ixvatra.security.cache.CacheHolder;
import com.ixvatra.security.service.ProcessService;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class ProcessManager extends Activity {

  /**
   * Ids passed to onCreateDialog; each maps to one builder below, and any other id yields a null
   * dialog.
   */
  static final int DIALOG_CLOSE_CONFIRM = 2;

  static final int DIALOG_OPERATION_MENU = 3;

  /**
   * Opened in onCreate and closed in onDestroy; loadSystemPackages adds entries to it.
   */
  ProcessCache processCache;

  // Reads the fifth column of the "ps <pid>" output line for the process.
  private long getProcessMemory(int processId) {
    // Stays 0 when ps cannot be run, prints nothing past its header line, or gives fewer than five
    // columns.
    long ret = 0;
    InputStream in;
    try {
      Process process = Runtime.getRuntime().exec("ps " + String.valueOf(processId));
      in = process.getInputStream();
    } catch (IOException e) {
      Log.e(this.getClass().toString(), e.getMessage());
      return 0;
    }
    InputStreamReader is = new InputStreamReader(in);
    BufferedReader br = new BufferedReader(is, 128);
    String linestr = "";

    try {
      // The loop stops with linestr holding the second line, the first after the ps header; if the
      // output ends sooner, linestr is null.
      int i = 0;
      while ((linestr = br.readLine()) != null) {
        if (i == 1) {
          break;
        }
        i++;
      }
      br.close();
      in.close();
    } catch (IOException e) {
      Log.e(this.getClass().toString(), e.getMessage());
      return 0;
    }

    if (linestr == null || linestr.equals("")) {
      return ret;
    }
    // Splitting on single spaces leaves empty strings between runs of padding, so they are dropped
    // to make the indices count real columns.
    String[] tokens = linestr.split(" ");
    List<String> al = new ArrayList<String>();
    if (tokens != null) {
      for (int i = 0; i < tokens.length; i++) {
        if (!tokens[i].equals("")) {
          al.add(tokens[i]);
        }
      }
    }
    // Long.parseLong throws NumberFormatException if the fifth column is not an integer.
    if (al.size() >= 5) {
      ret = Long.parseLong(al.get(4));
    }
    return ret;
  }

  /**
   * Returns null if processInfo is null, its process name is not an installed package name, or the
   * package has no ApplicationInfo. Because the process name is looked up as a package, a process
   * named other than its package gets no model. Each model starts selected, which is the flag
   * closeSelectedProcesses checks, and getting its memory runs one ps command per process.
   */
  ProcessModel createProcessModel(ActivityManager.RunningAppProcessInfo processInfo) {
    ProcessModel processModel = null;
    if (processInfo != null) {
      try {
        PackageInfo packageInfo = getPackageManager().getPackageInfo(processInfo.processName, PackageManager.GET_ACTIVITIES);
        ApplicationInfo aInfo = packageInfo.applicationInfo;
        if (aInfo != null) {
          processModel = new ProcessModel();
          processModel.setName(aInfo.loadLabel(getPackageManager()).toString());
          processModel.setPackageName(processInfo.processName);
          processModel.setPid(processInfo.pid);
          processModel.setMemory(getProcessMemory(processInfo.pid));
          processModel.setSelected(true);
          if ((aInfo.flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM) {
            processModel.setSystem(true);
          } else {
            processModel.setSystem(false);
          }
        }
      } catch (PackageManager.NameNotFoundException e) {
        Log.d("ProcessManager.createProcessModel", e.getMessage());
      }
    }
    return processModel;
  }

  /**
   * Saved and restored through the instance state under the key last_position.
   */
  int lastPosition;

  ProcessAdapter adapter;

  boolean showSystemProcesses;

  ActivityManager activityManager;

  /**
   * Created with this activity and handed to each RefreshThread started in onStart.
   */
  private Handler handler = new ProcessHandler(this);

  ListView processList;

  private AdapterView.OnItemClickListener itemClickListener = new ItemClickListener(this);

  private AdapterView.OnItemLongClickListener itemLongClickListener = new ItemLongClickListener(this);

  private RefreshThread refreshThread;

  /**
   * Private preference file where getTotalMemory caches its value.
   */
  private static final String PREFS_NAME = "process_shared_pref";

  private static final String KEY_TOTAL_MEMORY = "total_memory";

  private static final String KEY_HIDDEN_LIST = "hidden_list";

  /**
   * Needs activityManager, so it is valid only after onCreate; it runs from onStart and after each
   * single close.
   */
  final void refreshMemoryInfo() {
    ImageView pbarView = (ImageView) findViewById(R.id.progress_inner);
    TextView memInfoView = (TextView) findViewById(R.id.memory_size);
    ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
    activityManager.getMemoryInfo(mi);
    // getTotalMemory is in kB and availMem is in bytes, so both are turned into MB. For example,
    // 512000 kB total gives 500 MB, and 125 MB free gives freeWidth = 50 and a bar width of 150, the used
    // share of a 200-pixel bar.
    float totalSize = getTotalMemory() / 1024.0F;
    float freeSize = mi.availMem / 1024.0F / 1024.0F;
    float freeWidth = (200 * freeSize / totalSize);
    int usedWidth = 200 - (int) freeWidth;
    pbarView.getLayoutParams().width = usedWidth;
    memInfoView.setText(String.format(getString(R.string.pm_memory_info_format), freeSize, totalSize));
  }

  // Total memory in kB from the first line of /proc/meminfo, cached in preferences.
  private long getTotalMemory() {
    long totalMem = 0L;
    String meminfoPath = "/proc/meminfo";
    String firstLine = "";
    SharedPreferences settings = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    // A cached 0 counts as missing, so /proc/meminfo is read again until a nonzero total has been
    // saved.
    totalMem = settings.getLong(KEY_TOTAL_MEMORY, totalMem);
    if (totalMem == 0L) {
      InputStream in;
      try {
        Process process = Runtime.getRuntime().exec("cat " + meminfoPath);
        in = process.getInputStream();
        if (in == null) {
          return totalMem;
        }
        InputStreamReader is = new InputStreamReader(in);
        BufferedReader br = new BufferedReader(is, 128);
        firstLine = br.readLine();
        in.close();
        br.close();
      } catch (IOException e) {
        Log.e(this.getClass().toString(), e.getMessage());
        return totalMem;
      }

      // For a line such as "MemTotal: 512000 kB" the non-empty tokens are label, number and unit,
      // so index 1 gives 512000.
      if (firstLine != null && !firstLine.equals("")) {
        String[] tokens = firstLine.split(" ");
        List<String> al = new ArrayList<String>();
        for (int i = 0; i < tokens.length; i++) {
          if (!tokens[i].equals("")) {
            al.add(tokens[i]);
          }
        }
        if (al.size() >= 3) {
          totalMem = Long.parseLong(al.get(1));
        }

        // The value is written even when it is still 0, which the check above treats as not
        // cached.
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong(KEY_TOTAL_MEMORY, totalMem);
        editor.commit();

      }
    }

    return totalMem;
  }

  /**
   * Asks ProcessService to launch the package at this list position, passing the action and the
   * package name as extras.
   */
  void launchProcess(int position) {
    ProcessModel processModel = (ProcessModel) processList.getItemAtPosition(position);
    Bundle bundle = new Bundle();
    bundle.putString("process_service_type", "launch");
    bundle.putString("PACKAGE_NAME", processModel.getPackageName());
    Intent intent = new Intent();
    intent.putExtras(bundle);
    intent.setComponent(new ComponentName(this, ProcessService.class));
    startService(intent);
  }

  /**
   * Adds a model with package name and label for every installed package flagged FLAG_SYSTEM, then
   * one for this app's own package. These models carry no pid, memory or selection. A
   * NameNotFoundException for the own package is ignored, leaving only the system entries.
   */
  void loadSystemPackages() {
    List<PackageInfo> installedPackages = getPackageManager().getInstalledPackages(PackageManager.GET_PERMISSIONS);
    for (PackageInfo packageInfo : installedPackages) {
      if (packageInfo.applicationInfo != null) {
        int flags = packageInfo.applicationInfo.flags;
        if ((flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM) {
          ProcessModel model = new ProcessModel();
          model.setPackageName(packageInfo.packageName);
          model.setName(packageInfo.applicationInfo.loadLabel(getPackageManager()).toString());
          processCache.add(model);
        }
      }
    }
    String packagename = getApplicationContext().getPackageName();
    try {
      PackageInfo packageInfo = getPackageManager().getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
      ProcessModel model = new ProcessModel();
      model.setPackageName(packageInfo.packageName);
      model.setName(packageInfo.applicationInfo.loadLabel(getPackageManager()).toString());
      processCache.add(model);
    } catch (PackageManager.NameNotFoundException e) {

    }
  }

  /**
   * Opens the intent that AppIntentFactory builds for the package at this position.
   */
  void showAppDetail(int position) {
    ProcessModel processModel = (ProcessModel) processList.getItemAtPosition(position);
    Intent intent = AppIntentFactory.forPackage(processModel.getPackageName());
    startActivity(intent);
  }

  /**
   * Makes the same icon choice as onStart; call it after showSystemProcesses changes.
   */
  void updateFilterIcon() {
    ImageButton filterButton = (ImageButton) findViewById(R.id.btn_filter);
    if (showSystemProcesses) {
      filterButton.setImageResource(R.drawable.opr_show_all);
    } else {
      filterButton.setImageResource(R.drawable.opr_show_user);
    }
  }

  /**
   * The model is read before the row is removed, since afterwards the same position holds the next
   * row. The memory bar is recomputed last so the freed memory shows.
   */
  void closeProcess(int position) {
    ProcessModel processModel = (ProcessModel) processList.getItemAtPosition(position);
    ProcessKiller.kill(activityManager, processModel.getPackageName());
    ProcessAdapter adapter = (ProcessAdapter) processList.getAdapter();
    adapter.remove(position);
    refreshMemoryInfo();
  }

  /**
   * The checkbox starts from ConfirmSetting and CloseCheckListener handles clicks on it; OK goes
   * to CloseConfirmListener and Cancel to CancelClickListener.
   */
  private Dialog createCloseDialog() {
    LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View layout = inflater.inflate(R.layout.checkbox_item2, null);
    CheckBox checkbox = (CheckBox) layout.findViewById(R.id.check);
    checkbox.setChecked(ConfirmSetting.isChecked(this));
    checkbox.setOnClickListener(new CloseCheckListener(this));

    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(R.string.pm_dialog_close_title);
    builder.setView(layout);
    builder.setPositiveButton(getString(R.string.btn_ok), new CloseConfirmListener(this));
    builder.setNegativeButton(getString(R.string.btn_cancel), new CancelClickListener(this));

    return builder.create();
  }

  /**
   * OperationMenuListener receives the clicked index, so this order fixes the meaning: 0 is the
   * close entry, 1 the active entry, 2 the detail entry.
   */
  private Dialog createOperationDialog() {
    String[] operationTypes = new String[] { getString(R.string.pm_context_menu_close), getString(R.string.pm_context_menu_active),
        getString(R.string.pm_context_menu_detail)

    };
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(R.string.dlg_operation_title);
    builder.setItems(operationTypes, new OperationMenuListener(this));
    return builder.create();
  }

  SearchBar searchBar;

  /**
   * Both listeners receive this activity so they can call back into it.
   */
  private void bindButtons() {
    ImageButton clearButton = (ImageButton) findViewById(R.id.btn_clear);
    ImageButton filterButton = (ImageButton) findViewById(R.id.btn_filter);
    clearButton.setOnClickListener(new ClearClickListener(this));
    filterButton.setOnClickListener(new FilterClickListener(this));
  }

  /**
   * Walks every adapter position and kills each model marked selected, then reports the stat key
   * cl. It then calls onStart to redraw memory and the search bar and to start a fresh
   * RefreshThread. With no adapter set, nothing happens.
   */
  void closeSelectedProcesses() {
    ProcessAdapter adapter = (ProcessAdapter) processList.getAdapter();
    if (adapter != null) {
      int count = adapter.getCount();
      for (int i = 0; i < count; i++) {
        ProcessModel model = (ProcessModel) processList.getItemAtPosition(i);
        if (model.isSelected()) {
          ProcessKiller.kill(activityManager, model.getPackageName());
        }
      }
      StatsReporter.report(this, "cl");
      onStart();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // requestWindowFeature has to be called before setContentView, or Android throws.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.process_manager);

    // The pm stat is reported only on a fresh start, not when the activity is recreated from saved
    // state.
    if (savedInstanceState != null) {
      lastPosition = savedInstanceState.getInt("last_position", 0);
    } else {
      StatsReporter.report(this, "pm");
    }

    processList = (ListView) findViewById(R.id.processmanager_list);
    processList.setOnItemClickListener(itemClickListener);
    processList.setOnItemLongClickListener(itemLongClickListener);
    processCache = CacheHolder.open(this);
    activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
    
    // SearchBar is built from the stub here and refreshed in each onStart.
    ViewStub searchbarStub = (ViewStub) findViewById(R.id.stub_search);
    searchBar = new SearchBar(this, searchbarStub);

    bindButtons();

  }

  @Override
  protected Dialog onCreateDialog(int id) {
    Dialog dialog = null;
    switch (id) {
      case DIALOG_CLOSE_CONFIRM: {
        dialog = createCloseDialog();
        break;
      }
      case DIALOG_OPERATION_MENU: {
        dialog = createOperationDialog();
        break;
      }
    }
    return dialog;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Null only if onCreate did not reach CacheHolder.open.
    if (processCache != null) {
      processCache.close();
    }
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putInt("last_position", lastPosition);
  }

  @Override
  public void onStart() {
    super.onStart();
    // Read on every start, so a changed preference takes effect whenever the activity comes back
    // to the foreground; it defaults to false.
    SharedPreferences sharePref = PreferenceManager.getDefaultSharedPreferences(this);
    showSystemProcesses = sharePref.getBoolean("public_preference_show_systen_process", false);
    ImageButton filterButton = (ImageButton) findViewById(R.id.btn_filter);
    if (showSystemProcesses) {
      filterButton.setImageResource(R.drawable.opr_show_all);
    } else {
      filterButton.setImageResource(R.drawable.opr_show_user);
    }
    refreshMemoryInfo();
    searchBar.refresh();
    // A new thread is started on every call, including when closeSelectedProcesses calls onStart.
    refreshThread = new RefreshThread(this, handler);
    refreshThread.start();
  }

}
