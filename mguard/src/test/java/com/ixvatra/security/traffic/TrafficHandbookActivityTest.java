/*
 * Checks through Robolectric that horizontal swipes on the handbook's ViewFlipper turn its five
 * pages and keep the five indicator dots in step, wrapping round at both ends. swipe sends a down,
 * a move and an up event for one gesture. After each swipe, assertPage checks both the shown child
 * and the drawable each dot's background was made from.
 */
package com.ixvatra.security.traffic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ViewFlipper;

import com.drarivik.mguard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrafficHandbookActivityTest {

	/**
	 * Indicator ids in page order: assertPage takes INDICATORS[i] as the dot for child i.
	 */
	private static final int[] INDICATORS = {R.id.introduce0, R.id.introduce1, R.id.introduce2,
			R.id.introduce3, R.id.introduce4};

	/** A quick horizontal swipe on the flipper from fromX to toX. */
	private static void swipe(ViewFlipper flipper, float fromX, float toX) {
		// All three events share the down time t and come 10 ms apart, so the gesture lasts 20 ms;
		// y stays at 100 and meta state at 0, so only x changes.
		long t = SystemClock.uptimeMillis();
		flipper.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100, 0));
		// The move event sits at the midpoint, for example 200 for a swipe from 100 to 300.
		float midX = (fromX + toX) / 2;
		flipper.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, midX, 100, 0));
		flipper.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 100, 0));
	}

	private static void assertPage(TrafficHandbookActivity activity, ViewFlipper flipper, int page) {
		assertEquals(page, flipper.getDisplayedChild());
		// The 5 matches the child count the test asserts and the length of INDICATORS; only the
		// dot at page may be introduce_selected.
		for (int i = 0; i < 5; i++)
			assertEquals(i == page ? R.drawable.introduce_selected : R.drawable.introduce_normal,
					shadowOf(activity.findViewById(INDICATORS[i]).getBackground())
							.getCreatedFromResId());
	}

	@Test
	public void flingsMovePageAndIndicatorTogetherAndWrap() {
		TrafficHandbookActivity activity = Robolectric.buildActivity(TrafficHandbookActivity.class)
				.setup().get();
		ViewFlipper flipper = (ViewFlipper) activity.findViewById(R.id.flipper);
		assertEquals(5, flipper.getChildCount());
		assertPage(activity, flipper, 0);

		swipe(flipper, 100, 300); // right: back from the first page to the last
		assertPage(activity, flipper, 4);
		swipe(flipper, 300, 100); // left: on from the last page to the first
		assertPage(activity, flipper, 0);
		swipe(flipper, 300, 100);
		assertPage(activity, flipper, 1);
		// This move covers 10 px, against 200 px for the swipes above that turn the page.
		swipe(flipper, 300, 290); // too short to count
		assertPage(activity, flipper, 1);
	}
}
