/*
 * Scroll handler that toggles the select button's mask: shown while rows remain below the visible
 * area, hidden once the last row is fully in view.
 */
package com.alipay.android.mini.uielement;

import android.view.View;
import android.widget.AbsListView;

class SelectScrollListener implements AbsListView.OnScrollListener {
    final SelectButtonElement owner;
    final View overlay;
    SelectScrollListener(SelectButtonElement owner, View view) {
        this.owner = owner;
        overlay = view;
    }
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                int totalItemCount) {
        int childCount = owner.listView.getChildCount();
        // Skipped when the list has no children, since getChildAt(-1) returns null.
        if (owner.listView.getChildAt(childCount - 1) != null) {
            // hide the mask once the last item is fully shown
            if (owner.listView.getChildAt(childCount - 1).getBottom()
                - (owner.listView.getScrollY() + owner.listView.getHeight() - owner.listView.getPaddingBottom()) < 5
                && firstVisibleItem == totalItemCount - visibleItemCount) {
                // Both checks must pass: the last child's bottom must be under 5 px past the
                // padded visible bottom, e.g. bottom 405 against 400 gives 5 and keeps the mask,
                // and the last adapter item must be the last visible one.
                overlay.setVisibility(View.GONE);
            } else {
                overlay.setVisibility(View.VISIBLE);
            }
        }
    }
}
