/*
 * Schedules, at most once per process, a repeating alarm that broadcasts the counter-update action
 * every minute. A direct call to scheduleUpdates and the receiver's onReceive share the static
 * flag, so whichever reaches it first installs the alarm; later calls do nothing and return false.
 */
package com.ixvatra.security.traffic;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.atomic.AtomicBoolean;

public class TrafficBootstrapper extends BroadcastReceiver
{
    private static AtomicBoolean scheduled = new AtomicBoolean(false);

    public static boolean scheduleUpdates(Context ctx)
    {
        boolean res = false;

        // compareAndSet lets only one caller win even under concurrent calls, and the flag resets
        // only when the process restarts.
        if (scheduled.compareAndSet(false, true))
        {
            AlarmManager mgr = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
            // RTC starts now and repeats every 60 000 ms, but it does not wake a sleeping device.
            mgr.setRepeating(
                AlarmManager.RTC,
                System.currentTimeMillis(),
                60 * 1000,
                PendingIntent.getBroadcast(
                    ctx,
                    0,
                    new Intent("com.ixvatra.security.traffic.ACTION_UPDATE_COUNTERS"),
                    PendingIntent.FLAG_IMMUTABLE));
            res = true;
        }

        return res;
    }

    // BroadcastReceiver

    @Override
    public void onReceive(Context context, Intent intent)
    {
        scheduleUpdates(context);
    }
}
