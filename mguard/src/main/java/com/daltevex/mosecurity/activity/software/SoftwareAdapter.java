/*
 * Serves app rows from apps, the list the scan produced, and from shown, the rows that match the
 * search. Both fields hold the same list object until a non-empty search filters, and then shown
 * is a fresh list. The Filter builds its matches from a copy of apps and publishes either apps
 * itself, for an empty search, or the match list.
 */
package com.daltevex.mosecurity.activity.software;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltevex.mosecurity.model.AppInfo;
import com.drarivik.mguard.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The installed apps, one row each (icon, label, package). The search bar filters them by label.
 */
class SoftwareAdapter extends BaseAdapter implements Filterable {

	private final LayoutInflater inflater;
	private final List<AppInfo> apps;
	private List<AppInfo> shown;

	SoftwareAdapter(Context context, List<AppInfo> apps) {
		inflater = LayoutInflater.from(context);
		this.apps = apps;
		// Not copied, so removals here change the very list the scan handed over.
		shown = apps;
	}

	public int getCount() {
		return shown.size();
	}

	public AppInfo getItem(int position) {
		return shown.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Drops the row at position, from the filtered rows and from all rows.
	 */
	void removeItem(int position) {
		AppInfo app = shown.get(position);
		// When shown is apps itself, the single remove below covers both, and removing by position
		// here as well would drop a second row.
		if (shown != apps)
			shown.remove(position);
		apps.remove(app);
		notifyDataSetChanged();
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = inflater.inflate(R.layout.software_list_item, parent, false);
		AppInfo app = shown.get(position);
		((ImageView) convertView.findViewById(R.id.software_icon)).setImageDrawable(app.getIcon());
		((TextView) convertView.findViewById(R.id.software_label)).setText(app.getLabel());
		((TextView) convertView.findViewById(R.id.software_package)).setText(app.getPackageName());
		return convertView;
	}

	public Filter getFilter() {
		return new Filter() {
			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				String text = constraint == null ? "" : constraint.toString().toLowerCase();
				List<AppInfo> found = new ArrayList<AppInfo>();
				// Scans a copy so the loop does not walk a list the UI thread may change through
				// removeItem.
				for (AppInfo app : new ArrayList<AppInfo>(apps))
					if (app.getLabel().toString().toLowerCase().contains(text))
						found.add(app);
				FilterResults results = new FilterResults();
				// An empty search publishes apps itself, which restores the shared-list case that
				// removeItem relies on. count still reports the matches, and for an empty search
				// that is every row.
				results.values = text.length() == 0 ? apps : found;
				results.count = found.size();
				return results;
			}

			@Override
			@SuppressWarnings("unchecked")
			protected void publishResults(CharSequence constraint, FilterResults results) {
				shown = (List<AppInfo>) results.values;
				notifyDataSetChanged();
			}
		};
	}
}
