/*
 * Serves the process list from two lists: allModels holds every row given at construction, and
 * models holds the rows that match the current search. The Filter scans allModels off the UI
 * thread, and its result replaces models on the UI thread. remove drops a row from both lists.
 */
package com.daltevex.mosecurity.activity.process;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.drarivik.mguard.R;
import com.daltevex.mosecurity.model.ProcessModel;
import com.ixvatra.security.util.FlowFormat;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Rows of the process list: label, memory and check box of each ProcessModel. The search bar
 * filters the rows by label.
 */
class ProcessAdapter extends BaseAdapter implements Filterable {

  private final LayoutInflater inflater;

  /**
   * Every row, unfiltered. It is locked while the filter reads it or remove changes it.
   */
  private final List<ProcessModel> allModels;

  private List<ProcessModel> models;

  ProcessAdapter(Context context, List<ProcessModel> models) {
    inflater = LayoutInflater.from(context);
    // Both lists are copies, so filtering and removal never change the caller's list.
    allModels = new ArrayList<ProcessModel>(models);
    this.models = new ArrayList<ProcessModel>(models);
  }

  @Override
  public int getCount() {
    return models.size();
  }

  @Override
  public Object getItem(int position) {
    return models.get(position);
  }

  @Override
  public long getItemId(int position) {
    // Ids are positions in the filtered list, so they shift whenever a filter or a removal moves
    // rows.
    return position;
  }

  void remove(int position) {
    synchronized (allModels) {
      // The row is taken out of the filtered list by position, and then the same object is taken
      // out of the full list, which keeps the two in step.
      allModels.remove(models.remove(position));
    }
    notifyDataSetChanged();
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View view = convertView != null ? convertView : inflater.inflate(R.layout.process_item, parent, false);
    ProcessModel model = models.get(position);
    ((TextView) view.findViewById(R.id.process_name)).setText(model.getName());
    ((TextView) view.findViewById(R.id.process_memory)).setText(FlowFormat.format(model.getMemory() * 1024));
    ((CheckBox) view.findViewById(R.id.process_check)).setChecked(model.isSelected());
    return view;
  }

  @Override
  public Filter getFilter() {
    return new Filter() {
      @Override
      protected FilterResults performFiltering(CharSequence constraint) {
        // A null constraint becomes the empty string, which every name contains, so clearing the
        // search shows all rows. Locale.ROOT keeps lowercasing the same whatever the device locale
        // is.
        String text = constraint == null ? "" : constraint.toString().toLowerCase(Locale.ROOT);
        List<ProcessModel> found = new ArrayList<ProcessModel>();
        synchronized (allModels) {
          for (ProcessModel model : allModels) {
            if (model.getName().toLowerCase(Locale.ROOT).contains(text)) {
              found.add(model);
            }
          }
        }
        FilterResults results = new FilterResults();
        results.values = found;
        results.count = found.size();
        return results;
      }

      @Override
      @SuppressWarnings("unchecked")
      protected void publishResults(CharSequence constraint, FilterResults results) {
        models = (List<ProcessModel>) results.values;
        notifyDataSetChanged();
      }
    };
  }
}
