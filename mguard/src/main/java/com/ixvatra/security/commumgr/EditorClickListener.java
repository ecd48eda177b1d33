/*
 * Both editor buttons share this listener. Only the OK id saves, and every click then finishes the
 * editor, so saveSp runs before finish.
 */
package com.ixvatra.security.commumgr;

import android.view.View;

import com.drarivik.mguard.R;

/**
 * OK saves the SP number and closes the editor; Cancel closes it.
 */
final class EditorClickListener implements View.OnClickListener {
	private final InterSpEditorActivity activity;

	EditorClickListener(InterSpEditorActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		if (v.getId() == R.id.editor_btn_ok)
			activity.saveSp();
		activity.finish();
	}
}
