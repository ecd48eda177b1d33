/*
 * Builds the intent that opens the system settings page of one app.
 */
package com.ixvatra.security.util;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Intents for system screens about an app.
 */
public final class AppIntentFactory {

	private AppIntentFactory() {
	}

	/**
	 * The system's app-details screen of the package.
	 */
	public static Intent forPackage(String packageName) {
		// The package: URI, with the name as its scheme-specific part, selects whose details are
		// shown.
		return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
				Uri.fromParts("package", packageName, null));
	}
}
