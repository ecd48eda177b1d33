/*
 * Sets up one tab's screen from a fixed layout that holds a list and an empty-text view, and swaps
 * their visibility instead of inflating anything. showEmptyMessage hides the list and raises
 * emptyShown. onListReady does the reverse, and isContentViewReset reports the flag to subclasses.
 * Subclasses supply the menu and the notification key string.
 */
package com.daltevex.mosecurity.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.daltevex.mosecurity.model.CallType;
import com.drarivik.mguard.R;

/**
 * Content of one tab of the People host: a list (R.id.SimpleListView) of the private (FRIEND)
 * log, with an empty message in its place when there is nothing to list, and an options menu.
 */
public abstract class TabContactActivity extends Activity {
	/** The list this screen shows. Set before onCreate returns. */
	protected CallType contactType;
	/**
	 * Starts false, becomes true in showEmptyMessage and false again in onListReady.
	 */
	private boolean emptyShown;

	/** The string whose value keys this tab's notifications. */
	protected abstract int getNotificationKeyResId();

	/** The options menu, inflated on creation of the menu. */
	protected abstract int getMenuResId();

	/** The layout; it holds R.id.SimpleListView and R.id.SimpleEmptyText. */
	protected int getLayoutResId() {
		return R.layout.kn_vm_frame;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Assigned here whatever the subclass, so every tab lists FRIEND records.
		contactType = CallType.FRIEND;
		setContentView(getLayoutResId());
	}

	/**
	 * Shows the message in place of the list.
	 */
	protected void showEmptyMessage(String message) {
		TextView empty = (TextView) findViewById(R.id.SimpleEmptyText);
		empty.setText(message);
		empty.setVisibility(View.VISIBLE);
		findViewById(R.id.SimpleListView).setVisibility(View.GONE);
		emptyShown = true;
	}

	/**
	 * True while the empty message stands in place of the list, so the list is to be set up
	 * again before it is filled.
	 */
	protected boolean isContentViewReset() {
		return emptyShown;
	}

	/**
	 * Called once the list has its records: the list is shown in place of the empty message.
	 */
	protected void onListReady() {
		findViewById(R.id.SimpleEmptyText).setVisibility(View.GONE);
		findViewById(R.id.SimpleListView).setVisibility(View.VISIBLE);
		emptyShown = false;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(getMenuResId(), menu);
		return true;
	}
}
