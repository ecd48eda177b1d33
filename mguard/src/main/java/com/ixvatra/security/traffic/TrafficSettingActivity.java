/*
 * Shows and saves the traffic settings and opens the other traffic setting screens. onCreate loads
 * TrafficConfig once and fills the form from it. onClick either starts another screen or, for the
 * save button, checks the typed limit and day, copies the form into the same config object and
 * saves each key. The limit is typed in MB but kept in bytes.
 */
package com.ixvatra.security.traffic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.drarivik.mguard.R;

/**
 * The traffic settings: monthly limit (MB), cycle start day, reminder type and once-a-day alerts,
 * and the openers of the other traffic setting screens.
 */
public class TrafficSettingActivity extends Activity implements View.OnClickListener {
	/**
	 * One MB is 1024*1024 bytes; this value is used both to show the limit and to turn the typed
	 * value back into bytes.
	 */
	private static final long MB = 1024 * 1024;

	private TrafficConfig config;
	private EditText limitInput;
	private EditText cycleDayInput;
	private RadioGroup reminderGroup;
	private CheckBox oncePerDayBox;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.traffic_setting_activity);
		limitInput = (EditText) findViewById(R.id.traffic_setting_limit);
		cycleDayInput = (EditText) findViewById(R.id.traffic_setting_cycle_day);
		reminderGroup = (RadioGroup) findViewById(R.id.traffic_setting_reminder_type);
		oncePerDayBox = (CheckBox) findViewById(R.id.traffic_setting_once_per_day);
		findViewById(R.id.traffic_setting_save).setOnClickListener(this);
		findViewById(R.id.traffic_setting_auto_calc).setOnClickListener(this);
		findViewById(R.id.traffic_setting_save_traffic).setOnClickListener(this);
		findViewById(R.id.traffic_setting_adjust_by_hand).setOnClickListener(this);
		findViewById(R.id.traffic_setting_handbook).setOnClickListener(this);

		config = TrafficConfig.load(this);
		// Six decimals give back any MB figure typed with up to six, which saves as the same limit.
		limitInput.setText(String.valueOf(Math.round(config.monthlyLimit * 1e6 / MB) / 1e6));
		cycleDayInput.setText(String.valueOf(config.cycleStartDay));
		reminderGroup.check(config.reminderType == ReminderType.TRemindAverageDailyLimit
				? R.id.traffic_setting_remind_daily : R.id.traffic_setting_remind_overall);
		oncePerDayBox.setChecked(config.oncePerDay);
	}

	public void onClick(View v) {
		// screen stays null for the save button and any other id, and those fall through to
		// saving.
		Class<?> screen = null;
		switch (v.getId()) {
		case R.id.traffic_setting_auto_calc:
			screen = AdjustAutoCalcActivity.class;
			break;
		case R.id.traffic_setting_save_traffic:
			screen = SaveTrafficModelSettingActivity.class;
			break;
		case R.id.traffic_setting_adjust_by_hand:
			// This screen is opened through an intent from TrafficButtonListener rather than by
			// class, so the method returns here.
			startActivity(TrafficButtonListener.adjustIntent(this));
			return;
		case R.id.traffic_setting_handbook:
			screen = TrafficHandbookActivity.class;
			break;
		}
		if (screen != null) {
			startActivity(new Intent(this, screen));
			return;
		}
		long limit;
		int day;
		try {
			// Typing 30 gives 30 × 1048576 = 31457280 bytes, and typing 1.5 gives 1572864.
			// Math.round takes fractional bytes to the nearest whole byte.
			limit = Math.round(Double.parseDouble(limitInput.getText().toString()) * MB);
			day = Integer.parseInt(cycleDayInput.getText().toString());
		} catch (NumberFormatException e) {
			// Input that cannot be parsed gets out-of-range values, so the check below rejects it
			// with the same toast.
			limit = -1;
			day = 0;
		}
		// A limit of zero passes the check. Days up to 31 pass in any month, and CycleUtil reads a
		// day past a month's end as that month's last day.
		if (limit < 0 || day < 1 || day > 31) {
			Toast.makeText(this, R.string.kn_traffic_setting_invalid, Toast.LENGTH_LONG).show();
			return;
		}
		config.monthlyLimit = limit;
		config.cycleStartDay = day;
		config.reminderType = reminderGroup.getCheckedRadioButtonId() == R.id.traffic_setting_remind_daily
				? ReminderType.TRemindAverageDailyLimit : ReminderType.TRemindOverallLimit;
		config.oncePerDay = oncePerDayBox.isChecked();
		// Each key is saved on its own; the used offset is not among the keys saved here.
		config.save(this, R.string.kn_traffic_monthly_limit_key);
		config.save(this, R.string.kn_traffic_cycle_start_day_key);
		config.save(this, R.string.kn_traffic_reminder_type_key);
		config.save(this, R.string.kn_traffic_once_per_day_key);
		Toast.makeText(this, R.string.kn_traffic_setting_saved, Toast.LENGTH_SHORT).show();
	}
}
