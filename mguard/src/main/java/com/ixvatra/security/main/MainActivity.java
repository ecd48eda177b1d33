/*
 * On creation it lists the labels of main_entries, starts FirewallService and AccelerateService
 * and schedules traffic updates. A tap looks up the class name at the same index of main_screens
 * and starts that activity.
 */
package com.ixvatra.security.main;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.drarivik.kinghelper.firewall.FirewallService;
import com.drarivik.mguard.R;
import com.ixvatra.security.process.AccelerateService;
import com.ixvatra.security.traffic.TrafficBootstrapper;

/**
 * Launcher: lists the top screens and opens the one tapped.
 */
public class MainActivity extends ListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				getResources().getStringArray(R.array.main_entries)));
		// Runs on every creation, including re-creation; starting a service that is already
		// running only sends it another start request.
		startService(new Intent(this, FirewallService.class));
		startService(new Intent(this, AccelerateService.class));
		TrafficBootstrapper.scheduleUpdates(this);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// main_screens names the screen of each entry of main_entries, in the same order.
		String screen = getResources().getStringArray(R.array.main_screens)[position];
		// setClassName here takes a full class name, so each entry of main_screens must be a fully
		// qualified activity class.
		startActivity(new Intent().setClassName(this, screen));
	}
}
