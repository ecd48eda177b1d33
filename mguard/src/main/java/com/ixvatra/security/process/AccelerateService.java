/*
 * Frees memory by killing other apps' killable processes, either on a timer or when an accelerate
 * event arrives. onStart reads the timing preferences. Choice 1, 2 or 3 registers for the
 * accelerate event and posts timingTask on a private HandlerThread after 2, 4 or 6 hours. Choice
 * 0, or any unknown choice, registers with a different third argument and sets no timer.
 * onMonitorEvent starts a new AccelerateThread for each accelerate event. accelerateMemory stores
 * the time, the memory freed and the kill count in shared preferences.
 */
package com.ixvatra.security.process;

import android.app.ActivityManager;
import android.app.ActivityManager.MemoryInfo;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;

import com.daltevex.mosecurity.data.AppProcessProvider;
import com.daltevex.mosecurity.util.ProcessKiller;
import com.ixvatra.security.factory.ProcessServiceFactory;
import com.ixvatra.security.model.ProcessInfo;
import com.ixvatra.security.monitor.EventMonitor;
import com.ixvatra.security.monitor.MonitorListener;
import com.ixvatra.security.monitor.ScreenStateReceiver;

import java.util.List;

/**
 * 后台进程管理Service，这也是进程管理对外提供的服务
 * 
 */
public class AccelerateService extends Service implements MonitorListener {

	AppProcessProvider appProcessProvider;
	ActivityManager activityManager;
	/**
	 * Delay from the last timed onStart: 7,200,000, 14,400,000 or 21,600,000 ms for choices 1 to
	 * 3, and 0 for choice 0 or any other value.
	 */
	long intervalMillis = 0;
	/**
	 * Created on the first positive interval and reused by later starts. The handler is built on
	 * its looper at the same moment, so a non-null handlerThread means the handler is set too.
	 */
	private HandlerThread handlerThread;
	Handler handler;
	private AccelerateTask timingTask = new AccelerateTask(this);
	private ScreenStateReceiver screenReceiver = new ScreenStateReceiver();

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		appProcessProvider = ProcessServiceFactory
				.getAppProcessProvider(this);
		activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		IntentFilter screenFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
		screenFilter.addAction(Intent.ACTION_SCREEN_ON);
		registerReceiver(screenReceiver, screenFilter);

		super.onCreate();
	}

	/**
	 * 注册监听加快Service
	 */
	private void registerMonitor() {
		EventMonitor.getInstance().register(EventMonitor.ACCELERATE_EVENT,
				this, 0);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(screenReceiver);
		EventMonitor.getInstance().unregister(EventMonitor.ACCELERATE_EVENT, this);
		// Removing timingTask before the looper quits drops any timed run that is still pending.
		if (handlerThread != null) {
			handler.removeCallbacks(timingTask);
			handlerThread.getLooper().quit();
		}
	}

	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);

		SharedPreferences prefs = this.getSharedPreferences(
				"com.drarivik.mguard_preferences", MODE_PRIVATE);
		Boolean isTimingAccelerate = prefs.getBoolean("isTimingAccelerate",
				false);

		if (isTimingAccelerate) {
			// The interval is stored as a string, and Integer.valueOf throws NumberFormatException
			// if it is not a number.
			Integer intervalChoice = Integer.valueOf(prefs.getString(
					"set_accelerate_interval", "0"));

			switch (intervalChoice.intValue()) {
			case 0:
				intervalMillis = 0;
				break;
			case 1:
				intervalMillis = 2 * 60 * 60 * 1000;
				break;
			case 2:
				intervalMillis = 4 * 60 * 60 * 1000;
				break;
			case 3:
				intervalMillis = 6 * 60 * 60 * 1000;
				break;
			default:
				intervalMillis = 0;
				break;
			}

			if(intervalMillis > 0){
				EventMonitor.getInstance().register(
						EventMonitor.ACCELERATE_EVENT, this, 0);
				if(handlerThread == null){
					handlerThread = new HandlerThread("timing_accelerate");
					handlerThread.start();
					handler = new Handler(handlerThread.getLooper());
				}
				// Clearing the pending task first keeps only one timed run queued when onStart is
				// called again, and restarts its delay.
				handler.removeCallbacks(timingTask);
				handler.postDelayed(timingTask, intervalMillis);
			}
			else if(intervalMillis == 0){
				EventMonitor.getInstance().register(
						EventMonitor.ACCELERATE_EVENT, this,
						0x4FFFFFFF);
			}
		}

	}

	@Override
	public final int onMonitorEvent(int event, Object arg1, Object arg2) {
		if (event == EventMonitor.ACCELERATE_EVENT) {
			AccelerateThread accelerateThread = new AccelerateThread(this);
			accelerateThread.start();
		}

		return 0;
	}

	/**
	 * 定时要启动的加速内存任务
	 */
	void accelerateMemory() {

		MemoryInfo ramBefore = new MemoryInfo();
		activityManager.getMemoryInfo(ramBefore);

		long firstRam = ramBefore.availMem;
		int killCount = 0;
		List<ProcessInfo> processInfos = appProcessProvider.getAppProcesses();

		List<RunningAppProcessInfo> list = activityManager
				.getRunningAppProcesses();
		for (RunningAppProcessInfo processInfo : list) {

			// A process can host several packages. Each one is matched separately, and null names
			// are skipped.
			for (String s : processInfo.pkgList) {
				if (s == null)
					continue;
				for (ProcessInfo appProcessInfo : processInfos) {

					// 此处appProcessInfo.getPackageName()不应该为空才是
					if (appProcessInfo.getPackageName() == null || !appProcessInfo.getPackageName().equals(s)) {
						continue;
					}

					// The app's own package is never killed, whatever its case. Kills are counted
					// per match, so a package seen in two running processes is killed and counted
					// twice.
					if (appProcessInfo.getPackageName().equalsIgnoreCase("com.drarivik.mguard") == false
							&& appProcessInfo.isKillable() == true) {
						ProcessKiller.kill(activityManager, appProcessInfo.getPackageName());
						killCount++;
					}
					// only the first matching entry is handled per package
					break;

				}

			}

		}
		MemoryInfo ramAfter = new MemoryInfo();
		activityManager.getMemoryInfo(ramAfter);

		long secondRam = ramAfter.availMem;
		// Freed memory is after minus before, and it can be negative. Example: 1,572,864 bytes
		// freed gives 1.5 MB, stored as "1.50MB". Anything at or under 0.5 MB, including a loss,
		// is stored as "0.50MB".
		float freedBytes = secondRam - firstRam;
		float freedMb = freedBytes / 1024 / 1024;
		if (freedMb <= 0.5) {
			freedMb = (float) 0.5;
		}
		Long now = System.currentTimeMillis();
		SharedPreferences sp = getSharedPreferences(
				"com.drarivik.mguard_preferences", MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putLong("cleartime", now);
		String freedText = String.format("%1$.2f", freedMb) + "MB";
		editor.putString("clearmemory", freedText);
		editor.putInt("killCount", killCount);
		editor.commit();
	}

}
