/*
 * A base for preference screens that loads its items from an XML resource and returns them typed
 * as kpref preferences.
 */
package com.ixvatra.security.util;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Hosts a screen of com.drarivik.kpref preferences. A layout set after onCreateWithPreferences
 * must hold a ListView with the id @android:id/list; the preferences are shown in it.
 */
public class BasePreferenceActivity extends PreferenceActivity {

	/**
	 * Creates the activity (subclasses call this instead of super.onCreate) and shows the
	 * preferences of the XML resource xmlRes.
	 */
	protected void onCreateWithPreferences(Bundle savedInstanceState, int xmlRes) {
		super.onCreate(savedInstanceState);
		// The preferences are added only after super.onCreate has run, so the activity exists when
		// they are inflated.
		addPreferencesFromResource(xmlRes);
	}

	@Override
	public com.drarivik.kpref.Preference findPreference(CharSequence key) {
		// The cast throws ClassCastException when the key names a preference of another type. A
		// key that is not found gives null, which casts without error.
		return (com.drarivik.kpref.Preference) super.findPreference(key);
	}
}
