/*
 * A ViewPager with a switch that turns off touch scrolling.
 */
package com.pelvofen.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that can be kept from swiping (pages then change only through setCurrentItem) and
 * that ignores the pointer-index errors a zoomable page's multi-touch can cause while it
 * intercepts.
 */
public class HackyViewPager extends ViewPager {

    /**
     * False by default, so swiping works until setScrollForbiden(true) is called.
     */
    private boolean scrollForbidden;

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollForbiden(boolean forbidden) {
        this.scrollForbidden = forbidden;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (scrollForbidden) {
            // Not intercepting lets every touch reach the page's own children.
            return false;
        }
        try {
            return super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
            // The event is simply not intercepted, and later events are handled normally.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scrollForbidden) {
            // Returning false means the pager does not take the gesture, so no drag starts.
            return false;
        }
        return super.onTouchEvent(event);
    }
}
