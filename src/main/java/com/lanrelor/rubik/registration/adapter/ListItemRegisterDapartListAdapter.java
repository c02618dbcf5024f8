/*
 * Shows each department as one line of text. The single text view of list_item_singel_key is
 * looked up in createFactory and captured by the binder, so bind does no view lookup.
 */
package com.lanrelor.rubik.registration.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.lanrelor.rubik.registration.R;
import com.lanrelor.rubik.registration.model.ListItemRegisterDepartModel;

import java.util.List;

import zj.health.patient.adapter.FactoryAdapter;

/**
 * The departments one can book in: one name a row.
 */
public class ListItemRegisterDapartListAdapter extends FactoryAdapter {

    public ListItemRegisterDapartListAdapter(Activity activity, List items) {
        super(activity, items);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.list_item_singel_key;
    }

    @Override
    protected ViewHolderFactory createFactory(View view) {
        final TextView nameView = (TextView) view.findViewById(R.id.list_item_single_key_text);
        return new ViewHolderFactory() {
            @Override
            public void bind(Object item) {
                // Items must be ListItemRegisterDepartModel, or the cast throws; only deptName
                // reaches the row.
                nameView.setText(((ListItemRegisterDepartModel) item).deptName);
            }
        };
    }
}
