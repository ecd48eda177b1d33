/*
 * Checks SaveTrafficWhiteListActivity, which lists launcher apps with a box each. A tap adds the
 * app's uid to the white list or, if it is already there, takes it out. A new instance of the
 * activity shows the stored state.
 */
package com.ixvatra.security.traffic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.drarivik.mguard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SaveTrafficWhiteListActivityTest {

	/**
	 * Finds a row by its name text, which is the package name addLauncherApp uses as the label,
	 * and fails the test if no row matches.
	 */
	private static int rowOf(ListView list, String label) {
		for (int i = 0; i < list.getCount(); i++) {
			TextView name = (TextView) list.getAdapter().getView(i, null, list)
					.findViewById(R.id.white_list_name);
			if (name.getText().toString().equals(label))
				return i;
		}
		throw new AssertionError(label + " not listed");
	}

	private static boolean checked(ListView list, int i) {
		return ((CheckBox) list.getAdapter().getView(i, null, list)
				.findViewById(R.id.white_list_check)).isChecked();
	}

	@Test
	public void aTapPutsAnAppOnTheWhiteListAndTakesItOff() {
		Context context = RuntimeEnvironment.getApplication();
		// The same uids as APP and WHITE_APP.
		SaveTrafficModelSettingActivityTest.addLauncherApp(context, "com.example.app", 10050);
		SaveTrafficModelSettingActivityTest.addLauncherApp(context, "com.example.white", 10051);

		SaveTrafficWhiteListActivity activity = Robolectric
				.buildActivity(SaveTrafficWhiteListActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.white_list);
		int row = rowOf(list, "com.example.white");
		assertFalse(checked(list, row));
		shadowOf(list).performItemClick(row);
		// The white list now holds only this uid, as a decimal string.
		assertEquals("10051", WhiteListHelper.getWhiteList());

		activity = Robolectric.buildActivity(SaveTrafficWhiteListActivity.class).setup().get();
		list = (ListView) activity.findViewById(R.id.white_list);
		// row is reused for the second instance, which relies on both instances listing the apps
		// in the same order.
		assertTrue(checked(list, row));
		assertFalse(checked(list, rowOf(list, "com.example.app")));
		shadowOf(list).performItemClick(row);
		// Removing the only uid leaves an empty string.
		assertEquals("", WhiteListHelper.getWhiteList());
	}
}
