/*
 * Base of the library's preferences, with a click hook that takes this library's listener type.
 * The platform listener is wrapped so that the callback receives this object as the library's
 * Preference, and the wrapper returns the listener's boolean unchanged.
 */
package com.drarivik.kpref;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A preference of the app's own library, inflated from preference XML by its class name.
 */
public class Preference extends android.preference.Preference {

	public Preference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Hands a click on this preference to listener.
	 */
	public void setOnPreferenceClickListener(
			final com.drarivik.kpref.OnPreferenceClickListener listener) {
		super.setOnPreferenceClickListener(new android.preference.Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(android.preference.Preference preference) {
				return listener.onPreferenceClick(Preference.this);
			}
		});
	}
}
