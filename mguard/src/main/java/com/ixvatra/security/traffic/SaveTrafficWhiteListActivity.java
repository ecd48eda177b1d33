/*
 * Shows the launcher apps from AppTrafficManager, each row with its icon, label and a check read
 * from WhiteListHelper. Opening the screen rereads the apps. A tap flips the row's check and
 * writes the new state to the white list at once, so nothing waits to be saved on leaving. The
 * adapter indexes the array fetched in onCreate, so click positions match rows.
 */
package com.ixvatra.security.traffic;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.drarivik.mguard.R;

/**
 * The save-traffic white list: the launcher apps, each with a check; a checked app keeps its
 * network in every save-traffic mode.
 */
public class SaveTrafficWhiteListActivity extends Activity implements
		AdapterView.OnItemClickListener {

	private AppTrafficInfo[] infos;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.traffic_save_white_list);
		// Refresh true rereads the apps each time the screen opens and replaces the shared array.
		infos = AppTrafficManager.getAppTrafficInfos(getApplicationContext(), true);
		ListView list = (ListView) findViewById(R.id.white_list);
		list.setAdapter(new WhiteListAdapter());
		list.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CheckBox check = (CheckBox) view.findViewById(R.id.white_list_check);
		// The view's check is flipped first and its new value is what gets stored, so view and
		// white list agree after each tap.
		check.setChecked(!check.isChecked());
		WhiteListHelper.setInWhiteList(infos[position].uid, check.isChecked());
	}

	private class WhiteListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return infos.length;
		}

		@Override
		public Object getItem(int position) {
			return infos[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row is reused as it is, since every field is rewritten below.
			View row = convertView != null ? convertView : getLayoutInflater().inflate(
					R.layout.traffic_white_list_item, parent, false);
			AppTrafficInfo info = infos[position];
			((ImageView) row.findViewById(R.id.white_list_icon)).setImageDrawable(info.drawable);
			((TextView) row.findViewById(R.id.white_list_name)).setText(info.label);
			((CheckBox) row.findViewById(R.id.white_list_check)).setChecked(
					WhiteListHelper.isInWhiteList(info.uid));
			return row;
		}
	}
}
