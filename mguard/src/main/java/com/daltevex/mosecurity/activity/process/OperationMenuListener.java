/*
 * Runs the chosen menu entry against manager.lastPosition, which the long-tap listener set just
 * before the menu opened.
 */
package com.daltevex.mosecurity.activity.process;

import android.content.DialogInterface;

/**
 * The operation menu of the long-tapped row: 0 close, 1 activate, 2 detail.
 */
class OperationMenuListener implements DialogInterface.OnClickListener {

  private final ProcessManager manager;

  OperationMenuListener(ProcessManager manager) {
    this.manager = manager;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // Any index other than 0, 1 or 2 does nothing.
    switch (which) {
      case 0:
        manager.closeProcess(manager.lastPosition);
        break;
      case 1:
        manager.launchProcess(manager.lastPosition);
        break;
      case 2:
        manager.showAppDetail(manager.lastPosition);
        break;
    }
  }
}
