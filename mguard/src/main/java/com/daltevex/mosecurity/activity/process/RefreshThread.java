/*
 * Runs on its own thread. It first calls loadSystemPackages, then walks the running app processes
 * and builds a ProcessModel for each one. The kept models go to the handler as the obj of message
 * 0, and a null model skips its process.
 */
package com.daltevex.mosecurity.activity.process;

import android.app.ActivityManager;
import android.os.Handler;

import com.daltevex.mosecurity.model.ProcessModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the rows of the running app processes off the UI thread and hands them to the handler.
 * System apps and the packages kept in the process cache are left out unless the screen shows
 * system processes.
 */
class RefreshThread extends Thread {

  private final ProcessManager manager;

  private final Handler handler;

  RefreshThread(ProcessManager manager, Handler handler) {
    this.manager = manager;
    this.handler = handler;
  }

  @Override
  public void run() {
    manager.loadSystemPackages();
    List<ProcessModel> models = new ArrayList<ProcessModel>();
    List<ActivityManager.RunningAppProcessInfo> processes = manager.activityManager.getRunningAppProcesses();
    // getRunningAppProcesses may return null, and then the handler gets an empty list.
    if (processes != null) {
      for (ActivityManager.RunningAppProcessInfo info : processes) {
        ProcessModel model = manager.createProcessModel(info);
        if (model == null) {
          continue;
        }
        // With system processes shown, every built model passes. Otherwise system models and
        // package names held in processCache are both dropped.
        if (!manager.showSystemProcesses
            && (model.isSystem() || manager.processCache.contains(model.getPackageName()))) {
          continue;
        }
        models.add(model);
      }
    }
    handler.sendMessage(handler.obtainMessage(0, models));
  }
}
