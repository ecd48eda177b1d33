package com.drarivik.kpref;

/**
 * Called when a preference of this library is clicked.
 */
public interface OnPreferenceClickListener {

	/**
	 * @return true when the click was handled
	 */
	boolean onPreferenceClick(Preference preference);
}
