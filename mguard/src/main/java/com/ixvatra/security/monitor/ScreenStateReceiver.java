/*
 * Turns screen broadcasts into EventMonitor events, fired on the thread that runs onReceive.
 */
package com.ixvatra.security.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Source of the screen events: a screen off or on broadcast fires EVENT_SCREEN_CHANGED (arg1
 * Boolean screen on), and a screen off also fires ACCELERATE_EVENT. Screen broadcasts reach only
 * receivers registered at run time.
 */
public class ScreenStateReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Any action other than screen on is treated as screen off.
		boolean screenOn = Intent.ACTION_SCREEN_ON.equals(intent.getAction());
		EventMonitor.getInstance().fireEvent(EventMonitor.EVENT_SCREEN_CHANGED, Boolean.valueOf(screenOn), null);
		// Screen-off listeners get the change before the acceleration event is fired.
		if (!screenOn)
			EventMonitor.getInstance().fireEvent(EventMonitor.ACCELERATE_EVENT, null, null);
	}
}
