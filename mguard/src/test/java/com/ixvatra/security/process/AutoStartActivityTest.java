/*
 * Checks that AutoStartActivity lists every receiver of the boot-completed broadcast with its
 * label, package and state, reads the package manager again when its button is clicked, and
 * reports a failed change when root is unavailable. setUp registers two receivers in the shadow
 * package manager, one left in its default state and one disabled, before each test builds the
 * activity. The rows helper renders every adapter row into one string that a single assertion can
 * compare.
 */
package com.ixvatra.security.process;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.drarivik.mguard.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AutoStartActivityTest {

	private PackageManager pm;
	/**
	 * Left in its default state; the second test checks that a failed tap does not change it.
	 */
	private final ComponentName alarm = new ComponentName("com.example.alarm", "com.example.alarm.Boot");

	@Before
	public void setUp() {
		pm = RuntimeEnvironment.getApplication().getPackageManager();
		addBootReceiver(alarm, "Alarm");
		ComponentName sync = addBootReceiver(new ComponentName("com.example.sync",
				"com.example.sync.Boot"), "Sync");
		// Disabling it makes its row show Disabled rather than Starts at boot.
		pm.setComponentEnabledSetting(sync, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
	}

	/**
	 * Registers the receiver together with a BOOT_COMPLETED filter, so a package manager query for
	 * that broadcast returns it; returns the name so the caller can keep it.
	 */
	private ComponentName addBootReceiver(ComponentName name, String label) {
		ActivityInfo receiver = new ActivityInfo();
		receiver.packageName = name.getPackageName();
		receiver.name = name.getClassName();
		receiver.nonLocalizedLabel = label;
		receiver.applicationInfo = new ApplicationInfo();
		receiver.applicationInfo.packageName = name.getPackageName();
		shadowOf(pm).addOrUpdateReceiver(receiver);
		shadowOf(pm).addIntentFilterForReceiver(name, new IntentFilter(Intent.ACTION_BOOT_COMPLETED));
		return name;
	}

	private static String rows(AutoStartActivity activity) {
		ListView list = (ListView) activity.findViewById(R.id.auto_start_activity_list);
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < list.getCount(); i++) {
			// A null convertView makes the adapter build a fresh row, so rows that are not laid
			// out on screen are read too.
			View row = list.getAdapter().getView(i, null, list);
			// Fields of a row are joined by spaces and rows by a semicolon, giving for example
			// Alarm com.example.alarm Starts at boot.
			text.append(i == 0 ? "" : "; ");
			for (int id : new int[] {R.id.boot_receiver_label, R.id.boot_receiver_package,
					R.id.boot_receiver_state})
				text.append(id == R.id.boot_receiver_label ? "" : " ")
						.append(((TextView) row.findViewById(id)).getText());
		}
		return text.toString();
	}

	@Test
	public void listsBootReceiversAndReloads() {
		AutoStartActivity activity = Robolectric.buildActivity(AutoStartActivity.class).setup().get();
		// The app's own boot receiver comes first, ahead of the two registered in setUp.
		assertEquals("Security com.drarivik.mguard Starts at boot; Alarm com.example.alarm Starts "
				+ "at boot; Sync com.example.sync Disabled", rows(activity));

		addBootReceiver(new ComponentName("com.example.chat", "com.example.chat.Boot"), "Chat");
		// Chat was added after the activity loaded, so a count of 4 shows the button queries the
		// package manager again.
		activity.findViewById(R.id.auto_start_activity_btn).performClick();
		assertEquals(4, ((ListView) activity.findViewById(R.id.auto_start_activity_list)).getCount());
	}

	@Test
	public void tapWithoutRootSaysItFailedAndChangesNothing() throws InterruptedException {
		AutoStartActivity activity = Robolectric.buildActivity(AutoStartActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.auto_start_activity_list);
		// Position 1 is Alarm, since the app's own receiver takes row 0.
		shadowOf(list).performItemClick(1);

		// The root command runs on its own thread and posts its result back.
		for (int i = 0; i < 500 && ShadowToast.getLatestToast() == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("Could not change it: root access failed", ShadowToast.getTextOfLatestToast());
		// DEFAULT rather than DISABLED shows the failed command left Alarm as it was.
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, pm.getComponentEnabledSetting(alarm));
	}
}
