/*
 * Binds department rows. FactoryAdapter inflates list_item_online_faculty for a row, createFactory
 * looks up the row's name view, and the returned holder's bind writes each item's name into that
 * view.
 */
package com.lanrelor.rubik.online.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanrelor.expertonline.R;
import com.lanrelor.rubik.online.model.OnlineFacultyListItemModel;

import java.util.List;

import zj.health.patient.BK;
import zj.health.patient.adapter.FactoryAdapter;

/**
 * The rows of the department list: the department's name.
 */
public class ListItemFacultyAdapter extends FactoryAdapter {

    public ListItemFacultyAdapter(Context context, List items) {
        super(context, items);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.list_item_online_faculty;
    }

    @Override
    protected ViewHolderFactory createFactory(View view) {
        // Looked up once per row view and captured by the holder, so rebinding a reused row
        // searches no views.
        final TextView name = BK.findById(view, R.id.name);
        return new ViewHolderFactory() {
            @Override
            public void bind(Object item) {
                name.setText(((OnlineFacultyListItemModel) item).name);
            }
        };
    }
}
