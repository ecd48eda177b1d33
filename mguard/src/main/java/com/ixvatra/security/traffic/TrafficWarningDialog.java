/*
 * Shows a traffic warning as a small dialog-styled activity whose message text comes from the
 * launching intent's "title1" extra. onCreate sets the theme before the activity is created, sizes
 * the window from screen metrics and orientation, then wires the two buttons. The
 * "traffic_warn_type" extra picks the setting button's listener. Type 0 hands clicks to a
 * SettingClickListener, and any other value routes them to onClick, which reports a stats event
 * and opens TrafficTabActivity. Back-button clicks and key presses close the activity.
 */
package com.ixvatra.security.traffic;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarivik.mguard.R;
import com.daltevex.mosecurity.stats.StatsReporter;

public class TrafficWarningDialog extends Activity implements OnClickListener {
    private Button backButton;

    private Intent launchIntent;
    private Button settingButton;
    TextView contentTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate so the window is built with the dialog
        // style.
        setTheme(R.style.AliDialog);
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, which follows it here.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.kn_traffic_warning_dialog);

        launchIntent = getIntent();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay()
                .getMetrics(displayMetrics);

        int widthPix = displayMetrics.widthPixels;
        int heightPix = displayMetrics.heightPixels;

        // Size the dialog window according to orientation and screen size
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        float density = displayMetrics.density;

        // On portrait screens larger than 240x320 pixels the width is fixed at 260 dp; at density
        // 1.5 that is 390 pixels. Smaller screens use the full pixel width.
        if (lp.screenOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            if (widthPix > 240 && heightPix > 320) {
                lp.width = (int) (density * 260);
                lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            } else {
                lp.width = widthPix;
                lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            }
        } else if (lp.screenOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            // In landscape the 260 dp figure is given to the height, and the width wraps its
            // content.
            if (widthPix > 320 && heightPix > 240) {
                lp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                lp.height = (int) (density * 260);
            } else {
                lp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                lp.height = heightPix;
            }
        } else {
            // Any other orientation value, such as unspecified, is sized the same as portrait.
            if (widthPix > 240 && heightPix > 320) {
                lp.width = (int) (density * 260);
                lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            } else {
                lp.width = widthPix;
                lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            }
        }

        // The height ends as WRAP_CONTENT whichever branch ran, so only the width chosen above
        // takes effect.
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(lp);

        settingButton = (Button) findViewById(R.id.kn_traffic_warning_dialog_setting);
        backButton = (Button) findViewById(R.id.kn_traffic_warning_dialog_back);

        backButton.setOnClickListener(this);

        String content1 = launchIntent.getStringExtra("title1");

        contentTextView = (TextView) findViewById(R.id.kn_traffic_warning_dialog_content);

        contentTextView.setText(content1);

        // When the extra is missing, the -1000 default is not 0, so the setting button falls to
        // the else branch.
        int type = launchIntent.getIntExtra("traffic_warn_type", -1000);
        if (type == 0) {
            settingButton.setText(R.string.main_module_traffic_process);
            settingButton.setOnClickListener(new SettingClickListener(this));
        } else {
            settingButton
                    .setText(R.string.main_module_traffic_process);
            settingButton.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Setting clicks reach this method only when the warn type is not 0.
        if (v == settingButton) {
            StatsReporter.report(
                    this,"2_1");
            Intent intent = new Intent();
            intent.setClass(this, TrafficTabActivity.class);
            this.startActivity(intent);
        }
        // Both buttons end here, so the dialog also closes after it launches the traffic screen.
        this.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key closes the dialog, not only back, before the default key handling runs.
        this.finish();
        return super.onKeyDown(keyCode, event);
    }
}
