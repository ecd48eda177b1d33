/*
 * Closes the checked processes through the manager whenever the dialog reports a click, without
 * looking at which button was clicked.
 */
package com.daltevex.mosecurity.activity.process;

import android.content.DialogInterface;

/**
 * OK in the close dialog closes the checked processes.
 */
class CloseConfirmListener implements DialogInterface.OnClickListener {

  private final ProcessManager manager;

  CloseConfirmListener(ProcessManager manager) {
    this.manager = manager;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    manager.closeSelectedProcesses();
  }
}
