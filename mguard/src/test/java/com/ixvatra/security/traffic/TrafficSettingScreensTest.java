/*
 * Checks that each opener on the settings screen starts its own screen. Each pair holds a view id
 * and the activity it should start. The loop clicks each view in turn and pops the next started
 * intent from the shadow, so every click must start an activity for the check to read the right
 * intent.
 */
package com.ixvatra.security.traffic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.drarivik.mguard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrafficSettingScreensTest {

	@Test
	public void eachOpenerStartsItsScreen() {
		TrafficSettingActivity settings = Robolectric.buildActivity(TrafficSettingActivity.class)
				.setup().get();
		Object[][] openers = {
				{R.id.traffic_setting_auto_calc, AdjustAutoCalcActivity.class},
				{R.id.traffic_setting_save_traffic, SaveTrafficModelSettingActivity.class},
				{R.id.traffic_setting_adjust_by_hand, TrafficAdjustByHandActivity.class},
				{R.id.traffic_setting_handbook, TrafficHandbookActivity.class}};
		for (Object[] opener : openers) {
			settings.findViewById((Integer) opener[0]).performClick();
			assertEquals(((Class<?>) opener[1]).getName(),
					shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
