/*
 * Toggles the tapped boot receiver. It reads the receiver's current state through
 * BootReceiverAdapter, picks the opposite command and hands it with the component name to runRoot
 * on a new thread. The result comes back through runOnUiThread, so both the list refresh and the
 * toast run on the UI thread.
 */
package com.ixvatra.security.process;

import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.drarivik.mguard.R;

import java.io.IOException;

/**
 * A tap on a boot receiver disables it when it is enabled and enables it otherwise. Only the
 * system may change another app's components, so the root command (the root module's RootInternal,
 * dexed and pushed to ROOT_JAR) does it, run with su and app_process on a thread of its own. The
 * list is read again when it succeeds; otherwise a toast says it failed.
 */
class BootItemClickListener implements AdapterView.OnItemClickListener {

	static final String ROOT_JAR = "/data/local/tmp/mguard_root.jar";

	private final AutoStartActivity activity;

	BootItemClickListener(AutoStartActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list's adapter must be a BootReceiverAdapter; its item's activityInfo describes the
		// receiver.
		ActivityInfo receiver = ((BootReceiverAdapter) parent.getAdapter()).getItem(position).activityInfo;
		final String command = BootReceiverAdapter.isEnabled(activity.getPackageManager(), receiver)
				? "disable" : "enable";
		// flattenToString gives "package/class", for example
		// "com.example/com.example.Boot$Receiver".
		final String component = new ComponentName(receiver.packageName, receiver.name).flattenToString();
		// su may wait for the user's consent: run it off the UI thread.
		new Thread() {
			public void run() {
				final boolean done = runRoot(command, component);
				activity.runOnUiThread(new Runnable() {
					public void run() {
						if (done)
							activity.refreshBootReceivers();
						else
							Toast.makeText(activity, R.string.auto_start_failed, Toast.LENGTH_SHORT).show();
					}
				});
			}
		}.start();
	}

	/**
	 * Runs RootInternal as root and waits for it; true when it exited with 0. The arguments are
	 * quoted, so the shell passes an inner class's "$" on as it is.
	 */
	static boolean runRoot(String command, String component) {
		try {
			// su -c runs this one string through a shell, which sets CLASSPATH and starts
			// RootInternal through app_process.
			Process process = Runtime.getRuntime().exec(new String[] { "su", "-c",
					"CLASSPATH=" + ROOT_JAR + " app_process /system/bin com.drarivik.root.RootInternal "
							+ "'" + command + "' '" + component + "'" });
			// Closing stdin gives su end of input, so it waits for no more input.
			process.getOutputStream().close();
			// Blocks until su ends; a non-zero exit, a failed exec or an interrupt all give false.
			return process.waitFor() == 0;
		} catch (IOException e) {
			return false;
		} catch (InterruptedException e) {
			return false;
		}
	}
}
