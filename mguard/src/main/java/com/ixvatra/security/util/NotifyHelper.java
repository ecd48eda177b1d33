/*
 * Shows and cancels the app's status-bar notifications; the id passed to showNotification is the
 * one cancel takes to remove it.
 */
package com.ixvatra.security.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.drarivik.mguard.R;

/**
 * Status-bar notifications of the app, each under its own id.
 */
public final class NotifyHelper {

	private NotifyHelper() {
	}

	/**
	 * Shows title as the ticker, info and status as the two lines; a tap opens target.
	 */
	public static void showNotification(Context context, String title, String info,
			String status, Class<?> target, int id, boolean autoCancel) {
		// NEW_TASK lets the activity start from a notification tap, outside any task of the
		// caller.
		Intent intent = new Intent(context, target).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The id is also the PendingIntent request code, so notifications with different ids keep
		// separate intents. Posting the same id again replaces its notification.
		Notification notification = new Notification.Builder(context)
				.setSmallIcon(R.drawable.icon)
				.setTicker(title)
				.setContentTitle(info)
				.setContentText(status)
				.setAutoCancel(autoCancel)
				.setContentIntent(PendingIntent.getActivity(context, id, intent, 0))
				.build();
		manager(context).notify(id, notification);
	}

	public static void cancel(Context context, int id) {
		manager(context).cancel(id);
	}

	private static NotificationManager manager(Context context) {
		return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}
}
