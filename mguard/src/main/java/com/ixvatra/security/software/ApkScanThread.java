/*
 * Scans a folder tree for archives on a worker thread and builds one ApkItem per file with
 * createItem. The items are sorted into an installed group and an other group, each starting with
 * its header. The finished lists reach the UI thread through the activity's handler. There show
 * writes the lists, counts and total size into the activity's fields and sets a new adapter.
 * Activity fields and views are changed only in show; the worker only reads the file system and
 * the package manager.
 */
package com.ixvatra.security.software;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;

import com.drarivik.mguard.R;
import com.ixvatra.security.model.ApkItem;
import com.ixvatra.security.util.FlowFormat;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Looks for .apk files under a folder off the UI thread, then fills the APK manager's lists:
 * installedItems (type 1 header, then type 2 rows whose package is installed) and otherItems
 * (type 3 header, then type 0 rows), and items with each group that has rows (both headers when
 * no file was found).
 */
class ApkScanThread extends Thread {

	private final APKManagerActivity activity;
	private final File dir;

	ApkScanThread(APKManagerActivity activity, File dir) {
		this.activity = activity;
		this.dir = dir;
	}

	@Override
	public void run() {
		final List<ApkItem> installed = new ArrayList<ApkItem>();
		final List<ApkItem> others = new ArrayList<ApkItem>();
		// Headers go in first, so each group's row 0 is its header and its size minus one is its
		// file count.
		installed.add(new ApkItem(1, activity.getString(R.string.apk_group_installed), null, null, 0, 0));
		others.add(new ApkItem(3, activity.getString(R.string.apk_group_other), null, null, 0, 0));
		List<File> files = new ArrayList<File>();
		findApks(dir, files);
		PackageManager pm = activity.getPackageManager();
		// Files come in the sorted, depth-first order in which findApks found them.
		for (File file : files) {
			ApkItem item = createItem(pm, file);
			(item.type == 2 ? installed : others).add(item);
		}
		// Posting keeps every change to views and activity fields on the handler's thread.
		activity.handler.post(new Runnable() {
			public void run() {
				show(installed, others);
			}
		});
	}

	private static void findApks(File dir, List<File> found) {
		File[] files = dir.listFiles();
		// listFiles gives null for an unreadable folder or a non-folder, which is then skipped
		// without error.
		if (files == null)
			return;
		// Sorting by path keeps the order the same from one scan to the next.
		Arrays.sort(files);
		for (File file : files) {
			// The suffix test ignores case, so a name ending in .APK also matches.
			if (file.isDirectory())
				findApks(file, found);
			else if (file.getName().toLowerCase().endsWith(".apk"))
				found.add(file);
		}
	}

	/**
	 * A row for the file: its app's label and package from the archive (the file name and no
	 * package when the archive can't be read); type 2 when that package is installed, else 0.
	 */
	static ApkItem createItem(PackageManager pm, File file) {
		String path = file.getPath();
		// Flags 0 asks only for the basic package fields. Null means the file could not be read as
		// a package.
		PackageInfo archive = pm.getPackageArchiveInfo(path, 0);
		if (archive == null)
			return new ApkItem(0, file.getName(), null, path, file.length(), file.lastModified());
		String name = archive.packageName;
		if (archive.applicationInfo != null) {
			// Pointing both source paths at the file lets loadLabel take the label from the
			// archive itself, since the app need not be installed.
			archive.applicationInfo.sourceDir = path;
			archive.applicationInfo.publicSourceDir = path;
			name = archive.applicationInfo.loadLabel(pm).toString();
		}
		int type = 2;
		// A NameNotFoundException means no installed package has this name. Only the name is
		// checked, not the installed version.
		try {
			pm.getPackageInfo(archive.packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			type = 0;
		}
		return new ApkItem(type, name, archive.packageName, path, file.length(), file.lastModified());
	}

	private void show(List<ApkItem> installed, List<ApkItem> others) {
		// If the activity was destroyed during the scan, the results are dropped.
		if (activity.destroyed)
			return;
		activity.installedItems = installed;
		activity.otherItems = others;
		activity.items = new ArrayList<ApkItem>();
		// With no file both headers stay, as after deleting every file.
		boolean empty = installed.size() + others.size() <= 2;
		// A group with only its header is left out, unless both groups are empty.
		if (installed.size() > 1 || empty)
			activity.items.addAll(installed);
		if (others.size() > 1 || empty)
			activity.items.addAll(others);
		// The header is not counted.
		activity.installedCount = installed.size() - 1;
		activity.uninstalledCount = others.size() - 1;
		activity.totalSize = 0;
		// Headers are built with size 0, so summing all rows gives the total size of the files.
		for (Object item : activity.items)
			activity.totalSize += ((ApkItem) item).getSize();

		activity.progressBar.setVisibility(View.GONE);
		activity.searchDirText.setVisibility(View.GONE);
		activity.adapter = new ApkListAdapter(activity, activity.getApplicationContext(),
				activity.items);
		activity.listView.setAdapter(activity.adapter);
		// With no file, the empty message goes to the handler and the top info line stays hidden.
		if (empty) {
			activity.handler.sendEmptyMessage(APKManagerActivity.MSG_EMPTY);
			return;
		}
		activity.topInfoText.setText(String.format(activity.getString(R.string.fm_list_apk_top_info),
				activity.installedCount + activity.uninstalledCount,
				FlowFormat.format(activity.totalSize)));
		activity.topInfoText.setVisibility(View.VISIBLE);
	}
}
