/*
 * Lists call log records from CallLogStore with selectable rows and a bottom bar. An observer
 * registered in onCreate and unregistered in onDestroy passes store changes to CallLogHandler.
 * loadCallLog shows either the empty view or a new adapter. updateBottomBar offers a delete button
 * while rows are selected. Otherwise it offers report, clear and settings, with setButtonsEnabled
 * turned off when the empty view is shown.
 */
package com.ixvatra.security.commumgr;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.ListView;

import com.drarivik.mguard.R;
import com.daltevex.mosecurity.activity.BaseContactActivity;
import com.daltevex.mosecurity.data.CallLogStore;
import com.daltevex.mosecurity.model.CallLogRecord;
import com.ixvatra.security.observer.CallLogObserver;

public final class InterCallLogActivity extends BaseContactActivity {
	/**
	 * Field order matters: the handler must exist before the observer, which is constructed with
	 * it.
	 */
	private final Handler handler = new CallLogHandler(this);
	private final CallLogObserver contentObserver = new CallLogObserver(handler);

	TitleBarHelper selection;
	ListView listView;
	CallLogAdapter adapter;

	private void initListView() {
		listView = (ListView) findViewById(R.id.listview_list);
		bindItemClick();
		bindItemLongClick();
	}

	final void updateBottomBar() {
		// While rows are selected, only the delete action is offered.
		if (selection.isSelecting()) {
			TitleBarHelper.showDeleteButton(this, new DeleteSelectedListener(this));
		} else {
			TitleBarHelper.showButtons(this, R.drawable.commumgr_btn_report,
								   R.drawable.commumgr_btn_trash,
								   R.string.commumgr_btn_report,
								   R.string.commumgr_btn_clear_record,
								   R.string.commumgr_btn_settings,
								   new CallLogReportListener(this),
								   new ClearRecordListener(this),
								   new SettingsClickListener(this));
			if (isEmptyViewShown()) {
				TitleBarHelper.setButtonsEnabled(this, false, false);
			} else {
				TitleBarHelper.setButtonsEnabled(this, true, true);
			}
		}
	}

	final void loadCallLog() {
		CallLogRecord[] callLogs = CallLogStore.callLogDao(this).getAll();
        // An empty store shows the message without building an adapter, so adapter keeps any
        // earlier value or stays null.
        if (callLogs.length == 0) {
        	showEmptyMessage(getString(R.string.empty_call_log_msg));
        	updateBottomBar();
        } else {
        	// When showContentView returns true, initListView runs again to re-find the list and
        	// rebind its listeners before the new adapter is set.
        	if (showContentView()) {
	        	initListView();
        	}
        	adapter = new CallLogAdapter(this, this, callLogs);
        	listView.setAdapter(adapter);
        	updateBottomBar();
        }
	}
	
	@Override
	protected final int getFrameLayoutId() {
		return R.layout.kn_blacklist_frame;
	}

	@Override
	protected final int getContentLayoutId() {
		return R.layout.kn_commumgr_listview;
	}

	@Override
	protected final int getEmptyLayoutId() {
		return R.layout.kn_commumgr_emptyview;
	}

	@Override
	protected final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CallLogStore.callLogDao(this).registerObserver(contentObserver);
		// initListView and selection must come before loadCallLog. That method sets the adapter on
		// listView and calls updateBottomBar, which reads selection.
		initListView();
		selection = new TitleBarHelper();
		loadCallLog();
	}

	@Override
	protected final void onStart() {
		super.onStart();
	}

	@Override
	public final boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Back while selecting clears the selection and redraws the rows instead of leaving the
        // screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && selection.isSelecting()) {
            selection.clearSelection();
            adapter.notifyDataSetChanged();
            updateBottomBar();
            return true;
        }
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected final void onDestroy() {
		super.onDestroy();
		// Matches the registration in onCreate, so the store stops notifying this activity once it
		// is destroyed.
		CallLogStore.callLogDao(this).unregisterObserver(contentObserver);
	}
	
	private void bindItemClick() {
		listView.setOnItemClickListener(new CallLogItemClickListener(this));
	}
	
	private void bindItemLongClick() {
		listView.setOnItemLongClickListener(new CallLogItemLongClickListener(this));
	}
}
