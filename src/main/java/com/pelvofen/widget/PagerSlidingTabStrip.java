/*
 * A horizontally scrolling tab row for a ViewPager. setViewPager installs a page listener on the
 * pager and builds one tab per page. That listener records the page and scroll offset, scrolls the
 * strip and forwards each event to the delegate. onDraw uses position and offset to slide the
 * indicator between two tabs. Tabs are rebuilt only in setViewPager and setShouldExpand, so a
 * title change shows only after one of those is called again.
 */
package com.pelvofen.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs for a ViewPager: one TextView per page with the adapter's page title. Tapping a
 * tab selects its page; the selected tab is drawn in the indicator colour and underlined by the
 * indicator, which follows the pager while it scrolls.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * Fully opaque ARGB colours, used both for the indicator and for the selected tab's text.
     */
    private static final int INDICATOR_COLOR = 0xFF1E9FE0;
    private static final int TEXT_COLOR = 0xFF666666;

    private final LinearLayout tabs;
    private final Paint indicatorPaint = new Paint();
    private final int indicatorHeight;
    private final int tabPadding;
    private ViewPager pager;
    private ViewPager.OnPageChangeListener delegate;
    private boolean shouldExpand;
    private int position;
    private float offset;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Filling the viewport stretches the tab row to the strip's width when the tabs are
        // narrower than the strip.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // A ViewGroup skips onDraw by default, and onDraw is where the indicator is painted.
        setWillNotDraw(false);
        tabs = new LinearLayout(context);
        tabs.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        float density = getResources().getDisplayMetrics().density;
        // Converts dp to px and adds 0.5 to round: 3dp at density 2 is 6.5, stored as 6.
        indicatorHeight = (int) (3 * density + 0.5f);
        // 16dp of padding on each side of a title; at density 2 that is 32px.
        tabPadding = (int) (16 * density + 0.5f);
        indicatorPaint.setColor(INDICATOR_COLOR);
    }

    /** When true the tabs share the strip's width equally instead of wrapping their titles. */
    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        // Without a pager there are no tabs yet; setViewPager builds them later and reads this
        // flag then.
        if (pager != null) {
            buildTabs();
        }
    }

    /** Receives the pager's page changes; the strip itself listens to the pager. */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // The delegate is read at each event, so it may be set before or after setViewPager.
        this.delegate = listener;
    }

    /** The pager must already have its adapter. */
    public void setViewPager(ViewPager pager) {
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        this.pager = pager;
        // This replaces any listener already on the pager, which is why other code must listen
        // through the delegate.
        pager.setOnPageChangeListener(new PageListener());
        // Starting from the current item puts the indicator under the right tab before any scroll
        // happens.
        position = pager.getCurrentItem();
        offset = 0f;
        buildTabs();
    }

    private void buildTabs() {
        tabs.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int page = i;
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            // A null page title becomes an empty tab.
            tab.setText(title != null ? title : "");
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            tab.setFocusable(true);
            // page is a final copy taken for each tab, so each tab selects its own page.
            tab.setOnClickListener(v -> pager.setCurrentItem(page));
            // A zero width with weight 1 splits the width equally among the tabs, while
            // WRAP_CONTENT sizes each tab to its title.
            LinearLayout.LayoutParams params = shouldExpand
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            tabs.addView(tab, params);
        }
        markSelected(pager.getCurrentItem());
    }

    private void markSelected(int selected) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            tab.setSelected(i == selected);
            tab.setTextColor(i == selected ? INDICATOR_COLOR : TEXT_COLOR);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The guard covers no tabs at all, and a recorded position beyond the tabs that exist.
        if (tabs.getChildCount() == 0 || position >= tabs.getChildCount()) {
            return;
        }
        View tab = tabs.getChildAt(position);
        float left = tab.getLeft();
        float right = tab.getRight();
        // Example: tab 0 spans 0 to 100, tab 1 spans 100 to 250, and offset is 0.4, so the
        // indicator spans 40 to 160.
        if (offset > 0f && position + 1 < tabs.getChildCount()) {
            View next = tabs.getChildAt(position + 1);
            left += (next.getLeft() - left) * offset;
            right += (next.getRight() - right) * offset;
        }
        // The indicator is a bar of indicatorHeight at the bottom edge of the strip.
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }

    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int page, float pageOffset, int pageOffsetPixels) {
            // ViewPager reports the left of the two visible pages, with an offset from 0 to 1
            // toward the next page.
            position = page;
            offset = pageOffset;
            if (page < tabs.getChildCount()) {
                View tab = tabs.getChildAt(page);
                // Keeps the moving tab about a third of the way in from the left. Example: left
                // 300, width 120, offset 0.5, strip width 360 gives 240. HorizontalScrollView
                // clamps a negative or too-large x.
                scrollTo(tab.getLeft() + (int) (tab.getWidth() * pageOffset) - getWidth() / 3, 0);
            }
            invalidate();
            if (delegate != null) {
                delegate.onPageScrolled(page, pageOffset, pageOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int page) {
            // Selection can arrive before the scroll settles, and later onPageScrolled calls keep
            // moving the indicator until it does.
            position = page;
            offset = 0f;
            invalidate();
            // Text colours change here, at selection, not gradually during the scroll.
            markSelected(page);
            if (delegate != null) {
                delegate.onPageSelected(page);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // Once the pager is at rest, the indicator snaps to the current item with no
                // leftover offset.
                position = pager.getCurrentItem();
                offset = 0f;
                invalidate();
            }
            if (delegate != null) {
                delegate.onPageScrollStateChanged(state);
            }
        }
    }
}
