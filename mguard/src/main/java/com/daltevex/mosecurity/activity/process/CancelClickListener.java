/*
 * Answers a dialog button by dismissing the dialog, with no change to the process list or the
 * stored settings.
 */
package com.daltevex.mosecurity.activity.process;

import android.content.DialogInterface;

/**
 * Cancel in the close dialog closes the dialog and nothing else.
 */
class CancelClickListener implements DialogInterface.OnClickListener {

  CancelClickListener(ProcessManager manager) {
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
