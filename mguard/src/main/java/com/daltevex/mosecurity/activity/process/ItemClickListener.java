/*
 * Toggles the selected flag of the tapped row's ProcessModel and redraws the list, so the check
 * box follows the model. The selected models are the ones a later close acts on.
 */
package com.daltevex.mosecurity.activity.process;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.daltevex.mosecurity.model.ProcessModel;

/**
 * A tap on a process row checks or unchecks it.
 */
class ItemClickListener implements AdapterView.OnItemClickListener {

  private final ProcessManager manager;

  ItemClickListener(ProcessManager manager) {
    this.manager = manager;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Stored so that dialogs opened afterwards act on this row.
    manager.lastPosition = position;
    ProcessModel model = (ProcessModel) parent.getItemAtPosition(position);
    model.setSelected(!model.isSelected());
    ((BaseAdapter) parent.getAdapter()).notifyDataSetChanged();
  }
}
