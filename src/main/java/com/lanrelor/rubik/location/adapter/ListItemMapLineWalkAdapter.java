/*
 * Shows walking route rows with ListItemMapLineAdapter's binding unchanged; it adds nothing of its
 * own.
 */
package com.lanrelor.rubik.location.adapter;

import android.content.Context;

import java.util.List;

public class ListItemMapLineWalkAdapter extends ListItemMapLineAdapter {

    public ListItemMapLineWalkAdapter(Context context, List items) {
        super(context, items);
    }
}
