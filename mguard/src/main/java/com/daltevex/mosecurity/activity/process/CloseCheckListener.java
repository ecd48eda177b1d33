/*
 * Writes the clicked check box's new state to ConfirmSetting at once, so the next clear click
 * either skips or shows the dialog.
 */
package com.daltevex.mosecurity.activity.process;

import android.view.View;
import android.widget.CheckBox;

import com.daltevex.mosecurity.common.ConfirmSetting;

/**
 * Stores the "don't ask again" box of the close dialog.
 */
class CloseCheckListener implements View.OnClickListener {

  private final ProcessManager manager;

  CloseCheckListener(ProcessManager manager) {
    this.manager = manager;
  }

  @Override
  public void onClick(View v) {
    ConfirmSetting.setChecked(manager, ((CheckBox) v).isChecked());
  }
}
