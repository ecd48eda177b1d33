/*
 * Shows a dialog with a phone-keypad text field and passes the typed number to the Listener when
 * OK is tapped. Both buttons close the dialog, and Cancel does nothing else.
 */
package com.ixvatra.security.commumgr;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;

import com.drarivik.mguard.R;

/**
 * Asks for a phone number in a dialog; OK hands a non-empty number on.
 */
final class NumberPrompt {

	interface Listener {
		void onNumber(String number);
	}

	private NumberPrompt() {
	}

	static AlertDialog show(Activity activity, int title, final Listener listener) {
		final EditText input = new EditText(activity);
		input.setInputType(InputType.TYPE_CLASS_PHONE);
		input.setHint(R.string.commumgr_number_hint);
		return new AlertDialog.Builder(activity).setTitle(title).setView(input)
				.setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Spaces around the input are dropped, so input of only spaces counts as
						// empty and OK then closes the dialog without calling the listener.
						String number = input.getText().toString().trim();
						if (number.length() > 0)
							listener.onNumber(number);
					}
				}).setNegativeButton(R.string.btn_cancel, null).show();
	}
}
