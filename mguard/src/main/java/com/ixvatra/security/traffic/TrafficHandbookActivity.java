/*
 * Shows a guide in a ViewFlipper that the user pages through with horizontal flings, while five
 * indicator images mark the current page. Touches on the flipper go to a GestureDetector whose
 * callbacks are this activity, and only onFling acts on them. A leftward fling selects the next
 * indicator and slides in the next page. A rightward fling goes back. The index wraps between the
 * first and last indicator. The same threshold tests drive both the indicator change and the slide
 * animation.
 */
package com.ixvatra.security.traffic;

import android.app.Activity;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.drarivik.mguard.R;

public class TrafficHandbookActivity extends Activity implements
		GestureDetector.OnGestureListener, View.OnTouchListener {
	private ViewFlipper flipper;
	private GestureDetector gestureDetector;
	/**
	 * One indicator per guide page. currentIndex picks the one with the selected background and
	 * stays within 0 to 4.
	 */
	private ImageView[] indicators = new ImageView[5];
	private int currentIndex;
	/**
	 * Fling thresholds: the distance is in pixels along X, and the velocity is in pixels per
	 * second as GestureDetector reports it.
	 */
	private static final int MIN_FLING_DISTANCE = 20;
	private static final int MIN_FLING_VELOCITY = 100;
	private static final int ANIMATION_DURATION = 300;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.traffic_handbook_activity);
		this.flipper = (ViewFlipper) findViewById(R.id.flipper);
		this.gestureDetector = new GestureDetector(this);
		flipper.setOnTouchListener(this);
		// onDown returns false, so onTouch returns false for the down event. Being long-clickable
		// lets the flipper's own touch handling consume that event, so the move and up events that
		// make up a fling still arrive.
		flipper.setLongClickable(true);
		this.currentIndex = 0;
		this.indicators[0] = (ImageView) findViewById(R.id.introduce0);
		this.indicators[1] = (ImageView) findViewById(R.id.introduce1);
		this.indicators[2] = (ImageView) findViewById(R.id.introduce2);
		this.indicators[3] = (ImageView) findViewById(R.id.introduce3);
		this.indicators[4] = (ImageView) findViewById(R.id.introduce4);
		this.indicators[currentIndex]
				.setBackgroundResource(R.drawable.introduce_selected);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return this.gestureDetector.onTouchEvent(event);
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// Example: a swipe from x=300 to x=250 at velocityX -800 passes both tests (50 > 20, 800 >
		// 100), so the next indicator is selected. If the index was 4, it wraps to 0.
		if ((e1.getX() - e2.getX() > MIN_FLING_DISTANCE)
				&& (Math.abs(velocityX) > MIN_FLING_VELOCITY)) {
			this.indicators[currentIndex]
					.setBackgroundResource(R.drawable.introduce_normal);
			this.currentIndex += 1;
			if (this.currentIndex == 5) {
				this.currentIndex = 0;
			}
			this.indicators[currentIndex]
					.setBackgroundResource(R.drawable.introduce_selected);
		} else {
			// Rightward fling: from index 0, the index wraps to 4.
			if ((e2.getX() - e1.getX() > MIN_FLING_DISTANCE)
					&& (Math.abs(velocityX) > MIN_FLING_VELOCITY)) {
				this.indicators[currentIndex]
						.setBackgroundResource(R.drawable.introduce_normal);
				this.currentIndex -= 1;
				if (this.currentIndex == -1) {
					this.currentIndex = 4;
				}
				this.indicators[currentIndex]
						.setBackgroundResource(R.drawable.introduce_selected);
			}
		}
		// The same two tests choose the slide direction, so the page and the indicator move
		// together. A fling that fails both tests changes neither.
		if (e1.getX() - e2.getX() > MIN_FLING_DISTANCE
				&& Math.abs(velocityX) > MIN_FLING_VELOCITY) {
			// Fling left
			this.flipper.setInAnimation(createInFromRight());
			this.flipper.setOutAnimation(createOutToLeft());
			this.flipper.showNext();
		} else if (e2.getX() - e1.getX() > MIN_FLING_DISTANCE
				&& Math.abs(velocityX) > MIN_FLING_VELOCITY) {
			// Fling right
			this.flipper.setInAnimation(createInFromLeft());
			this.flipper.setOutAnimation(createOutToRight());
			this.flipper.showPrevious();
		}
		// Every fling returns false, so the event is always reported as unconsumed.
		return false;
	}

	private static Animation createInFromRight() {
		// X moves from one parent width to the right to its resting place, and Y stays put. The
		// other three builders differ only in these X fractions.
		Animation a = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1.0f,
				Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
				Animation.RELATIVE_TO_PARENT, 0);
		a.setDuration(ANIMATION_DURATION);
		a.setInterpolator(new AccelerateInterpolator());
		return a;
	}

	private static Animation createOutToLeft() {
		Animation a = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0,
				Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT,
				0, Animation.RELATIVE_TO_PARENT, 0);
		a.setDuration(ANIMATION_DURATION);
		a.setInterpolator(new AccelerateInterpolator());
		return a;
	}

	private static Animation createInFromLeft() {
		Animation a = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
				-1.0f, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT,
				0, Animation.RELATIVE_TO_PARENT, 0);
		a.setDuration(ANIMATION_DURATION);
		a.setInterpolator(new AccelerateInterpolator());
		return a;
	}

	private static Animation createOutToRight() {
		Animation a = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0,
				Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT,
				0, Animation.RELATIVE_TO_PARENT, 0);
		a.setDuration(ANIMATION_DURATION);
		a.setInterpolator(new AccelerateInterpolator());
		return a;
	}
}
