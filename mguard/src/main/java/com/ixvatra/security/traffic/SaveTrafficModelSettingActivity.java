/*
 * Lets the user pick one of four traffic-saving modes and applies the choice when the screen is
 * left with the back key. onCreate loads TrafficConfig and checks the radio that matches the
 * stored mode. onPreferenceClick updates the radios and saves the new mode at once. onKeyDown
 * applies it on back by registering or removing a shared screen/foreground listener. It then
 * either restores toggled apps and stops the worker thread, or starts that thread and posts the
 * save task to it. The static thread, handler, listener and task are kept across instances of this
 * activity.
 */
package com.ixvatra.security.traffic;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.KeyEvent;

import com.drarivik.kinghelper.common.RadioButtonPreference;
import com.drarivik.kpref.OnPreferenceClickListener;
import com.drarivik.kpref.Preference;
import com.drarivik.mguard.R;
import com.ixvatra.security.monitor.EventMonitor;
import com.ixvatra.security.util.BasePreferenceActivity;

/**
 * 省流模式设置界面
 */
public class SaveTrafficModelSettingActivity extends BasePreferenceActivity
		implements OnPreferenceClickListener {

	/**
	 * The four radio preferences form one exclusive choice: each select method checks exactly one
	 * of them and clears the other three.
	 */
	private RadioButtonPreference autoPreference;
	private RadioButtonPreference screenOffPreference;
	private RadioButtonPreference foregroundPreference;
	private RadioButtonPreference closePreference;
	private Preference whiteListPreference;

	/**
	 * Holds the stored mode number: 0 auto, 1 screen off, 2 foreground, 3 closed, as matched in
	 * onCreate and written in onPreferenceClick.
	 */
	private TrafficConfig trafficSettings;
	/**
	 * These are static, so the worker thread, its handler, the listener and the task outlive this
	 * activity and are reused or torn down on a later back press.
	 */
	public static HandlerThread workerThread = null;
	public static Handler handler;
	public static ScreenOffListener monitorListener = null;
	public static SaveTrafficTask saveTask = new SaveTrafficTask();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreateWithPreferences(savedInstanceState, R.xml.traffic_save_traffic_setting);

		autoPreference = (RadioButtonPreference) findPreference(getString(R.string.save_traffic_model_auto_key));
		autoPreference.setOnPreferenceClickListener(this);

		screenOffPreference = (RadioButtonPreference) findPreference(getString(R.string.save_traffic_model_screen_off_key));
		screenOffPreference.setOnPreferenceClickListener(this);

		foregroundPreference = (RadioButtonPreference) findPreference(getString(R.string.save_traffic_model_foreground_key));
		foregroundPreference.setOnPreferenceClickListener(this);

		closePreference = (RadioButtonPreference) findPreference(getString(R.string.save_traffic_model_close_key));
		closePreference.setOnPreferenceClickListener(this);

		whiteListPreference = findPreference(getString(R.string.save_trafffic_model_white_key));
		whiteListPreference.setOnPreferenceClickListener(this);

		// A stored value outside 0 to 3 reaches default, and every radio stays as the XML declared
		// it.
		trafficSettings = TrafficConfig.load(this);
		WhiteListHelper.init(getApplicationContext());
		switch (trafficSettings.saveTrafficModel) {
		case 2:// 手机前台运行省流模式
			selectForegroundMode();
			break;
		case 1:// 锁屏时省流模式
			selectScreenOffMode();
			break;
		case 3:// 关闭省流模式
			selectCloseMode();
			break;
		case 0:// 自动省流模式
			selectAutoMode();
			break;
		default:
			break;
		}
	}

	/**
	 * 选择关闭省流模式
	 */
	private void selectCloseMode() {
		closePreference.setChecked(true);
		autoPreference.setChecked(false);
		screenOffPreference.setChecked(false);
		foregroundPreference.setChecked(false);
	}

	/**
	 * 选择前台运行时省流模式
	 */
	private void selectForegroundMode() {
		foregroundPreference.setChecked(true);
		autoPreference.setChecked(false);
		screenOffPreference.setChecked(false);
		closePreference.setChecked(false);
	}

	/**
	 * 选择锁屏时省流模式
	 */
	private void selectScreenOffMode() {
		screenOffPreference.setChecked(true);
		autoPreference.setChecked(false);
		foregroundPreference.setChecked(false);
		closePreference.setChecked(false);
	}

	/**
	 * 选择智能省流模式
	 */
	private void selectAutoMode() {
		autoPreference.setChecked(true);
		screenOffPreference.setChecked(false);
		foregroundPreference.setChecked(false);
		closePreference.setChecked(false);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key applies the chosen mode; other keys go straight to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			EventMonitor evt = EventMonitor.getInstance();
			// Modes 0, 1 and 2 keep one shared ScreenOffListener on screen and foreground events.
			// It is created on first need and unregistered before it is registered again, so a
			// repeat press re-registers the same object.
			if (trafficSettings.saveTrafficModel == 0
					|| trafficSettings.saveTrafficModel == 1
					|| trafficSettings.saveTrafficModel == 2) {
				if (monitorListener == null)
					monitorListener = new ScreenOffListener();
				evt.unregister(EventMonitor.EVENT_SCREEN_CHANGED, monitorListener);
				evt.unregister(EventMonitor.EVENT_FOREGROUND_CHANGED, monitorListener);
				evt.register(EventMonitor.EVENT_SCREEN_CHANGED, monitorListener, 0x4FFFFFFF);
				evt.register(EventMonitor.EVENT_FOREGROUND_CHANGED, monitorListener, 0x4FFFFFFF);
			} else {// 若为关闭省流模式
				// Closed mode removes the listener and clears the field, so the next press in an
				// enabling mode builds a new one.
				if (monitorListener != null) {
					evt.unregister(EventMonitor.EVENT_SCREEN_CHANGED, monitorListener);
					evt.unregister(EventMonitor.EVENT_FOREGROUND_CHANGED, monitorListener);
					monitorListener = null;
				}
			}

			// Modes 1 and 3 take this branch. An app outside the white list that is both in the
			// toggled list and still marked toggled gets setToggled, and its monitoring and
			// toggled flags are cleared; then the worker thread is stopped.
			if ((trafficSettings.saveTrafficModel != 0)
					&& (trafficSettings.saveTrafficModel != 2)) {
				WhiteListHelper.init(getApplicationContext());
				int len = 0;
				int i = 0;
				AppTrafficInfo[] infos;
				String whiteList = "";
				infos = AppTrafficManager.getAppTrafficInfos(getApplicationContext(),false);
				len = infos.length;
				whiteList = WhiteListHelper.getWhiteList();
				while(i < len) {
					AppTrafficInfo info = infos[i];
					// The white and toggled lists are strings, and membership is a substring test
					// on the uid's decimal text.
					if (!whiteList.contains(info.uid + "")) {
						if (WhiteListHelper.getToggledList().contains(
								info.uid + "")
								&& info.toggled) {
							WhiteListHelper.setToggled(info.uid, true);
							info.monitoring = false;
							info.toggled = false;
						}
						info.drawable.setCallback(null);
					}
					i++;
				}
				// The changed flags are saved after the loop has visited every app.
				AppTrafficManager.updateAppTrafficInfos(getApplicationContext(),false);
				/* 关闭省流线程 */
				try {
					if (workerThread != null) {
						// quit stops the looper, and both statics are cleared so a later press in
						// mode 0 or 2 builds a fresh thread and handler.
						workerThread.quit();
						workerThread = null;
						handler = null;
					}
				} catch (Exception e) {
				}
			} else { // 其他情况下启动工作线程
				// Modes 0 and 2 take this branch. Starting an already started thread throws
				// IllegalThreadStateException, which is swallowed so the running thread is reused.
				try {
					if (workerThread == null) {
						workerThread = new HandlerThread("thread_save_traffic");
					}
					workerThread.start();
				} catch (IllegalThreadStateException e) {
					
				}

				// getLooper waits until the started thread has a looper. The handler is built once
				// and reused, and every back press posts saveTask to it again.
				if (handler == null) {
					handler = new Handler(workerThread.getLooper());
				}
				/* 将省流任务投递到工作线程 */
				handler.post(saveTask);
			}
			
			// The result is set and the activity finished before the key event is passed on.
			setResult(RESULT_OK);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public final boolean onPreferenceClick(Preference preference) {
		String strKey = preference.getKey();
		// Keys are matched ignoring case. Each mode entry updates the radios, stores its number
		// and saves it at once, while the white list entry opens its own screen.
		if (strKey.compareToIgnoreCase(autoPreference.getKey()) == 0) {
			selectAutoMode();
			trafficSettings.saveTrafficModel = 0;
			trafficSettings.save(this, R.string.kn_traffis_save_traffic_model_key);
		} else if (strKey.compareToIgnoreCase(screenOffPreference.getKey()) == 0) {
			selectScreenOffMode();
			trafficSettings.saveTrafficModel = 1;
			trafficSettings.save(this, R.string.kn_traffis_save_traffic_model_key);
		} else if (strKey.compareToIgnoreCase(foregroundPreference.getKey()) == 0) {
			selectForegroundMode();
			trafficSettings.saveTrafficModel = 2;
			trafficSettings.save(this, R.string.kn_traffis_save_traffic_model_key);
		} else if (strKey.compareToIgnoreCase(closePreference.getKey()) == 0) {
			selectCloseMode();
			trafficSettings.saveTrafficModel = 3;
			trafficSettings.save(this, R.string.kn_traffis_save_traffic_model_key);
		} else if (strKey.compareToIgnoreCase(whiteListPreference.getKey()) == 0) {
			Intent intent = new Intent();
			intent.setClass(this, SaveTrafficWhiteListActivity.class);
			startActivity(intent);
		}

		return false;
	}
}
