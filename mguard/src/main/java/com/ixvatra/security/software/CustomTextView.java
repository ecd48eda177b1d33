/*
 * Extends the platform text view only with setDisplayText, which sets the given text. The
 * two-argument constructor lets the view be inflated from layout XML.
 */
package com.ixvatra.security.software;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view for long names and paths in the APK details dialog.
 */
public class CustomTextView extends TextView {

	public CustomTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDisplayText(String text) {
		setText(text);
	}
}
