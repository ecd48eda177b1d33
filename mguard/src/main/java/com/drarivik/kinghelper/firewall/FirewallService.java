/*
 * Runs the firewall as a started-only Android service: onCreate initializes the bootstrap and the
 * setup, then builds a FirewallCore on this service and starts it, and onDestroy stops that core
 * before it releases the setup.
 */
package com.drarivik.kinghelper.firewall;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.drarivik.kinghelper.firewall.setup.FirewallSetup;
import com.drarivik.kinghelper.firewall.core.FirewallCore;

public class FirewallService extends Service {
	private static final String TAG = "FirewallService";
	private static final boolean DEBUG = true;

	private FirewallCore firewallCore;

	public void onCreate() {
		super.onCreate();
		FirewallBootstrap.init(this);
		FirewallSetup.init(getApplicationContext());
		this.firewallCore = new FirewallCore(this);
		this.firewallCore.start();
		if (DEBUG)
			Log.e(TAG, "onCreate");
	}

	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}

	@Override
	public void onRebind(Intent intent) {
		super.onRebind(intent);
	}

	@Override
	public void onDestroy() {
		this.firewallCore.stop();
		FirewallSetup.release();
		super.onDestroy();
	}
}
