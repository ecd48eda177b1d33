package com.ixvatra.security.traffic;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.format.DateUtils;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.hoi.netstat.NetStat;
import com.hoi.netstat.NetStatFactory;
import com.drarivik.mguard.R;
import com.ixvatra.security.util.CycleUtil;
import com.ixvatra.security.util.FlowFormat;
import com.ixvatra.security.util.NotifyHelper;
import com.ixvatra.security.util.ColorFormat;
import com.ixvatra.security.util.ColorLevel;
import com.ixvatra.security.util.ToastUtil;
import com.ixvatra.security.main.MainActivity;

import java.util.List;

public class TrafficUpdater extends BroadcastReceiver {
	private static String ACTION_UPDATE_COUNTERS = "com.ixvatra.security.traffic.ACTION_UPDATE_COUNTERS";
	private static int POLL_INTERVAL_MS = 1000;
	private static final int NOTIFY_ID = 1;
	private static final int TKN_NOTIFY_ID_ALERT = 2;
	private static final NetStat netStats = NetStatFactory.getInstance();
	private static void rollUpHourToDay(int uid, SQLiteDatabase db, long now) {
		rollUpTable(uid, db, now, 24*60*60*1000, "tb_hour", "tb_day");
	}
	/**
	 * Sums the rows of fromTable that fall into each interval before the current one into one row of
	 * toTable per interval, then deletes them from fromTable.
	 */
	private static void rollUpTable(int uid,SQLiteDatabase db, long now, long intervalMs, String fromTable, String toTable) {
		// Boundaries are whole multiples of the interval since the epoch, so hours and days are in
		// UTC. For an hour interval and now = 7,300,000, right = 7,200,000; rows before right are
		// summed per hour, so rows of [3,600,000, 7,200,000) give one row and older hours, left
		// while no update ran, one each.
		long right = (now / intervalMs) * intervalMs;
		String[] groupBy = {"uid",
				String.format("SUM(%s) AS %s", "rc", "rc"),
				String.format("SUM(%s) AS %s", "st", "st"),
				String.format("(%s/%d+1)*%d-1 AS %s", "date", intervalMs, intervalMs, "last")};
		String where = String.format("%s<%d and %s=%d",
				"date", right,
				"uid", uid);
		Cursor c = db.query(fromTable, groupBy, where, null, String.format("uid, %s/%d", "date", intervalMs), String.format("SUM(%s)+SUM(%s)>0", "rc", "st"), null);
		final int iRCSum = c.getColumnIndex("rc");
		final int iSTSum = c.getColumnIndex("st");
		final int iLast = c.getColumnIndex("last");
		while(c.moveToNext()){
			long rc = c.getLong(iRCSum);
			long st = c.getLong(iSTSum);
			// Each summed row is dated the last millisecond of its interval (7,199,999 for the
			// hour before right above), so it falls inside that interval rather than the next.
			db.execSQL(String.format("INSERT INTO %s (%s, %s, %s, %s, %s, %s, %s, %s) "
					+ "VALUES (%d, %d, %d, %d, %d, %d, %d, %d)",
					toTable,
					"uid", "date", "st", "rc", "lst", "lrc", "trc", "tst",
					uid, c.getLong(iLast), st, rc, 0, 0, 0, 0));
		}
		c.close();
		// The delete runs even when nothing was inserted, so rows whose sums were zero (filtered
		// out by the HAVING clause) are removed as well.
		db.execSQL(String.format("delete from %s where %s", fromTable, where));
	}
	/**
	 * 更新流量消耗
	 * @param context
	 */
	private static void updateTraffic(Context context){
		final TrafficConfig prefsAccess = TrafficConfig.load(context);
		TrafficDbHelper db = TrafficDbHelper.getInstance(context); /* db helper */
		SQLiteDatabase rw = db.getWritableDatabase();
		CycleUtil.checkCycle(prefsAccess.cycleStartDay);
		runInTransaction(context, rw, new CounterUpdateTask(context, rw));

		rw.close();
		db.close();
	}
	/**
	 * 弹出流量提醒 单位 float
	 */
	private static boolean showFlowAlert(final Context ctx, int strIdTitle,int strIdInfo,boolean oncePerDay, float alertFlow){
		// Adding 0.5 before the cast rounds to the nearest unit; 1023.6 becomes 1024.
		String title = ctx.getString(strIdTitle,
				FlowFormat.format((long)(alertFlow+0.5)));
		String info = ctx.getString(strIdInfo,FlowFormat.format((long)(alertFlow+0.5)));
		String statusInfo = ctx.getString(oncePerDay?
				R.string.kn_traffic_reached_info_2:R.string.kn_traffic_reached_info_1);
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
		// This key is shared by both showFlowAlert overloads and by showAlertToast, so one
		// hour-long throttle covers all of them.
		String key_write = TrafficUpdater.class.getName()
				+ ".display_alert_toast";
		long lastAlertTime = prefs.getLong(key_write, 0);
		long nowts = System.currentTimeMillis();

		// 继上次报警已经超过 1小时，才继续报警
		final long ONE_HOUR = 60 * 60 * 1000; // 60 mins in ms
		if (nowts - lastAlertTime >= ONE_HOUR) {
			ToastUtil.show(ctx, title);
			NotifyHelper.showNotification(ctx, title, info,
					statusInfo,
					TrafficSettingActivity.class,
					TKN_NOTIFY_ID_ALERT,true);
			SharedPreferences.Editor edit = prefs.edit();
			edit.putLong(key_write, nowts);
			edit.commit();
			return true;
		}
		return false;
	}
	/**
	 * 弹出流量提醒 单位 KB MB GB
	 * @param ctx 上下文
	 * @param strIdTitle 与窗口标题相关的字符串
	 * @param strIdInfo 与内容相关的字符串
	 * @param oncePerDay 是否再次提醒
	 * @param alertFlow 弹出提醒的单位
	 */
	private static void showFlowAlert(final Context ctx, int strIdTitle,int strIdInfo,boolean oncePerDay, long alertFlow){
		String title = ctx.getString(strIdTitle,FlowFormat.format(alertFlow));
		String info = ctx.getString(strIdInfo,FlowFormat.format(alertFlow));
		String statusInfo = ctx.getString(oncePerDay?
				R.string.kn_traffic_reached_info_2:R.string.kn_traffic_reached_info_1);
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
		String key_write = TrafficUpdater.class.getName()
				+ ".display_alert_toast";
		long lastAlertTime = prefs.getLong(key_write, 0);
		long nowts = System.currentTimeMillis();

		// 继上次报警已经超过 1小时，才继续报警
		final long ONE_HOUR = 60 * 60 * 1000; // 60 mins in ms
		if (nowts - lastAlertTime >= ONE_HOUR) {
			ToastUtil.show(ctx, title);
			NotifyHelper.showNotification(ctx, title, info,
					statusInfo,
					TrafficSettingActivity.class,
					TKN_NOTIFY_ID_ALERT,true);
			SharedPreferences.Editor edit = prefs.edit();
			edit.putLong(key_write, nowts);
			edit.commit();
		}

	}
	/**
	 * 更新某应用程序流量统计；
	 * @param context
	 * @param uid 应用程序 uid
	 * @param db　
	 */
	private static void updateUidCounters(Context context, int uid, SQLiteDatabase db){
		long lCurrentTotalRx = 0;
		long lCurrentTotalTx = 0;
		if(uid == Integer.MAX_VALUE){ // pseudo uid of the aggregate counters
			lCurrentTotalRx = netStats.getRxBytes(context);
			lCurrentTotalTx = netStats.getTxBytes(context);
		}else if(uid == 2147483646){ // pseudo uid of the traffic outside the aggregate counters
			lCurrentTotalRx = netStats.getTotalRxBytes() - netStats.getRxBytes(context);
			lCurrentTotalTx = netStats.getTotalTxBytes() - netStats.getTxBytes(context);
		}else{
			lCurrentTotalRx = netStats.getUidRxBytes(uid);
			lCurrentTotalTx = netStats.getUidTxBytes(uid);
		}

		long latRx = 0;
		long latTx = 0;
		double lTotalRx = 0;
		double lTotalTx = 0;
		long lLastUpdateDate = 0;
		int lIDForClean = -1;

		/* query latest entry */
		String columns[] = { "_id", "lrc", "lst", "date", "trc", "tst" };
		String whereUid = String.format("%s=%d", "uid", uid);
		String groupBy = null;
		String having = null;
		String orderBy = String.format("%s DESC", "date");
		String limit = "1";

		Cursor c = db.query("tb_latest", columns, whereUid, null, groupBy, having, orderBy,
				limit);
		int iTotalEntry = c.getCount();
		if (iTotalEntry == 0) {
			// first entry: start counting from the current values
			latRx = lCurrentTotalRx;
			latTx = lCurrentTotalTx;
		} else {
			c.moveToFirst();
			lIDForClean = c.getInt(c.getColumnIndex("_id"));
			latRx = c.getLong(c.getColumnIndex("lrc"));
			latTx = c.getLong(c.getColumnIndex("lst"));
			if (iTotalEntry == 1) {
				lTotalRx = c.getDouble(c.getColumnIndex("trc"));
				lTotalTx = c.getDouble(c.getColumnIndex("tst"));
				lLastUpdateDate = c.getLong(c.getColumnIndex("date"));
				long dt = System.currentTimeMillis() - lLastUpdateDate;
				// dt is measured from the last change written, not from the last poll.
				if (dt > SystemClock.elapsedRealtime()) {
					// the last entry is older than the current boot, so the counters restarted
					latRx = 0;
					latTx = 0;
				}
			}
		}
		c.close();

		boolean counterReset = false;
		// A current counter below the stored baseline means the counters restarted, so the
		// baseline drops to zero and the whole current value counts as new traffic. For example,
		// latRx = 5000 and current = 1200 give a delta of 1200.
		if (lCurrentTotalRx < latRx || lCurrentTotalTx < latTx) {
			latRx = 0;
			latTx = 0;
			counterReset = true;
		}
		lTotalRx += lCurrentTotalRx - latRx;
		lTotalTx += lCurrentTotalTx - latTx;

		boolean increment = false;
		// No row is written when neither counter changed, so tb_latest keeps its older row and
		// date.
		if (lCurrentTotalTx - latTx != 0 || lCurrentTotalRx - latRx != 0 || iTotalEntry == 0) {
			increment = true;
		} else if (counterReset) {
			increment = true;
		}
		// / it means there is a change in byte count.
		if (increment) {
			// The first "%s" argument writes a literal "%s" back into the template, so the second
			// String.format can fill in the table name later; trc and tst are bound as ?
			// parameters because they are doubles.
			String query = String
					.format(
							"INSERT INTO %s (%s, %s, %s, %s, %s, %s, %s, %s) "
									+ "VALUES (%d, %d, %d, %d, %d, %d, ?, ?)",
							"%s",
							"uid", "date", "st", "rc", "lst", "lrc", "trc", "tst",
							uid,
							System.currentTimeMillis(), 
							lCurrentTotalTx - latTx,
							lCurrentTotalRx - latRx,
							lCurrentTotalTx, 
							lCurrentTotalRx
					);

			/* insert the new latest entry */
			db.execSQL(String.format(query, "tb_latest"), new Object[] {
					Double.valueOf(lTotalRx), Double.valueOf(lTotalTx) });
			// The same delta row goes into tb_chip, which rollUpChipToHour later sums into
			// tb_hour.
			db.execSQL(String.format(query, "tb_chip"), new Object[] {
					Double.valueOf(lTotalRx), Double.valueOf(lTotalTx) });

			// Deletes the row read above and any lower _id for this uid, so only rows with a
			// larger _id (such as the one just inserted) remain for the next call.
			if (lIDForClean != -1) {
				/* clean-up old entries */
				String whereClean =
						"delete from tb_latest" + 
						" where _id<=" + lIDForClean + 
						" and " + "uid" + "=" + uid;
				db.execSQL(whereClean);
			}
		}
	}
	/**
	 * runs the task inside a transaction
	 */
	private static synchronized void runInTransaction(Context ctx, SQLiteDatabase rw,DbTask task){
		final long start = System.currentTimeMillis();
		rw.beginTransaction();
		try{
			task.run();
			rw.setTransactionSuccessful();
		}catch(Exception e){
			e.printStackTrace();
			Toast.makeText(ctx, e.toString(), Toast.LENGTH_LONG).show();
		}finally{
			rw.endTransaction();
		}
		
		final long end = System.currentTimeMillis();
		Log.i(TrafficUpdater.class.getSimpleName(),
				"one cript "+(end - start)+".");
	}
	/** 
	 * replace all notifications with the status notification
	 * @param context
	 * @param prefsAccess
	 */
	private static void notifyStatus(Context context,TrafficConfig prefsAccess) {
		NotificationManager notiMgr = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		
		TrafficDbHelper db = TrafficDbHelper.getInstance(context); /* db helper */
		SQLiteDatabase rw = db.getWritableDatabase();
		
		Notification notification = buildNotification(context,
				prefsAccess,rw);
		rw.close();
		db.close();
		
		// cancelAll also removes the TKN_NOTIFY_ID_ALERT alert before the status notification is
		// posted.
		notiMgr.cancelAll();
		notiMgr.notify(NOTIFY_ID, notification);
	}
	/**
	 * alert situation of rated value 
	 * @param context
	 * @param mc MaxConfig
	 * @param rw 
	 */
	private static void checkAlerts(Context context, TrafficConfig mc, SQLiteDatabase rw) {
		if (mc.enabled) {
			if (mc.oncePerDay == false
					|| mc.lastAlertTime < CycleUtil.midnight(System.currentTimeMillis()).getTimeInMillis()) {
				/// enabled: the alert is turned on by the user
				/// oncePerDay: the alert is only sent once a day
				/// lastAlertTime: the last alert time; on the same day the user is not alerted again
				float currUsed = 0.0f;
				float maxmonth = mc.monthlyLimit;
				boolean alertflag = false;
				if (mc.reminderType == ReminderType.TRemindAverageDailyLimit) {
					maxmonth = mc.monthlyLimit;
					currUsed = TrafficDbHelper.getMonthlyUsage(rw, mc);
					float currUsedToday = TrafficDbHelper.getTodayUsage(rw);
					float left_days = CycleUtil.getDaysLeft(mc.cycleStartDay);

					assert left_days > 0 : "days_left > 0";
					// This is the remaining budget, including what was already used today, divided
					// by the days left. For limit 3000, used 2400 (100 of it today) and 7 days
					// left, the result is 100, so today's ratio is 1.0, which triggers the 94%
					// branch with a difference of 0.
					float todayShare = (maxmonth - currUsed + currUsedToday) / left_days;
					if (maxmonth < currUsed) {
						alertflag = showFlowAlert(context,
								R.string.kn_traffic_reached_flow_limit_this_month_title,
								R.string.kn_traffic_reached_this_month_title,
								mc.oncePerDay, currUsed - maxmonth);
						/// alert notifitication---out-of
											/// bound
					} else if (currUsedToday / todayShare > 1) {
						alertflag = showFlowAlert(context,
								R.string.kn_traffic_reached_flow_limit_today_title,
								R.string.kn_traffic_reached_today_title,
								mc.oncePerDay,
								currUsedToday - todayShare);
						///alert notifitication---out-of today
					} else if (currUsedToday / todayShare > 0.94) {
						float diff = todayShare - currUsedToday;
						alertflag = showFlowAlert(context,
								R.string.kn_traffic_remaining_little_flow_today_title,
								R.string.kn_traffic_remaining_today_title,
								mc.oncePerDay, diff);
						///alert notifitication---across 94% of today's share
					}
				}
				if (mc.reminderType == ReminderType.TRemindOverallLimit) {
					maxmonth =  mc.monthlyLimit;
					currUsed = TrafficDbHelper.getMonthlyUsage(rw, mc);
					// This is float division, so a zero limit gives Infinity (an alert) when
					// anything was used, and NaN (no alert) when nothing was.
					if (currUsed / maxmonth > 1) { 
						alertflag = showFlowAlert(context,
								R.string.kn_traffic_reached_flow_limit_this_month_title,
								R.string.kn_traffic_reached_this_month_title,
								mc.oncePerDay,
								currUsed - maxmonth);
					} else if (currUsed / maxmonth > 0.94) {
						float diff = maxmonth - currUsed;
						alertflag = showFlowAlert(context,
								R.string.kn_traffic_remaining_little_flow_this_month_title,
								R.string.kn_traffic_remaining_this_month_title,
								mc.oncePerDay, diff);
					}
				}
				///remember the time of the alert
				if (alertflag) {
					// The config is reloaded from storage rather than mc being saved, so only
					// lastAlertTime changes relative to what is stored.
					TrafficConfig prefsAccess = TrafficConfig
					.load(context);
					prefsAccess.lastAlertTime = System.currentTimeMillis();
					TrafficConfig.save(context, prefsAccess);
				}
			}
		}
	}
	/**
	 * alert manager to use general toast notification
	 * @param c Context
	 * @param title toast title
	 * @param info toast content
	 * @param statustxt toast check info
	 */
	private static void showAlertToast(Context c, String title, String info,String statustxt){
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(c);
		String key_write = TrafficUpdater.class.getName() + ".display_alert_toast";
		long lastAlertTime = prefs.getLong(key_write, 0);
		long nowts = System.currentTimeMillis();
		
		final long ONE_HOUR = 60 * 60 * 1000; //60 mins in ms
		if( nowts - lastAlertTime >= ONE_HOUR){
			ToastUtil.show(c, title);
			NotifyHelper.showNotification(c, title, info,
					statustxt,
					TrafficSettingActivity.class,
					TKN_NOTIFY_ID_ALERT,true);
			SharedPreferences.Editor edit = prefs.edit();
			edit.putLong(key_write, nowts);
			edit.commit();
		}
	}
	/**
	 * chip 表数据向 小时表数据 转化
	 * @param uid 应用程序id
	 * @param rw SQLiteDatabase
	 * @param now 当前umix的时间
	 */
	static void rollUpChipToHour(int uid, SQLiteDatabase rw, long now) {
		rollUpTable(uid, rw, now, 60*60*1000, "tb_chip", "tb_hour");
	}
	/** 
	 * runs the chip update task in a transaction
	 * @param context
	 */
	private static void updateChip(Context context) {

		TrafficDbHelper db = TrafficDbHelper.getInstance(context); /* db helper */
		SQLiteDatabase rw = db.getWritableDatabase();

		runInTransaction(context, rw, new ChipUpdateTask(context, rw));

		rw.close();
		db.close();

	}
	/**
	 * Updates the counters of the aggregate entries and of every launcher app,
	 * rolling chip rows up to hours and hour rows up to days once a new hour or day has begun.
	 */
	static void updateAllCounters(Context context,SQLiteDatabase rw) {
		// The lock is held across the counter updates and every roll-up, so they act on one
		// consistent set of rows.
		TrafficDbHelper.dbLock.lock();
		try {
			SharedPreferences prefs = PreferenceManager
					.getDefaultSharedPreferences(context);
			String key_chip2hour = "key_lastUpsetDatableTimeChip2Hour";
			String key_hour2day = "key_lastUpsetDatableTimeHour2Day";
			
			long lastLogTimeChip2Hour = prefs.getLong(key_chip2hour, 0);
			long lastLogTimeHour2Day = prefs.getLong(key_hour2day, 0);
			
			boolean bNeedChip2Hour = false;
			boolean bNeedHour2Day = false;

			long now = System.currentTimeMillis();
			
			// Integer division gives the hour index since the epoch. For last = 3,599,999 and now
			// = 3,600,000 the indexes are 0 and 1, so the roll-up runs once per new hour; the day
			// check works the same way.
			bNeedChip2Hour = (now/DateUtils.HOUR_IN_MILLIS) != (lastLogTimeChip2Hour/DateUtils.HOUR_IN_MILLIS);
			bNeedHour2Day = (now/DateUtils.DAY_IN_MILLIS) != (lastLogTimeHour2Day/DateUtils.DAY_IN_MILLIS);

			/* update */
			updateUidCounters(context, Integer.MAX_VALUE, rw);
			updateUidCounters(context, 2147483646, rw);
			if(bNeedChip2Hour)rollUpChipToHour(Integer.MAX_VALUE, rw, now);
			if(bNeedChip2Hour)rollUpChipToHour(2147483646, rw, now);
			if(bNeedHour2Day)rollUpHourToDay(Integer.MAX_VALUE, rw, now);
			if(bNeedHour2Day)rollUpHourToDay(2147483646, rw, now);

			/* populate iApps */
			PackageManager packageManager = context.getPackageManager();
			Intent launcherIntent = new Intent(Intent.ACTION_MAIN,null);
			launcherIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			// Only apps with a launcher activity are counted. A uid listed more than once is
			// updated again, but the second pass finds no change and no rows left to roll up.
			List<ResolveInfo> resolveList = packageManager.queryIntentActivities(launcherIntent, 0);
			for (ResolveInfo resolveInfo : resolveList) {
				final int uid = resolveInfo.activityInfo.applicationInfo.uid;
				updateUidCounters(context, uid, rw);
				if(bNeedChip2Hour)rollUpChipToHour(uid, rw, now);
				if(bNeedHour2Day)rollUpHourToDay(uid, rw, now);
			}

			
			// The timestamps are saved only after every uid is processed. If an exception aborts
			// the run, the transaction rolls back and the roll-up is retried on the next run.
			if(bNeedChip2Hour){
				//remember the insert time
				SharedPreferences.Editor edit = prefs.edit();
				edit.putLong(key_chip2hour, now);
				edit.commit();
			}
			if(bNeedHour2Day){
				//remember the insert time
				SharedPreferences.Editor edit = prefs.edit();
				edit.putLong(key_hour2day, now);
				edit.commit();
			}
		}finally{
			TrafficDbHelper.dbLock.unlock();
		}
	}
	/**
	 * shows the status notification when enabled, otherwise cancels it
	 * @param context
	 * @param maxConfig
	 * @param dbWrapper
	 */
	static void refreshNotification(Context context,TrafficConfig maxConfig,SQLiteDatabase dbWrapper){
		final NotificationManager notiMgr = (NotificationManager)context.getSystemService(
				Context.NOTIFICATION_SERVICE);
		if (maxConfig.enabled) {						
			Notification notification = buildNotification(context, maxConfig, dbWrapper);
			notiMgr.notify(NOTIFY_ID, notification);
		} else {
			notiMgr.cancel(NOTIFY_ID);
		}
	}
	/**
	 * notification at top of the notification bar
	 * @param context context
	 * @param ci traffic config
	 * @param db the read/write object
	 * @return Notification
	 */
	private static Notification buildNotification(Context context,
			TrafficConfig ci, SQLiteDatabase db) {
		final long monthlyLimit = ci.monthlyLimit;
		final long totalUsed = TrafficDbHelper.getMonthlyUsage(db,
				ci);

		String info = "";
		if (totalUsed <= monthlyLimit) {
			info = context
					.getString(
							R.string.kn_traffic_status_limit_info_remaining,
							FlowFormat.format(totalUsed),ColorFormat.colorize(FlowFormat.format(monthlyLimit - totalUsed),ColorLevel.GreenBright));
		} else {
			info = context.getString(
					R.string.kn_traffic_status_limit_info_overflow,
					FlowFormat.format(totalUsed),
					ColorFormat.colorize(FlowFormat.format(totalUsed - monthlyLimit),ColorLevel.Red));
		}

		final Notification notification = new Notification();
		Intent appIntent = new Intent(context, MainActivity.class);
		appIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		PendingIntent pi = PendingIntent.getActivity(context, 0,
				appIntent,PendingIntent.FLAG_IMMUTABLE);
		notification.flags = Notification.FLAG_ONGOING_EVENT
				| Notification.FLAG_NO_CLEAR;
		notification.contentIntent = pi;
		notification.tickerText = context
				.getString(R.string.kn_traffic_status_title);
		notification.icon = R.drawable.icon;

		// The same used-versus-limit test chooses both the layout and which text views are filled.
		RemoteViews contentView = new RemoteViews(
				context.getPackageName(), 
				totalUsed <= monthlyLimit ? R.layout.kn_notify_status_layout2
						: R.layout.kn_notify_status_layout3);
		notification.contentView = contentView;
		notification.contentIntent = pi; 
		
		// With no positive limit, the bar shows full and the text reads 100.0%. Otherwise, used
		// 750 of 1000 gives prog 750 and 75.0%, and prog exceeds max once the limit is passed.
		int max = 1;
		int prog = 1;
		if (monthlyLimit > 0) {
			max = 1000;
			prog = (int) (((double) totalUsed / monthlyLimit * max) + 0.5);
		}

		if (totalUsed <= monthlyLimit) {
			contentView.setTextViewText(R.id.net_tv_mon_used_ntb,
					context.getString(R.string.net_mon_used_txt));
			contentView.setTextViewText(R.id.net_tv_mon_used_num_ntb,
					Html.fromHtml(FlowFormat.format(totalUsed)));
			contentView.setTextViewText(R.id.net_tv_mon_avail_ntb,
					context.getString(R.string.net_mon_avail_txt));
			contentView.setTextViewText(R.id.net_tv_mon_avail_num_ntb,
					Html.fromHtml(ColorFormat.colorize(FlowFormat
								.format(monthlyLimit - totalUsed),
								ColorLevel.GreenBright)));
		} else {
			contentView.setTextViewText(
					R.id.net_tv_mon_used_ntb,
					Html.fromHtml(context.getString(
							R.string.net_mon_exceed_txt,
							ColorFormat.colorize(FlowFormat
											.format(totalUsed- monthlyLimit),
											ColorLevel.Red))));
			// In the overflow layout, the other three fields are blanked so no earlier values
			// remain.
			contentView.setTextViewText(R.id.net_tv_mon_used_num_ntb, "");
			contentView.setTextViewText(R.id.net_tv_mon_avail_ntb, "");
			contentView.setTextViewText(R.id.net_tv_mon_avail_num_ntb, "");
		}

		contentView.setProgressBar(R.id.net_flow_progress_bar_blue, max, prog, false);
		contentView.setTextViewText(R.id.net_usage_txt_blue, String.format("%.1f%%", (double) prog
						* 100 / max));
		
		return notification;
	}
	/**
	 * receive broadcast,and update local data
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		TrafficDbHelper db = TrafficDbHelper.getInstance(context); /* db helper */
		SQLiteDatabase rw = db.getWritableDatabase();
		TrafficConfig maxConfig = TrafficConfig.load(context);
				
		// The notification and alerts use the config loaded before the transaction ran.
		runInTransaction(context, rw, new ReceiveUpdateTask(this,context,rw));
		
		refreshNotification(context, maxConfig, rw);
		
		checkAlerts(context,maxConfig,rw);
		
		rw.close();
		db.close();
	}
}
