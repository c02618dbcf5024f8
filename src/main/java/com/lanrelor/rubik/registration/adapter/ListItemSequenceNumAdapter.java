/*
 * Shows the waiting queue with number, patient name and queue number per row. It decides, per row,
 * whether the marker view iv_me applies by comparing that row's patientId against the id given to
 * the constructor.
 */
package com.lanrelor.rubik.registration.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.lanrelor.rubik.registration.R;
import com.lanrelor.rubik.registration.model.SequenceNumModel;
import com.pelvofen.utils.ViewUtils;

import java.util.ArrayList;

import zj.health.patient.adapter.FactoryAdapter;

/**
 * The waiting queue: number, patient and queue number; the row of the given patient id is marked.
 */
public class ListItemSequenceNumAdapter extends FactoryAdapter {

    /**
     * The id whose row gets the marker; it may be null, and then no row matches.
     */
    private final String patientId;

    public ListItemSequenceNumAdapter(Activity activity, ArrayList<SequenceNumModel> items, String patientId) {
        super(activity, items);
        this.patientId = patientId;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.list_item_sequence_num;
    }

    @Override
    protected ViewHolderFactory createFactory(View view) {
        final TextView numberView = (TextView) view.findViewById(R.id.tv_number);
        final TextView patientView = (TextView) view.findViewById(R.id.tv_patient);
        final TextView queueView = (TextView) view.findViewById(R.id.tv_queueNumber);
        final View meView = view.findViewById(R.id.iv_me);
        return new ViewHolderFactory() {
            @Override
            public void bind(Object item) {
                SequenceNumModel row = (SequenceNumModel) item;
                numberView.setText(row.number);
                patientView.setText(row.patientName);
                queueView.setText(row.queueNumber);
                // setGone gets true when patientId is null or differs from row.patientId, and
                // false only on an exact, case-sensitive match. It runs on every bind, so the flag
                // is decided afresh for each item.
                ViewUtils.setGone(meView, patientId == null || !patientId.equals(row.patientId));
            }
        };
    }
}
