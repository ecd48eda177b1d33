/*
 * Lists SMS log records of the FRIEND call type inside a tab, using an SMS log manager, observer
 * and adapter. onCreate gets the manager for the inherited contactType, registers the observer and
 * loads the records; onDestroy unregisters it. Unlike the call log screen, it does not override
 * getLayoutResId and so uses the layout the parent class supplies.
 */
package com.daltevex.mosecurity.activity.friend;

import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.widget.ListView;

import com.drarivik.mguard.R;
import com.daltevex.mosecurity.data.CallLogStore;
import com.daltevex.mosecurity.data.manager.SmsLogManager;
import com.daltevex.mosecurity.activity.TabContactActivity;
import com.daltevex.mosecurity.activity.adapter.SmsLogAdapter;
import com.daltevex.mosecurity.model.CallType;
import com.daltevex.mosecurity.model.SmsLogRecord;
import com.ixvatra.security.observer.SmsLogObserver;

public final class SmsLogActivity extends TabContactActivity {
	private final Handler handler = new SmsLogHandler(this);
	/**
	 * Built after the handler field it needs. The same instance is unregistered in onDestroy.
	 */
	private final SmsLogObserver observer = new SmsLogObserver(handler);
	private ListView listView;
	SmsLogManager logManager;
	SmsLogAdapter adapter;
	
	private void initListView() {
		listView = (ListView)findViewById(R.id.SimpleListView);
		bindItemClickListener();
	}
	
	private void bindItemClickListener() {
		listView.setOnItemClickListener(new SmsLogItemClickListener(this));
	}

	final void loadLogs() {
		SmsLogRecord[] records = logManager.query(CallType.FRIEND);

		// An empty result leaves the adapter field unchanged, because the adapter is only built
		// for a non-empty list.
		if (records.length == 0) {
			super.showEmptyMessage(getString(R.string.empty_sms_log_msg));
		} else {
			// When isContentViewReset returns true, the list view and its click listener are set
			// up again before use.
			if (isContentViewReset()) {
				initListView();
			}

			adapter = new SmsLogAdapter(this, records, contactType);
			listView.setAdapter(adapter);
			onListReady();
		}
	}

	@Override
	protected final int getNotificationKeyResId() {
		return R.string.sms_friend_notification_key;
	}


	@Override
	protected final int getMenuResId() {
		return R.menu.communication_log;
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		logManager = CallLogStore.getSmsLogManager(this, contactType);
		logManager.registerObserver(observer);
		initListView();
		loadLogs();
	}

	@Override
	protected final void onDestroy() {
		super.onDestroy();
		// Undoes the registration made in onCreate.
		logManager.unregisterObserver(observer);
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem aItem) {
		// Returns true for all items. Only delete_all acts, removing FRIEND SMS records through
		// the manager.
		switch (aItem.getItemId()) {
		case R.id.delete_all:
			logManager.delete(new CallType[] { CallType.FRIEND });
			break;
		}

		return true;
	}
}
