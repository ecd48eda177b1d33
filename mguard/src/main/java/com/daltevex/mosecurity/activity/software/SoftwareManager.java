/*
 * Lists installed apps, shows free space on /data and on the SD card, and lets the user run,
 * inspect or uninstall a chosen app. onCreate builds the views, reads the show-system-apps
 * preference and starts a ScanThread that is handed the activity's handler. The row last tapped is
 * kept in lastPosition. The operation dialog and the uninstall result both read lastPosition, so
 * it must still point at that row when they run.
 */
package com.daltevex.mosecurity.activity.software;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.StatFs;
import android.preference.PreferenceManager;
import android.view.ViewStub;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.drarivik.mguard.R;
import com.daltevex.mosecurity.stats.StatsReporter;
import com.daltevex.mosecurity.common.SearchBar;
import com.daltevex.mosecurity.model.AppInfo;
import com.ixvatra.security.cache.CacheHolder;
import com.ixvatra.security.service.ProcessService;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class SoftwareManager extends Activity {
	/**
	 * Id of the run/detail/uninstall dialog. onCreateDialog builds a dialog only for this value.
	 */
	final static int DIALOG_ID_OPERATION = 2;

	ListView listView;
	SoftwareAdapter adapter;
	/**
	 * Adapter index of the row last chosen. It is saved and restored across recreation under
	 * "last_position".
	 */
	int lastPosition;
	long totalSize;
	private ScanThread scanThread;

	SearchBar searchController;

	private Handler handler = new ScanHandler(this);

	private AdapterView.OnItemClickListener itemClickListener = new ItemClickListener(this);

	boolean showSystemApps;

	/**
	 * Preference key for showing system apps. An absent value reads as false.
	 */
	final static String KEY_SHOW_SYSTEM = "public_preference_show_system_app";

	/**
	 * The search bar is refreshed before a new ScanThread is started with the shared handler.
	 */
	final void startScan() {
		searchController.refresh();

		scanThread = new ScanThread(this, handler);
		scanThread.start();
	}

	/**
	 * Launching is delegated to ProcessService. The intent carries the "launch" type and the
	 * package name as extras.
	 */
	void launchPackage(String packageName) {
		Bundle bundle = new Bundle();
		bundle.putString("process_service_type", "launch");
		bundle.putString("PACKAGE_NAME", packageName);
		Intent intent = new Intent();
		intent.putExtras(bundle);
		intent.setComponent(new ComponentName(this, ProcessService.class));
		this.startService(intent);
	}

	/**
	 * Maps package name to AppInfo from the app cache, with the map sized to the list. A repeated
	 * package name keeps its last entry. As a side effect, totalSize is refreshed from the size
	 * cache.
	 */
	HashMap loadPackageMap() {
		totalSize = CacheHolder.sizeCache(this).get();

		List applist = CacheHolder.appCache(this).get();

		HashMap packageMap = new HashMap(applist.size());
		for (Object object : applist) {
			AppInfo data = (AppInfo) object;
			packageMap.put(data.getPackageName(), data);
		}

		return packageMap;
	}

	/**
	 * Asks the system to uninstall through a package: URI. Request code 1 is what onActivityResult
	 * checks before deciding whether to drop the row.
	 */
	void uninstallPackage(String packageName) {
		Intent intent = new Intent(Intent.ACTION_DELETE);
		intent.setData(Uri.parse("package:".concat(packageName)));
		startActivityForResult(intent, 1);
	}

	private void updateStorageInfo() {
		ImageView ram_progress = (ImageView) findViewById(R.id.ram_progress_inner);
		TextView ram_size = (TextView) findViewById(R.id.ram_size);

		ImageView sd_progress = (ImageView) findViewById(R.id.sdcard_progress_inner);
		TextView sd_size = (TextView) findViewById(R.id.sdcard_size);

		// The first bar shows /data: free blocks times block size, divided by 1024 twice, gives
		// MB. For example, 25600 blocks of 4096 bytes give 100 MB.
		StatFs fs = new StatFs("/data");
		float sd_size_free = (float) fs.getFreeBlocks() * fs.getBlockSize() / 1024 / 1024;
		// The scale is the free share of 120 and the inner width is the used share. For example,
		// 300 free blocks of 1000 give 36, so the width is 84. The long literal keeps the product
		// from overflowing int.
		int sd_fs_scale = (int) (120L * fs.getFreeBlocks() / fs.getBlockCount());
		ram_progress.getLayoutParams().width = 120 - sd_fs_scale;
		ram_size.setText(String.format(getString(R.string.fm_ram_text), sd_size_free));

		File sdcard = new File("/sdcard");
		if (sdcard.exists() && sdcard.canRead()) {

			fs = new StatFs("/sdcard");
			// Here the divisor is applied three times, so the SD figure is in GB.
			sd_size_free = (float) fs.getFreeBlocks() * fs.getBlockSize() / 1024 / 1024 / 1024;
			sd_fs_scale = (int) (120L * fs.getFreeBlocks() / fs.getBlockCount());
			sd_progress.getLayoutParams().width = 120 - sd_fs_scale;
			sd_size.setText(String.format(getString(R.string.fm_sd_text), sd_size_free));
		} else {
			sd_progress.getLayoutParams().width = 118;
			sd_size.setText(getString(R.string.fm_sd_text_none));
		}
	}

	private void setupFilterButton() {
		ImageButton filter = (ImageButton) findViewById(R.id.btn_filter);
		filter.setOnClickListener(new FilterClickListener(this));
	};

	private Dialog createItemDialog() {
		String[] itemNames = { getString(R.string.fm_opr_run),
				getString(R.string.fm_opr_detail),
				getString(R.string.fm_opr_uninstall) };
		// setItems reports the clicked index, so the order run, detail, uninstall fixes which
		// index means which action for ItemOptionsListener.
		AppInfo item = adapter.getItem(lastPosition);

		AlertDialog.Builder dlgBuilder = new AlertDialog.Builder(this);
		dlgBuilder.setIcon(item.getIcon());
		dlgBuilder.setTitle(item.getLabel());
		dlgBuilder.setItems(itemNames, new ItemOptionsListener(this, item));
		return dlgBuilder.create();
	}

	/**
	 * Call this after showSystemApps changes so the icon matches the flag.
	 */
	final void updateFilterIcon() {
		ImageButton filterButton = (ImageButton) findViewById(R.id.btn_filter);
		if (showSystemApps)
			filterButton.setImageResource(R.drawable.opr_show_all);
		else
			filterButton.setImageResource(R.drawable.opr_show_user);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Code 1 comes from uninstallPackage. getPackageInfo throws NameNotFoundException once the
		// package is gone, and only then is the row removed.
		if (requestCode == 1) {
			if (resultCode == RESULT_CANCELED) {
				// drop the entry once the package is no longer installed
				try {
					AppInfo info = (AppInfo) listView.getAdapter().getItem(lastPosition);
					String pkgName = info.getPackageName();
					getPackageManager().getPackageInfo(pkgName,
							PackageManager.GET_GIDS);
				} catch (NameNotFoundException e) {
					((SoftwareAdapter) listView.getAdapter()).removeItem(lastPosition);
				}
			}
		} else if (requestCode == 2 && resultCode == RESULT_OK) {
			// For code 2 the same check runs, but only on RESULT_OK.
			try {
				AppInfo info = (AppInfo) listView.getAdapter().getItem(lastPosition);
				String pkgName = info.getPackageName();
				getPackageManager().getPackageInfo(pkgName,
						PackageManager.GET_GIDS);
			} catch (NameNotFoundException e) {
				((SoftwareAdapter) listView.getAdapter()).removeItem(lastPosition);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.file_manager_activity);

		// Only a fresh start reports to StatsReporter. A recreation restores lastPosition instead.
		if (savedInstanceState != null) {
			lastPosition = savedInstanceState.getInt("last_position", 0);
		} else {
			StatsReporter.report(this, "sm");
		}

		listView = (ListView) findViewById(R.id.file_manager_app_list);
		listView.setOnItemClickListener(itemClickListener);

		// While adapter is null, onCreateDialog returns no dialog.
		adapter = null;

		ViewStub stub_search = (ViewStub) findViewById(R.id.stub_search);
		searchController = new SearchBar(this, stub_search);

		setupFilterButton();

		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		// The flag is read before updateFilterIcon so the icon matches the stored choice.
		showSystemApps = prefs.getBoolean(KEY_SHOW_SYSTEM, false);

		updateStorageInfo();

		updateFilterIcon();

		startScan();
	}

	/**
	 * The Activity builds a managed dialog once per id and reuses it. Title, icon and item are
	 * those of the row at first creation. A recreated activity has no rows before its scan ends,
	 * so the dialog open before is not rebuilt then.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		String[] itemNames = null;
		AlertDialog.Builder dlgBuilder = null;

		switch (id) {
		case DIALOG_ID_OPERATION:
			if (adapter == null)
				break;
			itemNames = new String[] { getString(R.string.fm_opr_run),
					getString(R.string.fm_opr_detail),
					getString(R.string.fm_opr_uninstall) };
			AppInfo item = adapter.getItem(lastPosition);

			dlgBuilder = new AlertDialog.Builder(this);
			dlgBuilder.setIcon(item.getIcon());
			dlgBuilder.setTitle(item.getLabel());
			dlgBuilder.setItems(itemNames, new ItemOptionsListener(this, item));
			dialog = dlgBuilder.create();
			break;
		}

		return dialog;
	}

	@Override
	protected void onSaveInstanceState(Bundle bundle) {
		super.onSaveInstanceState(bundle);
		bundle.putInt("last_position", lastPosition);
	}

	@Override
	public void onStart() {
		super.onStart();
	}
}
