/*
 * Keeps the unit label of the by-hand adjust screen in step with its M/G radio buttons.
 */
package com.ixvatra.security.traffic;

import android.widget.RadioGroup;

import com.drarivik.mguard.R;

/**
 * Shows the unit chosen in the M/G radio group in the label that saving reads.
 */
public class UnitCheckListener implements RadioGroup.OnCheckedChangeListener {

	private final TrafficAdjustByHandActivity activity;

	public UnitCheckListener(TrafficAdjustByHandActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any checked id other than the G button, including -1 when the group is cleared, shows M.
		activity.unitLabel.setText(checkedId == R.id.traffic_this_month_used_g ? "G" : "M");
	}
}
