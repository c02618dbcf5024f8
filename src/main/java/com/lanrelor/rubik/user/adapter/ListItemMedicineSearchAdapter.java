/*
 * Binds medicine search results to rows that show the name, the specification and a formatted
 * price.
 */
package com.lanrelor.rubik.user.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanrelor.rubik.user.R;
import com.lanrelor.rubik.user.model.MedicineSearchModel;

import java.util.List;

import zj.health.patient.BK;
import zj.health.patient.adapter.FactoryAdapter;

/**
 * Medicine rows: name, specification and the price per unit.
 */
public class ListItemMedicineSearchAdapter extends FactoryAdapter {

    public ListItemMedicineSearchAdapter(Context context, List items) {
        super(context, items);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.list_item_medicine_search;
    }

    @Override
    protected ViewHolderFactory createFactory(View view) {
        // The three views are found once, when a row view is created, and the returned binder
        // reuses them for every item that row later shows, so there is no lookup on each bind.
        final TextView name = BK.findById(view, R.id.medicine_name);
        final TextView spec = BK.findById(view, R.id.medicine_spec);
        final TextView price = BK.findById(view, R.id.medicine_price);
        return item -> {
            MedicineSearchModel medicine = (MedicineSearchModel) item;
            name.setText(medicine.name);
            spec.setText(medicine.spec);
            // Price and unit fill the two arguments of the medicine_price format; context is the
            // adapter's inherited field.
            price.setText(context.getString(R.string.medicine_price, medicine.price, medicine.unit));
        };
    }
}
