/*
 * Runs on the main looper. Each message's obj, the ProcessModel list from RefreshThread, becomes a
 * new ProcessAdapter that replaces the list's adapter. The new adapter therefore starts with every
 * row and no search filtering.
 */
package com.daltevex.mosecurity.activity.process;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.daltevex.mosecurity.model.ProcessModel;

import java.util.List;

/**
 * Receives the rows built by RefreshThread on the UI thread and shows them in the list.
 */
class ProcessHandler extends Handler {

  private final ProcessManager manager;

  ProcessHandler(ProcessManager manager) {
    super(Looper.getMainLooper());
    this.manager = manager;
  }

  @Override
  @SuppressWarnings("unchecked")
  public void handleMessage(Message msg) {
    manager.adapter = new ProcessAdapter(manager, (List<ProcessModel>) msg.obj);
    manager.processList.setAdapter(manager.adapter);
  }
}
