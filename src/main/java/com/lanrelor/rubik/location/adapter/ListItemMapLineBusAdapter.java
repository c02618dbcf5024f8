/*
 * Shows transit route rows with ListItemMapLineAdapter's binding unchanged; it adds nothing of its
 * own.
 */
package com.lanrelor.rubik.location.adapter;

import android.content.Context;

import java.util.List;

public class ListItemMapLineBusAdapter extends ListItemMapLineAdapter {

    public ListItemMapLineBusAdapter(Context context, List items) {
        super(context, items);
    }
}
