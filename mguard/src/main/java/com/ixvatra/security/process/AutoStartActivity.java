/*
 * Lists the broadcast receivers that respond to boot completion, disabled ones included. onCreate
 * wires the list and the button to listeners built with this activity. onStart and
 * refreshBootReceivers each run the same PackageManager query and replace the list's adapter with
 * a new BootReceiverAdapter over the result.
 */
package com.ixvatra.security.process;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.drarivik.mguard.R;

import java.util.List;

public class AutoStartActivity extends Activity {

    private ListView listView;
    private Button button;

    /**
     * Field initializers run before onCreate, so these listeners exist before the views are found,
     * and they are attached there.
     */
    AdapterView.OnItemClickListener itemClickListener = new BootItemClickListener(
            this);

    View.OnClickListener buttonClickListener = new BootButtonClickListener(this);

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        setContentView(R.layout.auto_start_activity);

        listView = (ListView) findViewById(R.id.auto_start_activity_list);
        listView.setOnItemClickListener(itemClickListener);
        listView.setSelector(R.drawable.list_item_selector);

        button = (Button) findViewById(R.id.auto_start_activity_btn);
        button.setOnClickListener(buttonClickListener);
    }

    @Override
    public void onStart() {
        super.onStart();

        PackageManager packageManager = getPackageManager();
        // The intent carries only an action, so the query matches receivers in every installed
        // package by that action alone.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_BOOT_COMPLETED);
        // Lists every receiver that handles ACTION_BOOT_COMPLETED. GET_RESOLVED_FILTER keeps the
        // matched intent filter in each ResolveInfo.
        // GET_DISABLED_COMPONENTS lists disabled ones too, so that they can be enabled again.
        List<ResolveInfo> installedReceivers = packageManager
                .queryBroadcastReceivers(intent, PackageManager.GET_RESOLVED_FILTER
                        | PackageManager.GET_DISABLED_COMPONENTS);

        BootReceiverAdapter adapter = new BootReceiverAdapter(this, installedReceivers);
        listView.setAdapter(adapter);
    }

    /**
     * Repeats the query so the list shows each receiver's current state, then swaps in a new
     * adapter rather than updating the old one.
     */
    void refreshBootReceivers() {
        PackageManager packageManager = getPackageManager();
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_BOOT_COMPLETED);
        List<ResolveInfo> installedReceivers = packageManager
                .queryBroadcastReceivers(intent, PackageManager.GET_RESOLVED_FILTER
                        | PackageManager.GET_DISABLED_COMPONENTS);

        BootReceiverAdapter adapter = new BootReceiverAdapter(this, installedReceivers);
        listView.setAdapter(adapter);
    }
}
