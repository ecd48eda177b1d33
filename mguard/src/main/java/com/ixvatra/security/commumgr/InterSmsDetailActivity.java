/*
 * Shows one intercepted SMS in detail. It reads a record id from the "sms" extra and loads that
 * record from the SMS log manager, then fills the header, location, time and body. It also starts
 * a cloud lookup off the UI thread and builds an action grid whose adapter depends on whether a
 * stored contact matched the number. It closes at once when the id is absent, and shows a toast
 * and closes when no record has that id. The package-visible methods at the end block, export,
 * report or delete this one record; export and delete close the screen.
 */
package com.ixvatra.security.commumgr;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Telephony;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.drarivik.mguard.R;
import com.daltevex.mosecurity.data.CallLogStore;
import com.daltevex.mosecurity.model.CallType;
import com.daltevex.mosecurity.model.ContactInfo;
import com.daltevex.mosecurity.model.SmsLogRecord;
import com.ixvatra.security.util.BackgroundTask;
import com.ixvatra.security.util.CycleUtil;
import com.ixvatra.security.util.NotifyHelper;

/**
 * 拦截短信详情页
 */
public class InterSmsDetailActivity extends BaseCallDetailActivity {
    SmsLogRecord smsRecord;
    TextView cloudInfoView;
    private ContactInfo contactInfo;
    private CallType callType;

    private TextView nameView;
    private TextView numberView;
    private ImageView attributeIcon;
    String emptyText = "";

    @Override
    protected final int getContentLayoutId() {
        return R.layout.intercepted_detail;
    }

    @Override
    protected final int getFrameLayoutId() {
        return R.layout.kn_vm_frame;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
        case 0:
            System.out.println(resultCode);
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The extra must be an Integer. An extra of another type makes this cast throw, while a
        // missing extra gives null.
        Integer recordId = (Integer) getIntent().getSerializableExtra("sms");

        if (recordId == null) {
            // 如果传递的是空，则直接关闭窗口
            finish();
            return;
        } else {
            smsRecord = CallLogStore.getSmsLogManager(this).getRecord(recordId.intValue());
            if (smsRecord == null) {
                Toast.makeText(this, getString(R.string.unavailable_text),
                        Toast.LENGTH_LONG).show();
                finish();
                return;
            }
        }

        // initViews must run first, because it sets contactInfo and initButtons reads it to choose
        // the grid adapter.
        initViews();
        initButtons();

        // The record's hashCode is the notification id cancelled here once the record has loaded.
        NotifyHelper.cancel(this, smsRecord.hashCode());

    }

    private void initViews() {
        cloudInfoView = (TextView) findViewById(R.id.intercepted_sms_cloudinfo);
        nameView = (TextView) findViewById(R.id.name_text);
        numberView = (TextView) findViewById(R.id.number_text);
        attributeIcon = (ImageView) findViewById(R.id.sp_attribure);
        numberView.setText(smsRecord.getNumber());

        // A null result means no stored contact for the number, so the name row is hidden instead
        // of filled.
        contactInfo = CallLogStore.contactDao(this).find(smsRecord.getNumber(), false);
        if (contactInfo != null) {
            showContactInfo(contactInfo);
        } else {
            hideName();
        }

        TextView areaView = (TextView) findViewById(R.id.location_text);
        TextView datetimeView = (TextView) findViewById(R.id.datetime_text);
        TextView bodyView = (TextView) findViewById(R.id.intercepted_sms_body);

        areaView.setText(formatLocation(smsRecord.getLocation(this)));

        datetimeView.setText(CycleUtil.formatTime(smsRecord.getDate()));
        bodyView.setText(smsRecord.getBody());

        // BackgroundTask runs the query for this record away from the UI thread and hands its
        // result to the listener, so the screen shows before the lookup ends.
        CloudResultListener onResultListener = new CloudResultListener(this);
        CloudQueryWork query = new CloudQueryWork(this,
                smsRecord);
        new BackgroundTask(query, onResultListener).start();

    }

    private void initButtons() {
        GridView gridView = (GridView) findViewById(R.id.intercepted_sms_button_view);
        // The adapter gets only whether a contact matched, for example false when the number is
        // not stored.
        gridView.setAdapter(new SmsButtonAdapter(
                (contactInfo != null), this));
        gridView.setOnItemClickListener(new SmsButtonClickListener(this));
    }

    /**
     * 显示用户联系人信息
     */
    private void showContactInfo(ContactInfo contact) {
        // A name equal to the number means the contact has no real name, so the title comes from
        // the call type instead: blacklist, dubious, or unknown for any other type.
        if(contact.getName().equals(contact.getNumber())) {
            switch (smsRecord.getCallType()) {
            case BLACK:
                // 拦截的黑名单短信
                nameView.setText(R.string.blacklist_sms_text);
                break;
            case SHADINESS:
                // 拦截的可疑短信
                nameView.setText(R.string.dubious_intercepted_sms_title);
                break;
            default:
                nameView.setText(R.string.unknown_text);
            }
        } else {
            nameView.setText(contact.getName());
        }
        
        // Only BLACK records tell sent from received: an outbox message gets the send icon and any
        // other box gets the receive icon. Every other call type gets the dubious-receive icon.
        if (smsRecord.getCallType().equals(CallType.BLACK)) {
            attributeIcon
                    .setImageResource(smsRecord.getType() == Telephony.Sms.MESSAGE_TYPE_OUTBOX/* 出去 */? R.drawable.block_sms_send_icon : R.drawable.block_sms_receive_icon);
        } else {
            attributeIcon.setImageResource(R.drawable.duious_sms_receive_icon);
        }
    }

    /**
     * Uses the same icon as a non-black record with a contact, so records with no contact never
     * show a send icon.
     */
    private void hideName() {
        nameView.setVisibility(View.GONE);
        attributeIcon.setImageResource(R.drawable.duious_sms_receive_icon);
    }

    void showBlockDialog(CallType callType) {
        // The managed dialog is removed first so it is built again with this number instead of
        // reusing the cached one.
        removeDialog(DIALOG_CONTACT);
        selectedType = callType;
        // The dialog gets a new ContactInfo holding only the number, not the looked-up contact.
        ContactInfo info = new ContactInfo();
        info.setNumber(smsRecord.getNumber());

        showContactDialog(DIALOG_CONTACT, info,
                new BlockDialogListener(this, callType));
    }

    void exportAndFinish() {
        // The export runs before the toast and finish, so the record is handed to the store while
        // this activity still holds it.
        CallLogStore.getSmsLogManager(this).exportRecord(smsRecord);
        Toast.makeText(InterSmsDetailActivity.this,
                getString(R.string.export_process_toast), Toast.LENGTH_SHORT)
                .show();
        finish();
    }

    void reportAsSpam() {
        ContactInfo numberInfo = new ContactInfo();
        numberInfo.setNumber(smsRecord.getNumber());

        reportContact(numberInfo,
                new ReportResultListener(this));
    }

    void deleteAndFinish() {
        // On a failed delete the screen stays open and no message is shown.
        boolean deleted = CallLogStore.getSmsLogManager(this).deleteRecord(smsRecord.getId());
        if (deleted) {
            Toast.makeText(InterSmsDetailActivity.this,
                    R.string.delete_success_text, Toast.LENGTH_SHORT).show();
            finish();
        }
    }



}
