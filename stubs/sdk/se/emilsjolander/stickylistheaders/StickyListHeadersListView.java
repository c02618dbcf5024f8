/*
 * Stand-in for the StickyListHeaders library's list (se.emilsjolander:stickylistheaders, served only
 * as an AAR; the app reads its inner ListView through the field `wrappedList`). It does the
 * library's work: the first row of each section shows the section's header above it, and the
 * header of the top row stays pinned over the list while it scrolls.
 */
package se.emilsjolander.stickylistheaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

public class StickyListHeadersListView extends FrameLayout {

    /** The list itself. */
    public final ListView wrappedList;

    private StickyListHeadersAdapter adapter;

    private View pinned;

    public StickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        wrappedList = new ListView(context);
        addView(wrappedList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        wrappedList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                pin();
            }
        });
    }

    public void setAdapter(final StickyListHeadersAdapter adapter) {
        this.adapter = adapter;
        wrappedList.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return adapter.getCount();
            }

            @Override
            public Object getItem(int position) {
                return adapter.getItem(position);
            }

            @Override
            public long getItemId(int position) {
                return adapter.getItemId(position);
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Every call builds a new row and hands null as convertView to the adapter, so
                // rows are never recycled, whereas the library reuses the wrapper row and the item
                // view it was given.
                LinearLayout row = new LinearLayout(getContext());
                row.setOrientation(LinearLayout.VERTICAL);
                if (position == 0 || adapter.getHeaderId(position) != adapter.getHeaderId(position - 1)) {
                    row.addView(adapter.getHeaderView(position, null, row));
                }
                row.addView(adapter.getView(position, null, row));
                return row;
            }

            @Override
            public void registerDataSetObserver(DataSetObserver observer) {
                adapter.registerDataSetObserver(observer);
            }

            @Override
            public void unregisterDataSetObserver(DataSetObserver observer) {
                adapter.unregisterDataSetObserver(observer);
            }
        });
        pin();
    }

    /** Shows the header of the top row over the list. */
    private void pin() {
        if (adapter == null) {
            return;
        }
        if (adapter.getCount() == 0) {
            if (pinned != null) {
                pinned.setVisibility(GONE);
            }
            return;
        }
        // When the top row moves into another section the pinned header is swapped outright; the
        // library instead slides it up as the next section's header reaches it.
        View header = adapter.getHeaderView(Math.min(wrappedList.getFirstVisiblePosition(), adapter.getCount() - 1), pinned, this);
        if (header != pinned) {
            removeView(pinned);
            pinned = header;
            addView(pinned, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        pinned.setVisibility(VISIBLE);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        wrappedList.setOnItemClickListener(listener);
    }

    public void setSelection(int position) {
        wrappedList.setSelection(position);
    }
}
