/*
 * Shows tabs built by a subclass and opens on the tab named by an optional "tabIndex" intent
 * extra. onCreate stores that index before adding the specs, so subclasses can read it through
 * getTabIndex while building them.
 */
package com.daltevex.mosecurity.activity;

import android.app.TabActivity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;

public abstract class BaseTabActivity extends TabActivity {

	/**
	 * Holds -1 until onCreate stores the requested tab.
	 */
	private int tabIndex = -1;
	
	private void setupTabs(int index) {
		TabHost tabHost = getTabHost();
		TabSpec[] tabSpecs = createTabSpecs();

		for (TabSpec tabSpec : tabSpecs) {
			tabHost.addTab(tabSpec);
		}

		tabHost.setCurrentTab(index);
	}
	
	protected final int getTabIndex() {
		return tabIndex;
	}

	protected abstract TabSpec[] createTabSpecs();

	protected ViewGroup.LayoutParams createTabLayoutParams() {
		// size 96 x 36
		return new ViewGroup.LayoutParams(96, 36);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle bundle = getIntent().getExtras();
		// Example: an extra tabIndex of 1 selects the second tab, while no extras or no such key
		// selects the first.
		tabIndex = ((bundle == null) ? 0 : bundle.getInt("tabIndex", 0));
		setupTabs(tabIndex);
	}
}
