/*
 * Checks AdjustAutoCalcActivity, a titled list of two single-choice items whose checked position
 * is stored as an int preference under the adjust auto calc key. The stored value picks the
 * checked row when the activity starts. A click checks that row alone and stores its position.
 */
package com.ixvatra.security.traffic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.Checkable;
import android.widget.ListView;
import android.widget.TextView;

import com.drarivik.kpref.PrefManager;
import com.drarivik.mguard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdjustAutoCalcActivityTest {

	/**
	 * Builds a fresh row and reads its kpref_check view; SaveTrafficModelSettingActivityTest uses
	 * it too.
	 */
	static boolean checked(ListView list, int position) {
		View row = list.getAdapter().getView(position, null, list);
		return ((Checkable) row.findViewById(R.id.kpref_check)).isChecked();
	}

	@Test
	public void storedModeChecksOneItemAndAClickSavesTheOther() {
		Context context = RuntimeEnvironment.getApplication();
		String key = context.getString(R.string.kn_traffis_adjust_auto_calc_key);
		// Committed before the activity is built, so the activity reads 1 when it starts.
		PrefManager.getPreferences(context).edit().putInt(key, 1).commit();

		AdjustAutoCalcActivity activity = Robolectric.buildActivity(AdjustAutoCalcActivity.class)
				.setup().get();
		assertEquals("Traffic correction",
				((TextView) activity.findViewById(R.id.custom_title_txt)).getText().toString());
		// This screen shows no button in its title.
		assertEquals(View.GONE, activity.findViewById(R.id.custom_title_button).getVisibility());
		ListView list = activity.getListView();
		assertEquals(2, list.getCount());
		assertFalse(checked(list, 0));
		assertTrue(checked(list, 1));

		shadowOf(list).performItemClick(0);
		assertTrue(checked(list, 0));
		assertFalse(checked(list, 1));
		// The default of -1 tells a missing value apart from a stored 0.
		assertEquals(0, PrefManager.getPreferences(context).getInt(key, -1));

		// A click on the item already checked keeps it checked.
		shadowOf(list).performItemClick(0);
		assertTrue(checked(list, 0));

		// Clicking the other row moves the single check and stores 1 again.
		shadowOf(list).performItemClick(1);
		assertFalse(checked(list, 0));
		assertTrue(checked(list, 1));
		assertEquals(1, PrefManager.getPreferences(context).getInt(key, -1));
	}
}
