/*
 * Lists a patient's visits so one can be chosen. Each row of
 * list_item_sequence_clinic_label_choose shows the clinic label, visit department, patient name
 * and visit date. The four views are found once and captured by the binder.
 */
package com.lanrelor.rubik.registration.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.lanrelor.rubik.registration.R;
import com.lanrelor.rubik.registration.model.SequenceClinicLabelChooseModel;

import java.util.ArrayList;

import zj.health.patient.adapter.FactoryAdapter;

/**
 * The patient's visits: clinic label, department, patient and date.
 */
public class ListItemSequenceClinicLabelChooseAdapter extends FactoryAdapter {

    public ListItemSequenceClinicLabelChooseAdapter(Activity activity, ArrayList items) {
        super(activity, items);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.list_item_sequence_clinic_label_choose;
    }

    @Override
    protected ViewHolderFactory createFactory(View view) {
        final TextView labelView = (TextView) view.findViewById(R.id.tv_title);
        final TextView deptView = (TextView) view.findViewById(R.id.tv_department);
        final TextView patientView = (TextView) view.findViewById(R.id.tv_patient);
        final TextView dateView = (TextView) view.findViewById(R.id.tv_time);
        return new ViewHolderFactory() {
            @Override
            public void bind(Object item) {
                // Every item must be a SequenceClinicLabelChooseModel for this cast to succeed.
                // The four fields are copied as plain strings, and all four views are set on each
                // bind.
                SequenceClinicLabelChooseModel visit = (SequenceClinicLabelChooseModel) item;
                labelView.setText(visit.clinicLabel);
                deptView.setText(visit.visitDept);
                patientView.setText(visit.name);
                dateView.setText(visit.visitDate);
            }
        };
    }
}
