/*
 * A screen for correcting this month's used traffic by hand and for starting an SMS traffic query.
 * onCreate binds the views, restores the saved SMS address and code, and prefills the used amount
 * from the month_used extra. It shows that amount in megabytes to two decimals. onClick handles
 * three buttons. Save converts the input to bytes and stores it in TrafficConfig and
 * TrafficDataStore, then closes the screen. Cancel closes it. Query saves the SMS fields and, when
 * every check passes, runs an SmsQueryTask registered with EventMonitor. initViews and
 * startSmsQuery repeat the setup and query steps.
 */
package com.ixvatra.security.traffic;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.drarivik.kinghelper.firewall.FirewallUtil;
import com.drarivik.mguard.R;
import com.daltevex.mosecurity.stats.StatsReporter;
import com.ixvatra.security.monitor.EventMonitor;
import com.ixvatra.security.util.AppUtils;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 流量修正界面。 此界面会显示当前流量以及提供短信查询的窗口
 */
public class TrafficAdjustByHandActivity extends Activity implements
		View.OnClickListener {

	private EditText monthUsedInput;
	private EditText smsAddressInput;
	private EditText smsCodeInput;
	private Button queryButton;
	private Button leftButton;
	private Button rightButton;
	private RadioGroup unitGroup;
	/**
	 * Its text is read by the save branch to choose the unit multiplier.
	 */
	TextView unitLabel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		/* 去掉标题栏 */
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		this.setContentView(R.layout.traffic_adjust_by_hand_activity);

		monthUsedInput = (EditText) findViewById(R.id.traffic_this_month_used);

		unitLabel = (TextView) findViewById(R.id.traffic_this_month_used_m_g);

		unitGroup = (RadioGroup) findViewById(R.id.traffic_this_month_used_radioGroup);

		smsAddressInput = (EditText) findViewById(R.id.traffic_adjust_sms_address);
		smsCodeInput = (EditText) findViewById(R.id.traffic_adjust_sms_code);

		queryButton = (Button) findViewById(R.id.btn_sms_query);
		queryButton.setOnClickListener(this);

		leftButton = (Button) findViewById(R.id.traffic_adjust_by_hand_left_btn);
		leftButton.setOnClickListener(this);

		rightButton = (Button) findViewById(R.id.traffic_adjust_by_hand_right_btn);
		rightButton.setOnClickListener(this);

		// The screen starts in megabytes: the label reads M and the first radio is checked before
		// the listener is attached, so this first check does not reach the listener.
		this.unitLabel.setText("M");
		this.unitGroup.check(unitGroup.getChildAt(0).getId());

		this.unitGroup.setOnCheckedChangeListener(new UnitCheckListener(this));
		// 显示上一次获得的短信地址
		smsAddressInput.setText(SmsQueryHelper.getSmsAddress(this));
		smsCodeInput.setText(SmsQueryHelper.getSmsCode(this));
		// month_used is a byte count; when it is 0 or absent, the field stays empty.
		long trafficThisMonthUsed = getIntent().getLongExtra(
				"month_used", 0);
		if (trafficThisMonthUsed != 0) {
		    // Long division of the remainder gives four decimal digits, and each rem holds the
		    // remainder left after the previous digit. They are then rounded half up to two
		    // places. For example, 1572864 bytes is 1 with remainder 524288, giving digits
		    // 5,0,0,0, so "1.5000" becomes "1.50".
		    long rem1 = trafficThisMonthUsed%(1024*1024);
		    rem1 = (rem1*10)%(1024*1024);
		    long rem2 = (rem1*10)%(1024*1024);
		    long rem3 = (rem2*10)%(1024*1024);
		    StringBuffer sb = new StringBuffer();
		    sb.append(trafficThisMonthUsed/(1024*1024)).append(".");
			sb.append((trafficThisMonthUsed%(1024*1024))*10/(1024*1024)).append((rem1*10/(1024*1024))).append((rem2*10/(1024*1024))).append((rem3*10/(1024*1024)));
			String rounded = new BigDecimal(sb.toString()).setScale(2,
					BigDecimal.ROUND_HALF_UP).toString();
			monthUsedInput.setText(String.format("%s", rounded));
			monthUsedInput.selectAll();
		}
	}

	/* 为控件赋值 */
	private void initViews() {
		// Repeats the view binding, listener setup and prefill done in onCreate.
		monthUsedInput = (EditText) findViewById(R.id.traffic_this_month_used);

		unitLabel = (TextView) findViewById(R.id.traffic_this_month_used_m_g);

		unitGroup = (RadioGroup) findViewById(R.id.traffic_this_month_used_radioGroup);

		smsAddressInput = (EditText) findViewById(R.id.traffic_adjust_sms_address);
		smsCodeInput = (EditText) findViewById(R.id.traffic_adjust_sms_code);

		queryButton = (Button) findViewById(R.id.btn_sms_query);
		queryButton.setOnClickListener(TrafficAdjustByHandActivity.this);

		leftButton = (Button) findViewById(R.id.traffic_adjust_by_hand_left_btn);
		leftButton.setOnClickListener(TrafficAdjustByHandActivity.this);

		rightButton = (Button) findViewById(R.id.traffic_adjust_by_hand_right_btn);
		rightButton.setOnClickListener(TrafficAdjustByHandActivity.this);

		this.unitLabel.setText("M");
		this.unitGroup.check(unitGroup.getChildAt(0).getId());

		this.unitGroup
				.setOnCheckedChangeListener(new UnitCheckListener(this));
		// 显示上一次获得的短信地址
		smsAddressInput.setText(SmsQueryHelper.getSmsAddress(this));
		smsCodeInput.setText(SmsQueryHelper.getSmsCode(this));
		long trafficThisMonthUsed = getIntent().getLongExtra(
				"month_used", 0);
		if (trafficThisMonthUsed != 0) {
			// This is the same digit-by-digit division as in onCreate. For example, 1100000 bytes
			// is 1 with remainder 51424, giving digits 0,4,9,0, so "1.0490" rounds to "1.05".
			long rem1 = trafficThisMonthUsed%(1024*1024);
		    rem1 = (rem1*10)%(1024*1024);
		    long rem2 = (rem1*10)%(1024*1024);
		    long rem3 = (rem2*10)%(1024*1024);
		    StringBuffer sb = new StringBuffer();
		    sb.append(trafficThisMonthUsed/(1024*1024)).append(".");
			sb.append((trafficThisMonthUsed%(1024*1024))*10/(1024*1024)).append((rem1*10/(1024*1024))).append((rem2*10/(1024*1024))).append((rem3*10/(1024*1024)));
			String rounded = new BigDecimal(sb.toString()).setScale(2,
					BigDecimal.ROUND_HALF_UP).toString();
			monthUsedInput.setText(String.format("%s", rounded));
			monthUsedInput.selectAll();
		}
	}

	@Override
	public void onClick(View v) {
		// Only the save, cancel and query button ids are handled.
		switch (v.getId()) {
		case R.id.traffic_adjust_by_hand_left_btn: {

		    // An empty field shows a prompt, and break leaves the switch without saving or
		    // closing.
		    if (TextUtils.isEmpty(monthUsedInput.getText())) {
		    	Toast.makeText(this,
								R.string.please_input_month_used, Toast.LENGTH_LONG)
									.show();
		    	break;
		    }
			/* "保存"按钮 */
			TrafficConfig trafficConfig = TrafficConfig
					.load(TrafficAdjustByHandActivity.this);

			// The label picks the unit. For M the input is multiplied by 1024^3/1024, that is
			// 1048576, so 1.5 gives 1572864 bytes. For any other label it is multiplied by
			// 1024^4/1024, so 2 gives 2147483648 bytes.
			if (this.unitLabel.getText().toString().equals("M")) {
				trafficConfig.usedThisMonth = (long) (Float.valueOf(
						monthUsedInput.getText().toString()).floatValue()
						* 1024 * 1024 * 1024 / 1024);
			} else {
				trafficConfig.usedThisMonth = (long) (Float.valueOf(
						monthUsedInput.getText().toString()).floatValue()
						* 1024 * 1024 * 1024 * 1024 / 1024);
			}

			// The config is saved under the custom-used key. The same byte count is then stored in
			// TrafficDataStore with the next month boundary computed from now and the current
			// time.
			trafficConfig
					.save(TrafficAdjustByHandActivity.this,
							R.string.kn_traffis_custom_used_traffic_this_month_key);
			Date now = new Date();
			long nextMonth = trafficConfig.getNextMonth(now);
			TrafficDataStore.saveMonthUsed(TrafficAdjustByHandActivity.this,
					trafficConfig.usedThisMonth, nextMonth, now.getTime(), false);
			Toast.makeText(
					TrafficAdjustByHandActivity.this,
					R.string.kn_traffic_used_this_month_checked,
					Toast.LENGTH_LONG).show();
		}

		// The save case has no break, so after its toast control falls into this case and the
		// screen closes.
		case R.id.traffic_adjust_by_hand_right_btn: {
			/* "取消"按钮 */

			TrafficAdjustByHandActivity.this.finish();
			break;
		}

		case R.id.btn_sms_query: {
			// Both fields must be filled; return here ends onClick just as break would.
			if (TextUtils.isEmpty(smsAddressInput.getText())
					|| TextUtils.isEmpty(smsCodeInput.getText())) {
				/* 如果短信中心或短信验证码没有填写 */
				Toast.makeText(this, R.string.sms_address_sms_code_null,
						Toast.LENGTH_LONG).show();
				return;
			}

			StatsReporter.report(TrafficAdjustByHandActivity.this,
					"2");
			String inputedAddress = smsAddressInput.getText().toString();
			String inputedCode = smsCodeInput.getText().toString();

			// 保存输入的短信地址和查询指令
			SmsQueryHelper.saveSmsQuery(this, inputedAddress, inputedCode);

			// Address and code are saved before the readiness check. The task runs only when the
			// helper is ready, SMS permission is held, the device can send SMS and reporting is
			// enabled. It is registered with EventMonitor for EVENT_SMS_QUERY with argument 2
			// before execute is called.
			if (SmsQueryHelper.isSmsQueryReady()) {
				Toast.makeText(this,
						R.string.kn_traffic_checked_user_model_tip,
						Toast.LENGTH_LONG).show();
				if (FirewallUtil.hasSmsPermission()
						&& AppUtils
								.canSendSms(TrafficAdjustByHandActivity.this)) {
					TrafficConfig
							.load(TrafficAdjustByHandActivity.this);

					if (TrafficConfig.isReportEnabled()) {
						SmsQueryTask queryTask = new SmsQueryTask(
								inputedAddress, inputedCode,
								TrafficAdjustByHandActivity.this);
						EventMonitor.getInstance().register(EventMonitor.EVENT_SMS_QUERY,
								queryTask, 2);
						queryTask.execute();	
					}
					
				}
			}

			break;
		}
		}
	}

	/**
	 * Applies the same checks and task start as the query branch of onClick, with the address and
	 * code passed in as arguments.
	 */
	private void startSmsQuery(String inputedAddress, String inputedCode) {
		if (FirewallUtil.hasSmsPermission()
				&& AppUtils
						.canSendSms(TrafficAdjustByHandActivity.this)) {
			TrafficConfig
					.load(TrafficAdjustByHandActivity.this);

			if (TrafficConfig.isReportEnabled()) {
				SmsQueryTask queryTask = new SmsQueryTask(
						inputedAddress, inputedCode, TrafficAdjustByHandActivity.this);
				EventMonitor.getInstance().register(EventMonitor.EVENT_SMS_QUERY,
						queryTask, 2);
				queryTask.execute();
			}
		}

	}

}
