/*
 * Shows one expandable group that lists each app with its traffic since the current cycle start.
 * load() queries the traffic tables in one statement and fills two parallel lists, labels and
 * bytes, whose entries at the same index belong to one uid. The view methods read from those
 * lists, so load must run before the list is drawn, and notifyDataSetChanged must follow each
 * reload. Names come from the package manager, with the package name or the bare uid as fallback.
 */
package com.ixvatra.security.traffic;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.drarivik.mguard.R;
import com.ixvatra.security.util.CycleUtil;
import com.ixvatra.security.util.FlowFormat;

import java.util.ArrayList;
import java.util.List;

/**
 * The traffic list: one group, the traffic of each app in this cycle, read from the traffic
 * database by load().
 */
class TrafficExpandableAdapter extends BaseExpandableListAdapter {
	private final TrafficListActivity activity;
	private final List<String> labels = new ArrayList<String>();
	private final List<Long> bytes = new ArrayList<Long>();

	TrafficExpandableAdapter(TrafficListActivity activity) {
		this.activity = activity;
	}

	/**
	 * Reads the traffic of each app uid (not the pseudo-uids) since the cycle start, most first.
	 */
	void load() {
		// Both lists are cleared together so that their indexes stay paired.
		labels.clear();
		bytes.clear();
		long since = CycleUtil.getCycleStart(TrafficConfig.load(activity).cycleStartDay);
		PackageManager pm = activity.getPackageManager();
		TrafficDbHelper helper = TrafficDbHelper.getInstance(activity);
		SQLiteDatabase db = helper.getReadableDatabase();
		// UNION ALL keeps equal rows from different tables, which plain UNION would merge. The
		// outer query sums per uid, drops uids whose sum is zero and sorts by the sum, column 2,
		// largest first.
		Cursor c = db.rawQuery("SELECT uid, SUM(rc+st) FROM (SELECT uid, rc, st, date FROM tb_chip"
				+ " UNION ALL SELECT uid, rc, st, date FROM tb_hour"
				+ " UNION ALL SELECT uid, rc, st, date FROM tb_day)"
				+ " WHERE date>=? AND uid<? GROUP BY uid HAVING SUM(rc+st)>0 ORDER BY 2 DESC",
				new String[] { String.valueOf(since), "2147483646" });
		while (c.moveToNext()) {
			labels.add(label(pm, c.getInt(0)));
			bytes.add(c.getLong(1));
		}
		c.close();
		db.close();
		helper.close();
	}

	/**
	 * Several packages can share one uid, and the first one named stands for all of them. A uid
	 * with no packages shows as its number.
	 */
	private static String label(PackageManager pm, int uid) {
		String[] packages = pm.getPackagesForUid(uid);
		if (packages != null && packages.length > 0) {
			try {
				ApplicationInfo info = pm.getApplicationInfo(packages[0], 0);
				return info.loadLabel(pm).toString();
			} catch (PackageManager.NameNotFoundException e) {
				// The uid lists this package but its info cannot be read, so the package name is
				// shown instead.
				return packages[0];
			}
		}
		return String.valueOf(uid);
	}

	public int getGroupCount() {
		// This is the enum's constant count, one; getGroup returns the same title whatever the
		// position.
		return TrafficGroups.values().length;
	}

	public int getChildrenCount(int groupPosition) {
		// Every group gets the same children: all apps from the last load.
		return labels.size();
	}

	public Object getGroup(int groupPosition) {
		return activity.getString(R.string.kn_traffic_group_soft_flow);
	}

	public Object getChild(int groupPosition, int childPosition) {
		return labels.get(childPosition);
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public boolean hasStableIds() {
		// Ids are positions, and they change when a reload reorders the list.
		return false;
	}

	public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
			ViewGroup parent) {
		// A recycled view is reused as it is; only its text is set again.
		View view = convertView != null ? convertView : LayoutInflater.from(activity).inflate(
				android.R.layout.simple_expandable_list_item_1, parent, false);
		((TextView) view.findViewById(android.R.id.text1)).setText((String) getGroup(groupPosition));
		return view;
	}

	public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView : LayoutInflater.from(activity).inflate(
				android.R.layout.simple_list_item_2, parent, false);
		((TextView) view.findViewById(android.R.id.text1)).setText(labels.get(childPosition));
		((TextView) view.findViewById(android.R.id.text2)).setText(
				FlowFormat.format(bytes.get(childPosition)));
		return view;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Rows are for display only, so taps on them do nothing.
		return false;
	}
}
