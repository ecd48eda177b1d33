/*
 * Shows one message passed in the launching intent's "message" extra: its title, formatted date
 * and body, with HTML bodies rendered and their links made clickable. It then sends a report
 * carrying the message id. The activity closes itself when there are no extras or the extra cannot
 * be read as a Message.
 */
package com.daltevex.mosecurity.activity.crm;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.widget.TextView;

import com.drarivik.mguard.R;
import com.daltevex.mosecurity.activity.BaseActivity;
import com.daltevex.mosecurity.model.Message;
import com.ixvatra.security.util.CycleUtil;
import com.ixvatra.security.util.DeviceStateChecker;

public class MessageDetailActivity extends BaseActivity {

	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Message message;
		// Get intent extras.
		Bundle bundle = getIntent().getExtras();
		if (bundle == null) { 
			// close current activity
			finish();
			return;
		}

		try {
			// Any exception thrown while reading or casting the extra ends up in the catch below,
			// which ends the activity before any view is set.
			message = (Message) bundle.get("message");
		} catch (Exception e) {
			Log.w(getClass().getSimpleName(), "unknown bundle");
			finish();
			return;
		}
		
		setContentView(R.layout.message_detail);
		setTitle(message.getTitle());
		TextView date_tv = (TextView) findViewById(R.id.message_date);
		TextView text_tv = (TextView) findViewById(R.id.message_text);
		TextView link_text_tv = (TextView) findViewById(R.id.message_link_text);
		// The link view gets link handling whatever the content type.
		link_text_tv.setMovementMethod(LinkMovementMethod.getInstance());

		String dateStr = getString(R.string.date_text, 
				CycleUtil.formatDate(message.getDate()));
		date_tv.setText(dateStr);
		
		// Only TEXT_HTML content is parsed as HTML, and every other type is shown as plain text.
		switch (message.getContentType()) {
		case TEXT_HTML:
			text_tv.setText(Html.fromHtml(message.getText()));
			text_tv.setMovementMethod(LinkMovementMethod.getInstance());
			break;
		default:
			text_tv.setText(message.getText());
			break;

		}
		
		int res = message.getId();

		reportResult(res);
	}
	
	/**
	 * Builds key/value pairs, namely fixed codes, the device UUID, the current time and the
	 * message id as "res". It hands them to the inherited sendReport.
	 */
	private void reportResult(int res) {
		String[][] values = new String[][] {
				{"s", "0401000301"},
				{"uuid", DeviceStateChecker.getUuid(this)},
				{"dt", CycleUtil.formatReportTime(System.currentTimeMillis())},
				{"an", "ms"},
				{"res", Integer.toString(res)}
				};
		sendReport(values);
	}

}
