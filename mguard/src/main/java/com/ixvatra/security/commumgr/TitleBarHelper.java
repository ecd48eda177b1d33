/*
 * Static helpers set up the title_btn_first, second and third buttons of the current layout, while
 * each instance tracks the selection state of one list. Every button goes through setButton, which
 * makes it visible and enabled again, so showButtons undoes the hiding done by showDeleteButton.
 * The selection methods change only the flag and the set; redrawing is left to the caller.
 */
package com.ixvatra.security.commumgr;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.drarivik.mguard.R;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Fills the three-button bar of the communication screens. An instance keeps a list's selection
 * mode and the ids of the rows selected in it.
 */
public final class TitleBarHelper {
	/**
	 * True between startSelection and clearSelection.
	 */
	private boolean selecting;
	/**
	 * Row ids in the order first selected; the LinkedHashSet keeps that order for getSelected.
	 */
	private final Set<Integer> selected = new LinkedHashSet<Integer>();

	/**
	 * Two buttons with icon and label, and a third with a label only.
	 */
	public static void showButtons(Activity activity, int icon1, int icon2, int label1,
			int label2, int label3, View.OnClickListener listener1,
			View.OnClickListener listener2, View.OnClickListener listener3) {
		setButton(activity, R.id.title_btn_first, icon1, label1, listener1);
		setButton(activity, R.id.title_btn_second, icon2, label2, listener2);
		// Icon 0 leaves the third button without a drawable.
		setButton(activity, R.id.title_btn_third, 0, label3, listener3);
	}

	/**
	 * While selecting, the bar holds a single delete button.
	 */
	public static void showDeleteButton(Activity activity, View.OnClickListener listener) {
		setButton(activity, R.id.title_btn_first, 0, R.string.commumgr_btn_delete, listener);
		activity.findViewById(R.id.title_btn_second).setVisibility(View.GONE);
		activity.findViewById(R.id.title_btn_third).setVisibility(View.GONE);
	}

	/**
	 * Enables or disables the first two buttons.
	 */
	public static void setButtonsEnabled(Activity activity, boolean first, boolean second) {
		activity.findViewById(R.id.title_btn_first).setEnabled(first);
		activity.findViewById(R.id.title_btn_second).setEnabled(second);
	}

	private static void setButton(Activity activity, int id, int icon, int label,
			View.OnClickListener listener) {
		Button button = (Button) activity.findViewById(id);
		button.setVisibility(View.VISIBLE);
		button.setEnabled(true);
		button.setText(label);
		// The icon goes in the top slot, and 0 clears it.
		button.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
		button.setOnClickListener(listener);
	}

	public boolean isSelecting() {
		return selecting;
	}

	public void startSelection() {
		selecting = true;
		// Starting a selection also drops ids from any earlier selection.
		selected.clear();
	}

	/**
	 * Leaves selection mode and forgets the selected rows.
	 */
	public void clearSelection() {
		selecting = false;
		selected.clear();
	}

	public void toggle(int id) {
		// remove returns false when the id was absent, and only then is it added, so calling
		// toggle(5) twice leaves 5 unselected.
		if (!selected.remove(id))
			selected.add(id);
	}

	public boolean isSelected(int id) {
		return selected.contains(id);
	}

	public Set<Integer> getSelected() {
		// The set itself is returned, so changes to it change this selection.
		return selected;
	}
}
