/*
 * Shows one SP number and the messages from it, taken from the serializable "sp_info" extra.
 * onCreate sets up the window and list, creates the log loader and reads the extra. onStart fills
 * the header and reloads the message list each time the activity becomes visible. If the extra is
 * absent, spInfo stays null and both the header and the list keep their layout defaults.
 * bindSpInfo and loadMessages repeat the same two steps as separate methods.
 */
package com.ixvatra.security.commumgr;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.drarivik.mguard.R;
import com.daltevex.mosecurity.activity.BaseActivity;
import com.ixvatra.security.sp.SpInfo;

import java.util.List;

/**
 * 垃圾SMS号码详情
 */
public class InterSpDetailActivity extends BaseActivity {
    private ListView listView;

    /** 垃圾SMS号码 */
    private SpInfo spInfo;
    private List messages;
    private SpSmsAdapter adapter;
    private SpLogLoader logLoader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.sms_detail_activity);
        listView = (ListView)findViewById(R.id.sms_list);
        logLoader = new SpLogLoader(this);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            // Checks that the extra exists before the cast, so a missing key leaves spInfo null
            // rather than failing.
            if (bundle != null && !bundle.isEmpty() && bundle.containsKey("sp_info")) {
                spInfo = (SpInfo) bundle.getSerializable("sp_info");
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Running in onStart rebuilds the header after every return to the screen.
        if (spInfo != null) {
            TextView owner = (TextView) findViewById(R.id.sp_owner);
            TextView number = (TextView) findViewById(R.id.sp_number);
            TextView description = (TextView) findViewById(R.id.sp_description);
            ImageView attribute = (ImageView) findViewById(R.id.sp_attribure);
            number.setText(spInfo.number);
            // A null or empty owner shows the unknown-owner text; the description gets the same
            // fallback below.
            if (spInfo.owner != null && !spInfo.owner.equals("")) {
                owner.setText(spInfo.owner);
            } else {
                owner.setText(R.string.scm_sp_unknown);
            }
            if (spInfo.description != null && !spInfo.description.equals("")) {
                description.setText(spInfo.description);
            } else {
                description.setText(R.string.scm_sp_unknown_desp);
            }
            // Attribute 1 and 2 get their own icons; 0 and any other value share the unknown icon.
            switch (spInfo.attribute) {
            case 0:
                attribute.setImageResource(R.drawable.kn_unknown_sp);
                break;
            case 1:
                attribute.setImageResource(R.drawable.kn_safe_sp);
                break;
            case 2:
                attribute.setImageResource(R.drawable.kn_risk_sp);
                break;
            default:
                attribute.setImageResource(R.drawable.kn_unknown_sp);
            }
        }

        if (spInfo != null) {
            // The messages are queried again on each start and wrapped in a new adapter, so the
            // list shows the current log.
            messages = logLoader.getSmsByNumber(spInfo.number);
            adapter = new SpSmsAdapter(this,messages);
            listView.setAdapter(adapter);
        }
    }

    /**
     * Fills the header the same way onStart does, and does nothing when spInfo is null.
     */
    private void bindSpInfo() {
        if (spInfo != null) {
            TextView owner = (TextView) findViewById(R.id.sp_owner);
            TextView number = (TextView) findViewById(R.id.sp_number);
            TextView description = (TextView) findViewById(R.id.sp_description);
            ImageView attribute = (ImageView) findViewById(R.id.sp_attribure);
            number.setText(spInfo.number);
            if (spInfo.owner != null && !spInfo.owner.equals("")) {
                owner.setText(spInfo.owner);
            } else {
                owner.setText(R.string.scm_sp_unknown);
            }
            if (spInfo.description != null && !spInfo.description.equals("")) {
                description.setText(spInfo.description);
            } else {
                description.setText(R.string.scm_sp_unknown_desp);
            }
            switch (spInfo.attribute) {
            case 0:
                attribute.setImageResource(R.drawable.kn_unknown_sp);
                break;
            case 1:
                attribute.setImageResource(R.drawable.kn_safe_sp);
                break;
            case 2:
                attribute.setImageResource(R.drawable.kn_risk_sp);
                break;
            default:
                attribute.setImageResource(R.drawable.kn_unknown_sp);
            }
        }
    }

    /**
     * Reloads messages for the SP number into a new adapter; does nothing when spInfo is null.
     */
    private void loadMessages() {
        if (spInfo != null) {
            messages = logLoader.getSmsByNumber(spInfo.number);
            adapter = new SpSmsAdapter(this, messages);
            listView.setAdapter(adapter);
        }
    }
}
