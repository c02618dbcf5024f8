/*
 * Turns pages on a timer by posting a self-repeating runnable to the view's own queue, and a
 * page-change listener keeps the caption and dots in step, so swipes and timed turns update them
 * alike. The screen sets the caption view, dots and both dot drawables before setChange, which
 * shows the current page and starts or stops the timer.
 */
package com.pelvofen.widget.loop.viewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner pager that turns to the next page every few seconds (after the last comes the first)
 * and keeps a caption (the page's title) and a row of dots (the screen's, one a page) in step with
 * the page shown.
 */
public class AutoLoopViewPager extends ViewPager {

    /**
     * Delay in milliseconds between page turns.
     */
    private static final long INTERVAL = 4000;

    /** Set by setChange: the pages turn by themselves (the screen restarts the loop on resume). */
    public boolean autoLoop;

    /** The dot views, one a page, that the screen adds. */
    public List dotViews = new ArrayList();

    private TextView noteText;
    private int focused;
    private int normal;

    /**
     * Wraps to the first page: with 3 pages, page 2 goes to (2+1)%3 = 0. It reposts itself even
     * with one page or none, so the loop runs until stopAutoLoop removes it.
     */
    private final Runnable next = new Runnable() {
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                setCurrentItem((getCurrentItem() + 1) % adapter.getCount());
            }
            postDelayed(this, INTERVAL);
        }
    };

    public AutoLoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
    }

    public void setNoteText(TextView noteText) {
        this.noteText = noteText;
    }

    public void setFocused(int resId) {
        focused = resId;
    }

    public void setNormal(int resId) {
        normal = resId;
    }

    /** Shows the current page's caption and dot, and turns the pages by themselves or not. */
    public void setChange(boolean change) {
        autoLoop = change;
        showPage(getCurrentItem());
        if (change) {
            startAutoLoop();
        } else {
            stopAutoLoop();
        }
    }

    public void startAutoLoop() {
        // Removing first keeps a second call from queueing a second runnable, which would turn
        // pages twice per interval.
        removeCallbacks(next);
        postDelayed(next, INTERVAL);
    }

    public void stopAutoLoop() {
        removeCallbacks(next);
    }

    public List getDots() {
        return dotViews;
    }

    private void showPage(int position) {
        PagerAdapter adapter = getAdapter();
        // The caption is skipped for a position beyond the adapter's pages; every entry of
        // dotViews must be an ImageView, and the dot at position gets focused, the rest normal.
        if (noteText != null && adapter != null && position < adapter.getCount()) {
            noteText.setText(adapter.getPageTitle(position));
        }
        for (int i = 0; i < dotViews.size(); i++) {
            ((ImageView) dotViews.get(i)).setImageResource(i == position ? focused : normal);
        }
    }
}
