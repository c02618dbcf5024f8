/*
 * Shows a ListAdapter's rows as children of a LinearLayout, with no recycling. setAdapter
 * registers a data-set observer, and each change rebuilds every row through buildRows. After each
 * rebuild, bindClicks attaches the item-click listener to the new row views.
 */
package com.pelvofen.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A LinearLayout that shows every row of a ListAdapter, for short lists inside a scrolling page.
 * The rows are rebuilt whenever the adapter reports a change. Vertical unless the layout sets
 * android:orientation.
 */
public class LinearListView extends LinearLayout {

    /** Receives taps on a row. */
    public interface OnItemClickListener {
        void onItemClick(LinearListView listView, int position);
    }

    private ListAdapter adapter;
    private OnItemClickListener itemClickListener;
    /**
     * Both a change and an invalidation lead to a full rebuild.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            buildRows();
        }

        @Override
        public void onInvalidated() {
            buildRows();
        }
    };

    public LinearListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // LinearLayout's own default is horizontal, so vertical is set only when the layout gives
        // no orientation attribute.
        if (attrs == null
                || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "orientation") == null) {
            setOrientation(VERTICAL);
        }
    }

    public void setAdapter(ListAdapter adapter) {
        // Unregistering first means changes in the old adapter no longer rebuild this view.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        buildRows();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
        bindClicks();
    }

    private void buildRows() {
        // Every old row is removed first, so a rebuild never leaves stale or duplicate rows.
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView means the adapter always creates a fresh view, because none are
            // reused.
            addView(adapter.getView(i, null, this));
        }
        // The row views are new, so the click listeners must be attached again.
        bindClicks();
    }

    private void bindClicks() {
        if (itemClickListener == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            final int position = i;
            // position is a final copy taken for each row, so each lambda reports its own index.
            getChildAt(i).setOnClickListener(v -> itemClickListener.onItemClick(this, position));
        }
    }
}
