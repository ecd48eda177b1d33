/*
 * Binds a list of resolved boot receivers to rows of boot_receiver_item, one per entry, in the
 * list's own order. getView inflates a row only when no recycled one is given, then fills it with
 * the label, the package name and a state text from isEnabled. isEnabled asks the package manager
 * again each time a row is drawn. The list is held as passed in, so the owner must call
 * notifyDataSetChanged after changing it or after switching a receiver.
 */
package com.ixvatra.security.process;

import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drarivik.mguard.R;

import java.util.List;

/**
 * The boot receivers, one row each: label, package and whether the receiver is enabled.
 */
class BootReceiverAdapter extends BaseAdapter {

	private final AutoStartActivity activity;
	private final List<ResolveInfo> receivers;

	BootReceiverAdapter(AutoStartActivity activity, List<ResolveInfo> receivers) {
		this.activity = activity;
		this.receivers = receivers;
	}

	/**
	 * The receiver's state as the package manager has it; by default, as its manifest says.
	 */
	static boolean isEnabled(PackageManager pm, ActivityInfo receiver) {
		// Only an explicit ENABLED setting counts as on. DEFAULT falls back to the manifest's
		// enabled flag, and DISABLED or any other state reads as off.
		switch (pm.getComponentEnabledSetting(new ComponentName(receiver.packageName,
				receiver.name))) {
		case PackageManager.COMPONENT_ENABLED_STATE_ENABLED:
			return true;
		case PackageManager.COMPONENT_ENABLED_STATE_DEFAULT:
			return receiver.enabled;
		default:
			return false;
		}
	}

	public int getCount() {
		return receivers.size();
	}

	public ResolveInfo getItem(int position) {
		return receivers.get(position);
	}

	/**
	 * The position doubles as the id, so ids shift whenever the list changes.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row already has every view set below, so all three texts are rewritten on
		// each call.
		if (convertView == null)
			convertView = LayoutInflater.from(activity).inflate(R.layout.boot_receiver_item,
					parent, false);
		PackageManager pm = activity.getPackageManager();
		ResolveInfo info = receivers.get(position);
		((TextView) convertView.findViewById(R.id.boot_receiver_label)).setText(info.loadLabel(pm));
		((TextView) convertView.findViewById(R.id.boot_receiver_package))
				.setText(info.activityInfo.packageName);
		((TextView) convertView.findViewById(R.id.boot_receiver_state))
				.setText(isEnabled(pm, info.activityInfo) ? R.string.auto_start_enabled
						: R.string.auto_start_disabled);
		return convertView;
	}
}
