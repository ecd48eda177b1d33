/*
 * Records the long-tapped position in the manager and opens the operation menu dialog, whose
 * choices then act on that position.
 */
package com.daltevex.mosecurity.activity.process;

import android.view.View;
import android.widget.AdapterView;

/**
 * A long tap on a process row opens the operation menu for it.
 */
class ItemLongClickListener implements AdapterView.OnItemLongClickListener {

  private final ProcessManager manager;

  ItemLongClickListener(ProcessManager manager) {
    this.manager = manager;
  }

  @Override
  public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
    manager.lastPosition = position;
    manager.showDialog(ProcessManager.DIALOG_OPERATION_MENU);
    // Returning true consumes the long tap, so no plain item click follows it.
    return true;
  }
}
