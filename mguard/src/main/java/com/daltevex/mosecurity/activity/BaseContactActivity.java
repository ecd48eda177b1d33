/*
 * Builds a framed screen whose inner container holds exactly one of two inflated layouts, the
 * content or the empty view. onCreate sets the frame, finds the container and shows the content
 * first. showEmptyMessage and showContentView then swap the two, and each clears the other's
 * field, so the non-null field always names the child now in the container.
 */
package com.daltevex.mosecurity.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarivik.mguard.R;

/**
 * A list screen in a frame whose container shows either the content (the list) or the empty
 * view with a message.
 */
public abstract class BaseContactActivity extends Activity {
	private ViewGroup container;
	private View contentView;
	private View emptyView;

	/** The frame; its container has the id contact_frame_content. */
	protected abstract int getFrameLayoutId();

	protected abstract int getContentLayoutId();

	protected abstract int getEmptyLayoutId();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getFrameLayoutId());
		container = (ViewGroup) findViewById(R.id.contact_frame_content);
		showContentView();
	}

	/**
	 * Puts the empty view in the container, if it is not there yet, with this message.
	 */
	protected void showEmptyMessage(String message) {
		if (emptyView == null) {
			container.removeAllViews();
			// Clearing contentView makes the next showContentView inflate a fresh content view,
			// since the old one was just removed.
			contentView = null;
			emptyView = getLayoutInflater().inflate(getEmptyLayoutId(), container, false);
			container.addView(emptyView);
		}
		((TextView) emptyView.findViewById(R.id.empty_text)).setText(message);
	}

	/**
	 * Puts the content in the container.
	 * 
	 * @return true when the content view was built again, so its views must be looked up again
	 */
	protected boolean showContentView() {
		// Returns early when the content is already in place, so repeated calls keep the same
		// views and their state.
		if (contentView != null)
			return false;
		container.removeAllViews();
		emptyView = null;
		contentView = getLayoutInflater().inflate(getContentLayoutId(), container, false);
		container.addView(contentView);
		return true;
	}

	protected boolean isEmptyViewShown() {
		return emptyView != null;
	}
}
