/*
 * Single check that the firewall context from FirewallSetup is set and that both SEND_SMS and
 * RECEIVE_SMS are granted.
 */
package com.drarivik.kinghelper.firewall;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import com.drarivik.kinghelper.firewall.setup.FirewallSetup;

public final class FirewallUtil {

	private FirewallUtil() {
	}

	/**
	 * True when the firewall runs and the app may send and receive SMS.
	 */
	public static boolean hasSmsPermission() {
		Context context = FirewallSetup.getContext();
		// Returns false while FirewallSetup has no context, before either permission is checked.
		return context != null
				&& context.checkCallingOrSelfPermission(Manifest.permission.SEND_SMS) == PackageManager.PERMISSION_GRANTED
				&& context.checkCallingOrSelfPermission(Manifest.permission.RECEIVE_SMS) == PackageManager.PERMISSION_GRANTED;
	}
}
