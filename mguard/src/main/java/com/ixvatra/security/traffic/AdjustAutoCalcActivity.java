/*
 * Shows two check boxes as a pair of mutually exclusive choices for the traffic auto-calibration
 * mode. onCreate loads the preference XML and layout, hides the title button, and checks one box
 * from the stored TrafficConfig.autoCalcMode. onPreferenceClick sets the clicked box, clears the
 * other, and stores mode 0 or 1 back through TrafficConfig.
 */
package com.ixvatra.security.traffic;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.drarivik.kpref.CheckBoxPreference;
import com.drarivik.kpref.Preference;
import com.drarivik.mguard.R;
import com.ixvatra.security.util.BasePreferenceActivity;

/**
 * 
 * 自动校准流量
 * */
public class AdjustAutoCalcActivity extends BasePreferenceActivity implements
        com.drarivik.kpref.OnPreferenceClickListener {
    /**
     * Both boxes are kept as fields so the click handler can set them together.
     */
    private CheckBoxPreference autoCalcItem1;
    private CheckBoxPreference autoCalcItem2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateWithPreferences(savedInstanceState,
                R.xml.traffic_adjust_auto_calc_label_preference);
        setContentView(R.layout.traffic_adjust_auto_calc_layout);
        ((TextView) this.findViewById(R.id.custom_title_txt))
                .setText(getString(R.string.traffic_adjust_auto_calc_label));
        ((TextView) this.findViewById(R.id.custom_title_button))
                .setVisibility(View.GONE);
        // Each key must name a CheckBoxPreference in the loaded XML, or the cast throws or the
        // next line fails on null.
        autoCalcItem1 = (CheckBoxPreference) findPreference(getString(R.string.kn_traffis_adjust_auto_calc_item1_key));
        autoCalcItem1.setOnPreferenceClickListener(this);
        autoCalcItem2 = (CheckBoxPreference) findPreference(getString(R.string.kn_traffis_adjust_auto_calc_item2_key));
        autoCalcItem2.setOnPreferenceClickListener(this);
        // The stored mode decides the starting check state, so the screen reflects the saved
        // setting on every open.
        TrafficConfig mTrafficConfig = TrafficConfig.load(this
                .getApplicationContext());
        // Mode 0 checks the first item and any other stored value checks the second, so exactly
        // one box starts checked.
        if (mTrafficConfig.autoCalcMode == 0) {
            autoCalcItem1.setChecked(true);
            autoCalcItem2.setChecked(false);
        } else {
            autoCalcItem1.setChecked(false);
            autoCalcItem2.setChecked(true);
        }
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // Only the two item keys are matched, so a click on any other preference leaves the boxes
        // and the stored mode unchanged.
        if (preference.getKey().equals(
                getString(R.string.kn_traffis_adjust_auto_calc_item1_key))) {
            // Setting both boxes explicitly leaves exactly one checked, whatever state the click
            // left behind.
            autoCalcItem1.setChecked(true);
            autoCalcItem2.setChecked(false);
            // The config is loaded again on each click so that only the mode field changes before
            // it is saved.
            TrafficConfig mTrafficConfig = TrafficConfig.load(this);
            mTrafficConfig.autoCalcMode = 0;
            mTrafficConfig
                    .save(this, R.string.kn_traffis_adjust_auto_calc_key);
        } else if (preference.getKey().equals(
                getString(R.string.kn_traffis_adjust_auto_calc_item2_key))) {
            autoCalcItem1.setChecked(false);
            autoCalcItem2.setChecked(true);
            TrafficConfig mTrafficConfig = TrafficConfig.load(this);
            // Mode 1 is stored for the second item, and onCreate reads any value other than 0 back
            // as this choice.
            mTrafficConfig.autoCalcMode = 1;
            mTrafficConfig
                    .save(this, R.string.kn_traffis_adjust_auto_calc_key);
        }
        return false;
    }
}
