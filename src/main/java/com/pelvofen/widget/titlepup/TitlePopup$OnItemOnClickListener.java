package com.pelvofen.widget.titlepup;

/**
 * Receives the position of the tapped row after the popup has been dismissed.
 */
public interface TitlePopup$OnItemOnClickListener {
        void onItemClick(int position);
    }
