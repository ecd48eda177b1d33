/*
 * Check preference that uses a radio-button widget layout and overrides onClick so that a click
 * can only check it. Nothing here unchecks the other radio preferences.
 */
package com.drarivik.kinghelper.common;

import android.content.Context;
import android.util.AttributeSet;

import com.drarivik.kpref.CheckBoxPreference;
import com.drarivik.mguard.R;

/**
 * A check preference drawn as a radio button: a click checks it and never unchecks it.
 */
public class RadioButtonPreference extends CheckBoxPreference {

	public RadioButtonPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWidgetLayoutResource(R.layout.kpref_widget_radio);
	}

	@Override
	protected void onClick() {
		setChecked(true);
	}
}
