/*
 * Shows a dropdown list in a PopupWindow just below an anchor view, using a layout supplied by the
 * caller. Before calling show, the caller sets listResId, itemLayoutId and itemContentId, fills
 * items with ActionItem objects and sets dataChanged. The first show wires up the ListView and its
 * click handler. Each later show with dataChanged set refreshes TopAdapter, which reads items
 * through the popup reference. direction and the cached list width pick the horizontal position,
 * and the anchor's bottom edge gives the vertical one. A row tap dismisses the popup, then reports
 * the row position to itemClickListener.
 */
package com.pelvofen.widget.titlepup;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

public class TitlePopup extends PopupWindow {

    public OnItemOnClickListener itemClickListener;
    /**
     * Width from the list's layout params, read once on the first show; every horizontal position
     * subtracts half of it.
     */
    private int listWidth;
    /**
     * Gap in px, not converted from dp, kept from the screen edge for directions 0 and 1.
     */
    protected int margin = 10;
    public int listResId;
    public int itemContentId;
    public int itemLayoutId;
    private TopAdapter adapter;
    /**
     * Rows shown by TopAdapter; getView casts every element to ActionItem.
     */
    public ArrayList items = new ArrayList();
    private ListView listView;
    private Rect anchorRect = new Rect();
    private int screenWidth;
    /**
     * Reused buffer for getLocationOnScreen, so show allocates no new array.
     */
    private final int[] location = new int[2];
    private boolean heightFixed = false;
    private int gravity = 0;
    /**
     * Placement mode read by show: 0 near the left edge, 1 near the right edge, 3 centred, 4
     * aligned with the anchor's left; any other value makes show throw.
     */
    public int direction = 1;
    /**
     * Space in dp left free below the popup when its height is fitted to the screen.
     */
    private int bottomOffset = 50;
    public Context context;
    /**
     * Set by the caller after changing items; show clears it, creates the adapter on first use and
     * refreshes it, so items added without setting it stay hidden.
     */
    public boolean dataChanged;

    public TitlePopup(Context context, int resId) {
        super(context);
        this.context = context;
        this.setFocusable(true);
        this.setTouchable(true);
        this.setOutsideTouchable(true);
        this.screenWidth = this.context.getResources().getDisplayMetrics().widthPixels;
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // An empty bitmap background is set so that outside touches, enabled above, can dismiss
        // the popup.
        this.setBackgroundDrawable(new BitmapDrawable(this.context.getResources()));
        this.setContentView(LayoutInflater.from(this.context).inflate(resId, null));
    }

    /**
     * Negative values are layout constants such as WRAP_CONTENT (-2) and pass through unchanged;
     * other widths are taken as dp, so setWidth(200) at density 2.0 gives 400 px. The
     * constructor's WRAP_CONTENT call also goes through here.
     */
    @Override
    public void setWidth(int width) {
        if (width < 0) {
            super.setWidth(width);
        } else {
            super.setWidth(this.dpToPx(width));
        }

    }

    /**
     * Rounds to the nearest pixel: 3 dp at density 1.5 is 4.5, plus 0.5 gives 5.
     */
    private int dpToPx(int dpValue) {
        float density = this.context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5F);
    }

    public final void show(View view, View anchor) {
        if (this.listView == null) {
            // All three ids are needed before the first show; a zero id throws before any view
            // lookup.
            if (this.listResId == 0 || this.itemLayoutId == 0 || this.itemContentId == 0) {
                throw new NullPointerException("listresId ,itemLayoutId,itemContentId need set");
            }

            View contentView = this.getContentView();
            this.listView = (ListView)contentView.findViewById(this.listResId);
            this.listWidth = this.listView.getLayoutParams().width;
            this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Dismissing comes first, so the popup closes even when no listener is set.
                    TitlePopup.this.dismiss();
                    if (TitlePopup.this.itemClickListener != null) {
                        // Reading the item makes an out-of-range position throw before the callback runs.
                        TitlePopup.this.items.get(position);
                        TitlePopup.this.itemClickListener.onItemClick(position);
                    }

                }
            });
        }

        // With no anchor, the view passed to show serves as the anchor for both position and
        // height.
        if(anchor==null)
        {
            view.getLocationOnScreen(this.location);
            this.anchorRect.set(
                    this.location[0], this.location[1],
                    this.location[0] + view.getWidth(),
                    this.location[1] + view.getHeight());
        }else {
            anchor.getLocationOnScreen(this.location);
            this.anchorRect.set(
                    this.location[0], this.location[1],
                    this.location[0] + anchor.getWidth(),
                    this.location[1] + anchor.getHeight());
        }
        if (this.dataChanged) {
            this.dataChanged = false;
            if (this.adapter == null) {
                this.adapter = new TopAdapter(this);
                this.listView.setAdapter(this.adapter);
            }

            this.adapter.notifyDataSetChanged();
            int heightPixels = this.context.getResources().getDisplayMetrics().heightPixels;
            if (!this.heightFixed) {
                // Fits the popup between the anchor's bottom and the screen bottom, less
                // bottomOffset: a screen height of 1920 px, an anchor bottom of 200 and density
                // 3.0 give 1920 - 200 - 150 = 1570.
                this.setHeight(heightPixels - this.anchorRect.bottom - this.dpToPx(this.bottomOffset));
            }
        }


        // Gravity 0 measures x and y from the screen's top-left, and y is always the anchor's
        // bottom edge. For direction 1, a 1080 px screen, margin 10 and listWidth 400 give x =
        // 1080 - 10 - 200 = 870.
        switch (this.direction) {
            case -1:
            case 2:
            default:
                throw new RuntimeException("unknow mDirection");
            case 0:
                this.showAtLocation(view, this.gravity, this.margin + this.listWidth / 2, this.anchorRect.bottom);
                break;
            case 1:
                this.showAtLocation(view, this.gravity, this.screenWidth - this.margin - this.listWidth / 2, this.anchorRect.bottom);
                break;
            case 3:
                this.showAtLocation(view, this.gravity, this.screenWidth / 2 - this.listWidth / 2, this.anchorRect.bottom);
                break;
            case 4:
                this.showAtLocation(view, this.gravity, this.anchorRect.left, this.anchorRect.bottom);
        }
    }

    /**
     * Reads items through the popup on each call, so a change appears once show runs
     * notifyDataSetChanged.
     */
    static class TopAdapter extends BaseAdapter {
        final TitlePopup popup;

        TopAdapter(TitlePopup popup) {
            this.popup = popup;
        }

        public int getCount() {
            return this.popup.items.size();
        }

        public Object getItem(int position) {
            return this.popup.items.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Recycled views are expected to carry a ViewHolder as their tag.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (null == convertView) {
                // Inflating against the parent without attaching keeps the row's layout params
                // from itemLayoutId.
                convertView = LayoutInflater.from(this.popup.context).inflate(this.popup.itemLayoutId, parent, false);
                viewHolder = new ViewHolder(this.popup, convertView, this.popup.itemContentId);
            } else {
                viewHolder = (ViewHolder)convertView.getTag();
            }

            ActionItem item = (ActionItem)this.popup.items.get(position);
            viewHolder.textView.setText(item.title);
            // An item without an icon clears the one a recycled row may still show.
            if (item.icon != null) {
                // The padding is 10 px, not converted from dp.
                viewHolder.textView.setCompoundDrawablePadding(10);
                viewHolder.textView.setCompoundDrawablesWithIntrinsicBounds(item.icon, null, null, null);
            } else {
                viewHolder.textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }

            return convertView;
        }

    }

    /**
     * Holds the text view of one popup row; it is kept as the row's tag so the row can be reused.
     */
    static class ViewHolder {

        final TextView textView;

        ViewHolder(TitlePopup popup, View row, int textViewId) {
            this.textView = (TextView) row.findViewById(textViewId);
            row.setTag(this);
        }
    }

    /**
     * Receives the tapped row's index into items.
     */
    public interface OnItemOnClickListener {
        void onItemClick(int position);
    }
}
