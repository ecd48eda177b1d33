/*
 * Passes the theme straight to AlertDialog.Builder, with the byte widened to the int that
 * constructor takes.
 */
package com.ixvatra.security.util;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The app's dialog builder: an AlertDialog.Builder whose second argument is the dialog theme
 * (0 for the default one).
 */
public class DialogBuilder extends AlertDialog.Builder {

	public DialogBuilder(Context context, byte theme) {
		super(context, theme);
	}
}
