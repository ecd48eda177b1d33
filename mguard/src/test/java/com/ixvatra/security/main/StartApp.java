/*
 * Builds the main screen, taps the entry whose label equals the open property, then builds the
 * started activity from that same intent and prints its tabs and visible text to stdout.
 */
package com.ixvatra.security.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The start (README): launches MainActivity under Robolectric and prints its entries. With
 * -Dopen=LABEL it taps that entry and prints the text of the screen that opens. Asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		// The host's file system: Robolectric knows no /data until it is given one (16 GB, half free).
		ShadowStatFs.registerStats("/data", 4 * 1024 * 1024, 2 * 1024 * 1024, 2 * 1024 * 1024);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView list = main.getListView();
		// Null when the property is unset; equals(null) is false, so nothing is tapped and the run
		// ends after the list.
		String open = System.getProperty("open");
		System.out.println("== " + main.getTitle());
		for (int i = 0; i < list.getCount(); i++) {
			String label = (String) list.getItemAtPosition(i);
			System.out.println("  " + label);
			if (label.equals(open))
				shadowOf(list).performItemClick(i);
		}
		// Null when no label matched, which ends the run.
		Intent next = shadowOf(main).getNextStartedActivity();
		if (next == null)
			return;
		Activity screen;
		try {
			// Loaded by name, so an entry whose class is not on the test classpath prints a note
			// instead of failing.
			screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
					.asSubclass(Activity.class), next).setup().get();
		} catch (ClassNotFoundException e) {
			System.out.println("not in the build: " + next.getComponent().getClassName());
			return;
		}
		System.out.println("== " + open + ": " + screen.getTitle());
		if (screen instanceof TabActivity) {
			TabHost tabs = ((TabActivity) screen).getTabHost();
			// Robolectric's TabHost takes any index, so the loop ends past the last tab spec.
			for (int i = 0; tabs.getCurrentTab() == i; tabs.setCurrentTab(++i)) {
				// A null tag ends the loop once the index has passed the last tab.
				if (tabs.getCurrentTabTag() == null)
					break;
				System.out.println("  [tab] "
						+ shadowOf(shadowOf(tabs).getCurrentTabSpec()).getIndicatorLabel());
			}
		}
		print(screen.getWindow().getDecorView());
	}

	/**
	 * Depth-first print that skips invisible views with all their children; list rows are built
	 * from the adapter, one per item, instead of from the list's child views.
	 */
	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println("  " + ((TextView) view).getText());
		if (view instanceof ListView) {
			ListView list = (ListView) view;
			for (int i = 0; i < list.getCount(); i++)
				print(list.getAdapter().getView(i, null, list));
			return;
		}
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}
}
