package com.lanrelor.rubik.user.adapter;

import android.app.Activity;
import android.view.View;

import com.lanrelor.rubik.user.R;

import java.util.List;

import zj.health.patient.adapter.FactoryAdapter;

/**
 * The rows of the treatment-card list.
 */
public class ListItemTreatCardAdapter extends FactoryAdapter {

    public ListItemTreatCardAdapter(Activity activity, List items) {
        super(activity, items);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.list_item_treate_card;
    }

    @Override
    protected ViewHolderFactory createFactory(View view) {
        return new ListItemTreatCardAdapter$ViewHolder(this, view);
    }
}
