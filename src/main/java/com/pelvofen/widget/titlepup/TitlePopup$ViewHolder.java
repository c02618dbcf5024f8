package com.pelvofen.widget.titlepup;

import android.view.View;
import android.widget.TextView;

/**
 * Holds the text view of one popup row; it is kept as the row's tag so the row can be reused.
 */
class TitlePopup$ViewHolder {

    final TextView textView;

    TitlePopup$ViewHolder(TitlePopup popup, View row, int textViewId) {
        this.textView = (TextView) row.findViewById(textViewId);
        row.setTag(this);
    }
}
