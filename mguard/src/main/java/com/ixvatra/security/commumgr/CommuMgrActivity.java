/*
 * Shows a list backed by CommuMgrAdapter under a title bar with report, query and settings
 * buttons. Each button's listener is built at field initialization with this activity. Row taps go
 * to CommuMgrItemClickListener.
 */
package com.ixvatra.security.commumgr;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.drarivik.mguard.R;

public class CommuMgrActivity extends Activity {
	private ListView listView;
	private View.OnClickListener reportListener = new ReportClickListener(this);
	private View.OnClickListener queryListener = new QueryClickListener(this);
	private View.OnClickListener settingsListener = new SettingsClickListener(this);

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kn_commumgr_listview);

		listView = (ListView) findViewById(R.id.listview_list);

		// Two icons, three labels and three listeners are passed, with labels and listeners in the
		// same report, query, settings order.
		TitleBarHelper.showButtons(this, R.drawable.commumgr_btn_report,
				 R.drawable.commumgr_btn_query_customized_sp,
				 R.string.commumgr_btn_report,
				 R.string.commumgr_btn_query_customized_sp,
				 R.string.commumgr_btn_settings,
				 reportListener,
				 queryListener,
				 settingsListener);

		// listAdapter
		listView.setAdapter(new CommuMgrAdapter(this));

		// handle events
		listView.setOnItemClickListener(new CommuMgrItemClickListener(this));
	}
}
