/*
 * Shows traffic usage as an expandable list with a header holding a summary line, an enable
 * checkbox and an action button. onCreate finds the header views, and refreshContent then fills
 * them. refreshContent builds or reuses the list adapter and reads the traffic config. It sums
 * traffic since the billing-cycle start and renders remaining or overflow amounts as coloured
 * HTML. onResume repeats this with a fresh adapter, and a newly built adapter is followed by an
 * update message to the handler.
 */
package com.ixvatra.security.traffic;

import android.app.ExpandableListActivity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.drarivik.mguard.R;
import com.ixvatra.security.util.ColorFormat;
import com.ixvatra.security.util.ColorLevel;
import com.ixvatra.security.util.CycleUtil;
import com.ixvatra.security.util.DbFileCopier;
import com.ixvatra.security.util.DeviceStateChecker;
import com.ixvatra.security.util.FlowFormat;

import java.io.File;

public class TrafficListActivity extends ExpandableListActivity{
	/**
	 * Only MSG_UPDATE_VIEW is sent within this class.
	 */
	private static final int MSG_UPDATE_VIEW = 1;
	private static final int MSG_CLEAR_STATS = 2;
	private static final int MSG_SHOW_DIALOG = 3;
	
	private TextView summaryText;
	CheckBox trafficCheckBox;
	private Button actionButton;
	
	TrafficExpandableAdapter listAdapter = null;
	boolean started = false;
	boolean destroyed = false;
	boolean pending = false;
	Handler updateHandler = new TrafficUpdateHandler(this);

	private static void copyDatabaseToSdcard() {
		String src = "/data/data/com.drarivik.mguard/databases/mosecurity_traffic.db";
		String dest = "/sdcard/mosecurity_traffic.db";
		
		DbFileCopier.copyFile(src, dest);
	}
	/**
	 * System.gc() runs before each rebuild; the database is opened for a single query and closed
	 * again on every call.
	 */
	private void refreshContent(boolean rebuildAdapter) {
		System.gc();
		
		boolean refresh = false;

		// refresh records that a new adapter was made, so the update message is posted only for
		// new adapters, not reused ones.
		if (rebuildAdapter || listAdapter == null) {
			listAdapter = new TrafficExpandableAdapter(this);
			refresh = true;
		}
		
		setListAdapter(listAdapter);
		
		TrafficConfig config = TrafficConfig.load(this);
		
		TrafficDbHelper helper = TrafficDbHelper.getInstance(this);
		SQLiteDatabase db = helper.getReadableDatabase();
		long limit = config.monthlyLimit;
		// Integer.MAX_VALUE selects the traffic of all interfaces
		long traffic = TrafficDbHelper.queryTraffic(
			db,
			Integer.MAX_VALUE,
			CycleUtil.getCycleStart(config.cycleStartDay)) + config.usedOffset;
		// Both the database and the shared helper are closed right after the one query they serve.
		db.close();
		helper.close();
		
		String message;
		
		// Traffic since the cycle start plus usedOffset is compared with monthlyLimit. For example, with
		// a monthlyLimit of 100 MB, 120 MB used shows 20 MB over in red, while 80 MB used shows 20 MB
		// left in green.
		if (traffic <= limit)
		{
			message = getString(
				R.string.kn_traffic_main_info_remaining,
				FlowFormat.format(traffic),
				ColorFormat.colorize(FlowFormat.format(limit - traffic), ColorLevel.GreenBright),
				"<br/>");
		}
		else
		{
			message = getString(
				R.string.kn_traffic_main_info_overflow,
				FlowFormat.format(traffic),
				ColorFormat.colorize(FlowFormat.format(traffic - limit), ColorLevel.Red),
				"<br/>");
		}
		
		summaryText.setText(Html.fromHtml(message));
		
		trafficCheckBox.setChecked(config.enabled);
		// New listeners are attached on each refresh, each holding the config loaded by this call.
		trafficCheckBox.setOnClickListener(new TrafficCheckListener(this, config));
		
		actionButton.setOnClickListener(new TrafficButtonListener(this));
		
		getExpandableListView().expandGroup(TrafficGroups.MyExpandableListSoftFlowStat.groupPosition);
		
		if (refresh) {
			updateHandler.sendEmptyMessage(MSG_UPDATE_VIEW);
		}
	}
	

	@Override
	public void onCreate(Bundle icicle)
	{
		super.onCreate(icicle);
		ExpandableListView lv = getExpandableListView();
        lv.setCacheColorHint(Color.TRANSPARENT);

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View headerView = inflater.inflate(R.layout.kn_traffic_header_view, null);
        lv.addHeaderView(headerView);

        // These fields must be set before refreshContent, which dereferences all three.
        summaryText = (TextView) headerView.findViewById(R.id.MyTextView);
        trafficCheckBox = (CheckBox) headerView.findViewById(R.id.MyCheckBox);
        actionButton = (Button) headerView.findViewById(R.id.MyButton);

        registerForContextMenu(lv);
        // listAdapter is still null on a new instance, so an adapter is built here either way, and
        // onResume then builds another.
        refreshContent(icicle == null);
        
        if (DeviceStateChecker.isDebugMode(this))
        {
        	// In debug mode the traffic database is copied into this app's external files
        	// directory.
        	String src = getDatabasePath("mosecurity_traffic.db").getPath();
        	String dest = new File(getExternalFilesDir(null), "mosecurity_traffic.db").getPath();
        	DbFileCopier.copyFile(src, dest);
        }
	}
	
	@Override 
	protected void onDestroy() {	    
	    // Set before super.onDestroy so the flag is already true while teardown runs.
	    destroyed = true;
	    
	    super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		// Passing true rebuilds the adapter on every resume, which picks up changes made while the
		// activity was paused.
		refreshContent(true);

		super.onResume();
	}
}
