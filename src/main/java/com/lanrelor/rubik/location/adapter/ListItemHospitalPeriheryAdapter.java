/*
 * Binds each nearby place's name into a one-text row, using the same row layout as the route step
 * list.
 */
package com.lanrelor.rubik.location.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanrelor.rubik.location.R;
import com.lanrelor.rubik.location.model.ListItemHospitalPeriheryModel;

import java.util.List;

import zj.health.patient.BK;
import zj.health.patient.adapter.FactoryAdapter;

/**
 * Rows of nearby places: the place's name.
 */
public class ListItemHospitalPeriheryAdapter extends FactoryAdapter {

    public ListItemHospitalPeriheryAdapter(Context context, List items) {
        super(context, items);
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.list_item_hospital_floor2;
    }

    @Override
    protected final ViewHolderFactory createFactory(View view) {
        // The name view is found once per row view; bind casts each item to
        // ListItemHospitalPeriheryModel, so the list may hold only those.
        final TextView nameView = BK.findById(view, R.id.name);
        return new ViewHolderFactory() {
            @Override
            public void bind(Object item) {
                nameView.setText(((ListItemHospitalPeriheryModel) item).name);
            }
        };
    }
}
