/*
 * Adds a checked state to the library's Preference and draws it on the check box of its widget
 * layout. A click flips the state through setChecked. setChecked calls notifyChanged only on a
 * real change, which rebinds the view so onBindView copies the state to the box.
 */
package com.drarivik.kpref;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import com.drarivik.mguard.R;

/**
 * A preference with a check box; a click toggles it before the click listener runs.
 */
public class CheckBoxPreference extends Preference {

	private boolean checked;

	public CheckBoxPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWidgetLayoutResource(R.layout.kpref_widget_checkbox);
	}

	public void setChecked(boolean checked) {
		if (this.checked != checked) {
			this.checked = checked;
			notifyChanged();
		}
	}

	@Override
	protected void onBindView(View view) {
		super.onBindView(view);
		View box = view.findViewById(R.id.kpref_check);
		// A widget layout without a Checkable at kpref_check simply shows no state.
		if (box instanceof Checkable)
			((Checkable) box).setChecked(checked);
	}

	@Override
	protected void onClick() {
		setChecked(!checked);
	}
}
