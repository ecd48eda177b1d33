/*
 * Checks the stored confirm setting on each click. When it is set, the checked processes close at
 * once. Otherwise the close-confirm dialog opens, and its OK does the closing.
 */
package com.daltevex.mosecurity.activity.process;

import android.view.View;

import com.daltevex.mosecurity.common.ConfirmSetting;

/**
 * The clear button closes the checked processes, after the confirm dialog unless its "don't ask
 * again" box is set.
 */
class ClearClickListener implements View.OnClickListener {

  private final ProcessManager manager;

  ClearClickListener(ProcessManager manager) {
    this.manager = manager;
  }

  @Override
  public void onClick(View v) {
    if (ConfirmSetting.isChecked(manager)) {
      manager.closeSelectedProcesses();
    } else {
      manager.showDialog(ProcessManager.DIALOG_CLOSE_CONFIRM);
    }
  }
}
