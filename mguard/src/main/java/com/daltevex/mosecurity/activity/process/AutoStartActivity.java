/*
 * Lists the broadcast receivers that installed apps declare for the boot-completed broadcast.
 * onCreate binds the list and the button to listener objects built with this activity. onStart
 * queries the package manager each time the screen starts and sets a fresh adapter, so the list
 * reflects changes made while the screen was away.
 */
package com.daltevex.mosecurity.activity.process;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.drarivik.mguard.R;

import java.util.List;

public class AutoStartActivity extends Activity{
	
	private ListView listView;
	private Button actionButton;
	/**
	 * Listener fields are built during construction, before onCreate runs, and each is given this
	 * activity.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new ItemClickListener(
			this);
	private View.OnClickListener clickListener = new ButtonClickListener(
			this);

	private void loadBootReceivers() {
		PackageManager pm = this.getPackageManager();
	    Intent queryIntent = new Intent();
	    queryIntent.setAction(Intent.ACTION_BOOT_COMPLETED);
	    // GET_RESOLVED_FILTER asks for each result's matching intent filter to be filled in.
	    int flags = PackageManager.GET_RESOLVED_FILTER;
		List<ResolveInfo> bootRecList = pm.queryBroadcastReceivers(
				queryIntent, flags);
	    BootReceiverAdapter recAdapter = new BootReceiverAdapter(this,
				bootRecList);
		listView.setAdapter(recAdapter);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.auto_start_activity);
		// listView must be found here, before onStart sets its adapter.
		listView = (ListView) findViewById(R.id.auto_start_activity_list);
		listView.setOnItemClickListener(itemClickListener);
		actionButton = (Button) findViewById(R.id.auto_start_activity_btn);
		actionButton.setOnClickListener(clickListener);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		
		// Repeated on every start rather than once in onCreate, so receivers changed elsewhere
		// show up when the user returns.
		PackageManager pm = this.getPackageManager();
	    Intent queryIntent = new Intent();
	    queryIntent.setAction(Intent.ACTION_BOOT_COMPLETED);
	    int flags = PackageManager.GET_RESOLVED_FILTER;
		List<ResolveInfo> bootRecList = pm.queryBroadcastReceivers(
				queryIntent, flags);
	    BootReceiverAdapter recAdapter = new BootReceiverAdapter(this,
				bootRecList);
		listView.setAdapter(recAdapter);
	
	}
	
}
