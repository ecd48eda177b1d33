/*
 * Builds the traffic screen's two tabs, the list and the settings, each running its own activity.
 */
package com.ixvatra.security.traffic;

import android.content.Intent;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;

import com.drarivik.mguard.R;
import com.daltevex.mosecurity.activity.BaseTabActivity;

/**
 * The traffic screen: the traffic list and the traffic settings as tabs.
 */
public class TrafficTabActivity extends BaseTabActivity {

	private TabSpec[] tabSpecs;

	@Override
	protected final TabSpec[] createTabSpecs() {
		// The specs are built once and cached, so later calls return the same array.
		if (tabSpecs != null) {
			return tabSpecs;
		}
		TabHost tabHost = getTabHost();
		// Index 0 is the list and index 1 the settings, and this order sets the order of the tabs.
		tabSpecs = new TabSpec[2];
		tabSpecs[0] = tabHost.newTabSpec("list")
				.setIndicator(getString(R.string.kn_traffic_tab_list))
				.setContent(new Intent(this, TrafficListActivity.class));
		tabSpecs[1] = tabHost.newTabSpec("setting")
				.setIndicator(getString(R.string.kn_traffic_tab_setting))
				.setContent(new Intent(this, TrafficSettingActivity.class));
		return tabSpecs;
	}
}
