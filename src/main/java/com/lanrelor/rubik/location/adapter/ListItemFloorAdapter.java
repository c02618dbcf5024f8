/*
 * Binds floor rows: each row's floor and areas text views are looked up once when its holder is
 * created, and bind only copies a ListItemFloorModel's two strings into them.
 */
package com.lanrelor.rubik.location.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanrelor.rubik.location.R;
import com.lanrelor.rubik.location.model.ListItemFloorModel;

import java.util.List;

import zj.health.patient.BK;
import zj.health.patient.adapter.FactoryAdapter;

/**
 * Rows of a building's floors: the floor and its areas.
 */
public class ListItemFloorAdapter extends FactoryAdapter {

    public ListItemFloorAdapter(Context context, List items) {
        super(context, items);
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.list_item_hospital_floor;
    }

    @Override
    protected final ViewHolderFactory createFactory(View view) {
        final TextView floorView = BK.findById(view, R.id.floor);
        final TextView areasView = BK.findById(view, R.id.areas);
        return new ViewHolderFactory() {
            @Override
            public void bind(Object item) {
                // Every item in the list must be a ListItemFloorModel; any other type fails this
                // cast when its row is bound.
                ListItemFloorModel floor = (ListItemFloorModel) item;
                floorView.setText(floor.floor);
                areasView.setText(floor.areas);
            }
        };
    }
}
