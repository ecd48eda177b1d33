/*
 * A GridView that turns down every touch event in its own handler, so gestures over it go to its
 * parent instead of scrolling it or selecting items.
 */
package com.ixvatra.security.traffic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

public class ClickableGridView extends GridView {

    protected View.OnClickListener clickListener;

    private ClickableGridView(Context context) {
        super(context);
    }

    /**
     * Called when the view is inflated from layout XML, because the constructor that takes only a
     * context is private.
     */
    public ClickableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickableGridView(Context context,
            AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // Touch events are not consumed by the grid itself
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Android sends no later events of a gesture to a view that refuses its ACTION_DOWN.
        return false;
    }
}
