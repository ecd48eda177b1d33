/*
 * While anti-theft protection is off, posts a status-bar notification that opens the first-visit
 * screen or the main anti-theft screen, depending on whether the user has visited before.
 * Afterwards it quits the current thread's Looper, if there is one.
 */
package com.ixvatra.security.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.drarivik.mguard.R;
import com.ixvatra.security.protection.ui.PreventTheftFirstVisitActivity;
import com.ixvatra.security.protection.ui.PreventTheftMainActivity;
import com.ixvatra.security.protection.ui.PreventTheftUtil;

/**
 * 防盗未设置状态栏通知任务
 */
public final class PreventTheftNotifyTask implements Runnable {
	/**
	 * A fixed ID makes a repeat run replace the earlier notification rather than add another.
	 */
	private static final int NOTIFICATION_ID = 333;
	
	private Context context;
	
	public PreventTheftNotifyTask(Context context) {
		this.context = context;
	}

	public final void run() {
	    if(!PreventTheftUtil.isProtectionEnabled(context)) {
	        NotificationManager notifManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	        
	        if (notifManager == null) {
	            return;
	        }
	        
	        Intent intent = new Intent();
	        
	        if(PreventTheftUtil.isFirstVisit(context)) {
	            intent.setClass(context, PreventTheftFirstVisitActivity.class);
	        } else {
	            intent.setClass(context, PreventTheftMainActivity.class);
	        }
	        
	        // Flags of 0 reuse any existing matching PendingIntent as it is.
	        PendingIntent pendingIntent = PendingIntent
	                .getActivity(context, 0x007, intent, 0);
	        
	        String text = context.getString(R.string.pref_not_open_message);
	        String title = context.getString(R.string.pref_not_open_title);
	        
	        Notification notification = new Notification(
	                R.drawable.traffic_notify_icon, text,
	                System.currentTimeMillis());
	        
	        // The notification is removed once the user taps it.
	        notification.flags = Notification.FLAG_AUTO_CANCEL;
	        
	        notification.setLatestEventInfo(context, title, text, pendingIntent);
	        
	        // A failure to post is ignored, so the Looper below is still quit.
	        try {
	            notifManager.notify(NOTIFICATION_ID, notification);
	        } catch (Exception e) {
	        }
	    }
	    
	    // This is skipped by the early return when no NotificationManager is available.
	    Looper looper = Looper.myLooper();
        if(looper != null) {
            looper.quit();
        }
	}
}
