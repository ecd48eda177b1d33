/*
 * Opens MainActivity and checks, in order, each list entry's label and the activity class its tap
 * starts.
 */
package com.ixvatra.security.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void eachEntryOpensTheScreenItNames() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView list = main.getListView();
		String[][] expected = {
				{"Process manager", "com.daltevex.mosecurity.activity.process.ProcessManager"},
				{"Software manager", "com.daltevex.mosecurity.activity.software.SoftwareManager"},
				{"APK manager", "com.ixvatra.security.software.APKManagerActivity"},
				{"Auto-start", "com.ixvatra.security.process.AutoStartActivity"},
				{"Communication manager", "com.ixvatra.security.commumgr.CommuMgrActivity"},
				{"People", "com.daltevex.mosecurity.activity.friend.PeopleTabActivity"},
				{"Traffic", "com.ixvatra.security.traffic.TrafficTabActivity"}};
		// The count check catches any entry added to or missing from the list.
		assertEquals(expected.length, list.getCount());
		for (int i = 0; i < expected.length; i++) {
			assertEquals(expected[i][0], list.getItemAtPosition(i));
			// getNextStartedActivity takes the intent off the queue, so each check sees only the
			// intent from its own tap.
			shadowOf(list).performItemClick(i);
			assertEquals(expected[i][1],
					shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
