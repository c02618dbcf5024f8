/*
 * Binds the chosen symptoms to rows with a name and a delete button; a delete tap posts the row's
 * ListItemPossibleSymptomModel itself on the shared bus, so that the screen holding the list can
 * remove it.
 */
package com.lanrelor.rubik.symptom.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanrelor.rubik.symptom.R;

import java.util.ArrayList;

import zj.health.patient.BusProvider;
import zj.health.patient.adapter.FactoryAdapter;
import zj.health.patient.model.ListItemPossibleSymptomModel;

/**
 * The chosen symptoms; a row's delete button posts its symptom on the bus, for the screen to drop.
 */
public class ListItemSymptomAdapter extends FactoryAdapter {

    public ListItemSymptomAdapter(Context context, ArrayList<ListItemPossibleSymptomModel> items) {
        super(context, items);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.list_item_symptom;
    }

    @Override
    protected ViewHolderFactory createFactory(final View view) {
        return new ViewHolderFactory() {
            @Override
            public void bind(Object item) {
                final ListItemPossibleSymptomModel symptom = (ListItemPossibleSymptomModel) item;
                ((TextView) view.findViewById(R.id.name)).setText(symptom.name);
                // The listener is set again on every bind because a row view can be reused for
                // another symptom and must post the one it now shows.
                view.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BusProvider.getInstance().post(symptom);
                    }
                });
            }
        };
    }
}
