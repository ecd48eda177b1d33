/*
 * Flips the screen's showSystemProcesses flag on each filter-button click, saves it, updates the
 * icon and restarts loading so the list is rebuilt under the new filter.
 */
package com.daltevex.mosecurity.activity.process;

import android.preference.PreferenceManager;
import android.view.View;

/**
 * The filter button switches between user processes only and all processes, stores the choice
 * and reloads the list.
 */
class FilterClickListener implements View.OnClickListener {

  private final ProcessManager manager;

  FilterClickListener(ProcessManager manager) {
    this.manager = manager;
  }

  @Override
  public void onClick(View v) {
    manager.showSystemProcesses = !manager.showSystemProcesses;
    // commit writes synchronously, so the new value is already stored when onStart reads it back
    // below.
    PreferenceManager.getDefaultSharedPreferences(manager).edit()
        .putBoolean("public_preference_show_systen_process", manager.showSystemProcesses).commit();
    manager.updateFilterIcon();
    // onStart rereads the stored choice and starts a fresh RefreshThread.
    manager.onStart();
  }
}
