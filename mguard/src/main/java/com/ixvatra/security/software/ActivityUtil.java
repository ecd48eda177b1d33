/*
 * Holds static helpers for APKManagerActivity: installApk reads the chosen row through the
 * activity's list adapter and hands that row's file to the system installer through an ACTION_VIEW
 * intent.
 */
package com.ixvatra.security.software;

import android.content.Intent;
import android.net.Uri;

import com.ixvatra.security.model.ApkItem;

import java.io.File;

/**
 * Helpers of the APK manager.
 */
final class ActivityUtil {

	private ActivityUtil() {
	}

	/**
	 * Opens the package installer for the file of the row at position, with request code 0, so
	 * that the manager refreshes its list when the installer returns.
	 */
	static void installApk(APKManagerActivity activity, int position) {
		// Position indexes the adapter's rows as shown, headers included.
		ApkItem item = (ApkItem) activity.listView.getAdapter().getItem(position);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(item.getPath())),
				"application/vnd.android.package-archive");
		activity.startActivityForResult(intent, 0);
	}
}
