/*
 * Lists call log records of the FRIEND call type inside a tab. onCreate gets a call log manager
 * for the inherited contactType, registers an observer whose handler is bound to this activity,
 * and loads the records; onDestroy unregisters the observer. loadLogs either shows an empty
 * message or binds a new adapter and calls onListReady. The delete-all menu item removes FRIEND
 * records through the manager.
 */
package com.daltevex.mosecurity.activity.friend;

import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.widget.ListView;

import com.drarivik.mguard.R;
import com.daltevex.mosecurity.data.CallLogStore;
import com.daltevex.mosecurity.data.logs.CallLogManager;
import com.daltevex.mosecurity.activity.TabContactActivity;
import com.daltevex.mosecurity.activity.adapter.CallLogAdapter;
import com.daltevex.mosecurity.model.CallLogRecord;
import com.daltevex.mosecurity.model.CallType;
import com.ixvatra.security.observer.CallLogObserver;

public final class CallLogActivity extends TabContactActivity {
	/**
	 * Fields initialize in order, so the handler exists before the observer that receives it is
	 * built.
	 */
	private final Handler handler = new CallLogHandler(this);
	private final CallLogObserver observer = new CallLogObserver(handler);
	private ListView listView;
	CallLogManager logManager;
	CallLogAdapter adapter;
	
	private void initListView() {
		listView = (ListView)findViewById(R.id.SimpleListView);
		bindItemClickListener();
	}

	private void bindItemClickListener() {
		listView.setOnItemClickListener(new CallLogItemClickListener(this));
	}

	final void loadLogs() {
		CallLogRecord[] records = logManager.query(CallType.FRIEND);
		adapter = new CallLogAdapter(this, records, contactType);
		if (records.length == 0) {
			super.showEmptyMessage(getString(R.string.empty_call_log_msg));
		} else {
			// When the inherited isContentViewReset returns true, the list view is looked up again
			// and its click listener rebound before the adapter is set.
			if (isContentViewReset()) {
				initListView();
			}

			listView.setAdapter(adapter);
			onListReady();
		}
	}
	
	@Override
	protected final int getNotificationKeyResId() {
		return R.string.call_friend_notification_key;
	}

	@Override
	protected final int getMenuResId() {
		return R.menu.communication_log;
	}

	@Override
	protected final int getLayoutResId() {
		return R.layout.kn_vm_frame;
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		logManager = CallLogStore.getCallLogManager(this, contactType);
		// Registered before the first load. onDestroy must unregister this same instance, which
		// the final field keeps.
		logManager.registerObserver(observer);
		initListView();
		loadLogs();
	}

	@Override
	protected final void onDestroy() {
		super.onDestroy();

		logManager.unregisterObserver(observer);
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem aItem) {
		// Returns true for every item id, including ids not handled here. The superclass handler
		// is never called from this method.
		switch (aItem.getItemId()) {
		case R.id.delete_all:
			// Deletes only the FRIEND call type, and the list is not reloaded from this method.
			logManager.delete(new CallType[] { CallType.FRIEND });
			break;
		}

		return true;
	}

}
