/*
 * Binds route rows into a one-text layout: the row's type picks a fixed start or end label or the
 * step's own instructions, and the selected flag picks the background.
 */
package com.lanrelor.rubik.location.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanrelor.rubik.location.R;
import com.lanrelor.rubik.location.model.ListItemMapLineModel;

import java.util.List;

import zj.health.patient.BK;
import zj.health.patient.adapter.FactoryAdapter;

/**
 * A route's rows: the start row, one row per step with its instructions, the end row; the
 * selected row is highlighted.
 */
public class ListItemMapLineAdapter extends FactoryAdapter {

    public ListItemMapLineAdapter(Context context, List items) {
        super(context, items);
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.list_item_hospital_floor2;
    }

    @Override
    protected final ViewHolderFactory createFactory(final View view) {
        final TextView nameView = BK.findById(view, R.id.name);
        return new ViewHolderFactory() {
            @Override
            public void bind(Object item) {
                ListItemMapLineModel line = (ListItemMapLineModel) item;
                // Start and end rows carry null instructions, so they must take the string
                // resources here.
                if (line.type == 1) {
                    nameView.setText(R.string.map_line_start);
                } else if (line.type == 2) {
                    nameView.setText(R.string.map_line_end);
                } else {
                    nameView.setText(line.instructions);
                }
                // Both backgrounds are set on every bind so that a reused row view highlighted for
                // one item does not stay highlighted for the next.
                view.setBackgroundResource(line.selected ? R.color.item_pressed : R.color.item_background);
            }
        };
    }
}
