package com.pelvofen.widget.titlepup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Shows each entry of the popup's items, which must be ActionItems, as text with an optional left
 * icon.
 */
class TitlePopup$TopAdapter extends BaseAdapter {
        final TitlePopup popup;

        TitlePopup$TopAdapter(TitlePopup popup) {
            this.popup = popup;
        }

        public int getCount() {
            return this.popup.items.size();
        }

        public Object getItem(int position) {
            return this.popup.items.get(position);
        }

        public long getItemId(int position) {
            return (long) position;
        }

        /**
         * Recycled views are expected to carry a TitlePopup$ViewHolder as their tag.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            TitlePopup$ViewHolder viewHolder = null;
            if (null == convertView) {
                convertView = LayoutInflater.from(this.popup.context).inflate(this.popup.itemLayoutId, parent, false);
                viewHolder = new TitlePopup$ViewHolder(this.popup, convertView, this.popup.itemContentId);
            } else {
                viewHolder = (TitlePopup$ViewHolder)convertView.getTag();
            }

            ActionItem item = (ActionItem)this.popup.items.get(position);
            viewHolder.textView.setText(item.title);
            // An item without an icon clears the one a recycled row may still show.
            if (item.icon != null) {
                viewHolder.textView.setCompoundDrawablePadding(10);
                viewHolder.textView.setCompoundDrawablesWithIntrinsicBounds(item.icon, null, null, null);
            } else {
                viewHolder.textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }

            return convertView;
        }

    }
