/*
 * Binds ListItemDepartment rows to the list_item_department layout through FactoryAdapter. The
 * base class supplies the layout for each row, and the factory built for that row's view writes
 * the department name into it.
 */
package com.lanrelor.rubik.doctor.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanrelor.rubik.doctor.R;
import com.lanrelor.rubik.doctor.model.ListItemDepartment;

import java.util.List;

import zj.health.patient.adapter.FactoryAdapter;

/**
 * Department rows: the department's name.
 */
public class ListItemDepartmentAdapter extends FactoryAdapter {

    public ListItemDepartmentAdapter(Context context, List items) {
        super(context, items);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.list_item_department;
    }

    @Override
    protected ViewHolderFactory createFactory(View view) {
        // The layout's root view is itself the TextView, so it is cast directly and not looked up
        // by id.
        final TextView name = (TextView) view;
        // Each item is cast to ListItemDepartment at bind time, so the list must hold only that
        // type.
        return item -> name.setText(((ListItemDepartment) item).name);
    }
}
