/*
 * Turns each message's obj, the sorted app list from ScanThread, into a new SoftwareAdapter and
 * sets it on the manager's list view.
 */
package com.daltevex.mosecurity.activity.software;

import android.os.Handler;
import android.os.Message;

import com.daltevex.mosecurity.model.AppInfo;

import java.util.List;

/**
 * Puts the apps ScanThread found into the manager's list.
 */
class ScanHandler extends Handler {

	private final SoftwareManager manager;

	ScanHandler(SoftwareManager manager) {
		// Built without a looper argument, so it runs on the looper of the thread that constructs
		// it.
		this.manager = manager;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		manager.adapter = new SoftwareAdapter(manager, (List<AppInfo>) msg.obj);
		manager.listView.setAdapter(manager.adapter);
	}
}
