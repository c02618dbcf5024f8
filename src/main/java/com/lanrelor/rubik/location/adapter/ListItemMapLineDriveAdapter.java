/*
 * Shows driving route rows with ListItemMapLineAdapter's binding unchanged; it adds nothing of its
 * own.
 */
package com.lanrelor.rubik.location.adapter;

import android.content.Context;

import java.util.List;

public class ListItemMapLineDriveAdapter extends ListItemMapLineAdapter {

    public ListItemMapLineDriveAdapter(Context context, List items) {
        super(context, items);
    }
}
