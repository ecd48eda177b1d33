/*
 * Lists intercepted SMS records from the SMS log manager, with a selection mode for multi-delete.
 * onCreate gets the store, registers a change listener and loads the records, and onDestroy
 * removes that same listener. loadRecords switches between the empty view and the list, builds a
 * fresh adapter over the new array and refreshes the title-bar buttons. While TitleBarHelper
 * reports a selection, the bar shows only a delete button, and Back clears the selection instead
 * of leaving.
 */
package com.ixvatra.security.commumgr;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.ListView;

import com.drarivik.mguard.R;
import com.daltevex.mosecurity.activity.BaseContactActivity;
import com.daltevex.mosecurity.data.CallLogStore;
import com.daltevex.mosecurity.data.manager.SmsLogManager;
import com.daltevex.mosecurity.model.SmsLogRecord;
import com.ixvatra.security.listener.DataChangeListener;

import java.util.ArrayList;
import java.util.List;

public final class InterSmsLogActivity extends BaseContactActivity {
    SmsLogManager smsStore;
    /**
     * The snapshot backing the adapter; getSelectedRecords scans it and loadRecords replaces it.
     */
    SmsLogRecord[] smsRecords;
    TitleBarHelper toolbar;
    ListView listView;

    InterSmsAdapter adapter;

    final Handler handler = new SmsLogHandler(this);

    private void initListView() {
        listView = (ListView) findViewById(R.id.listview_list);
        listView.setOnItemClickListener(new SmsItemClickListener(this));
        listView.setOnItemLongClickListener(new SmsItemLongClickListener(this));
    }

    /**
     * In normal mode the report and clear buttons are disabled while the empty view shows, for
     * example right after loading zero records.
     */
    final void refreshToolbar() {
        if (toolbar.isSelecting()) {
            TitleBarHelper.showDeleteButton(this, new SmsDeleteSelectedListener(this));
        } else {
            TitleBarHelper
                    .showButtons(this, R.drawable.commumgr_btn_report,
                            R.drawable.commumgr_btn_trash,
                            R.string.commumgr_btn_report,
                            R.string.commumgr_btn_clear_record,
                            R.string.commumgr_btn_settings,
                            new SmsLogReportListener(this),
                            new SmsClearRecordListener(this),
                            new SettingsClickListener(this));

            if (isEmptyViewShown()) {
                TitleBarHelper.setButtonsEnabled(this, false, false);
            } else {
                TitleBarHelper.setButtonsEnabled(this, true, true);
            }
        }
    }

    final void loadRecords() {
        smsRecords = smsStore.getRecords();

        // With no records, the method returns before touching listView or adapter, so both keep
        // their earlier values.
        if (smsRecords.length == 0) {
            showEmptyMessage(getString(R.string.empty_sms_log_msg));
            refreshToolbar();
            return;
        }

        // When showContentView returns true, the list view is looked up and its listeners are
        // bound again before the adapter is set.
        if (showContentView()) {
            initListView();
        }
        // A new adapter is built on each load so the list reflects the array just read.
        adapter = new InterSmsAdapter(this, this,
                smsRecords);
        listView.setAdapter(adapter);
        refreshToolbar();
    }

    private final DataChangeListener dataListener = new SmsLogChangeListener(
            this);

    @Override
    protected final int getContentLayoutId() {
        return R.layout.kn_commumgr_listview;
    }

    @Override
    protected final int getEmptyLayoutId() {
        return R.layout.kn_commumgr_emptyview;
    }

    @Override
    protected final int getFrameLayoutId() {
        return R.layout.kn_blacklist_frame;
    }

    /**
     * Null slots are skipped and array order is kept; the list is empty when nothing is selected.
     */
    public final List getSelectedRecords() {
        List records = new ArrayList();
        for (int i = 0; i < smsRecords.length; ++i) {
            if (smsRecords[i] != null
                    && smsRecords[i].isSelected()) {
                records.add(smsRecords[i]);
            }
        }
        return records;
    }

    private void bindItemClick() {
        // 单条
        listView.setOnItemClickListener(new SmsItemClickListener(this));
    }

    private void bindItemLongClick() {
        listView.setOnItemLongClickListener(new SmsItemLongClickListener(this));
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        smsStore = CallLogStore.getSmsLogManager(this);
        // The same dataListener instance must be removed in onDestroy, or the store keeps a
        // reference to this activity.
        CallLogStore.getSmsLogManager(this).addListener(dataListener);
        // The list view is found before the first load, so loadRecords can use it even when
        // showContentView returns false.
        initListView();
        // The toolbar must exist before loadRecords, whose refreshToolbar calls
        // toolbar.isSelecting().
        toolbar = new TitleBarHelper();
        loadRecords();
    }

    @Override
    protected final void onDestroy() {
        // 将监听释放
        super.onDestroy();
        SmsLogManager store = CallLogStore.getSmsLogManager(this);
        store.removeListener(dataListener);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only in selection mode; the adapter is told to redraw so the selection
        // marks disappear.
        if (keyCode == KeyEvent.KEYCODE_BACK && toolbar.isSelecting()) {
            toolbar.clearSelection();
            adapter.notifyDataSetChanged();
            refreshToolbar();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

}
