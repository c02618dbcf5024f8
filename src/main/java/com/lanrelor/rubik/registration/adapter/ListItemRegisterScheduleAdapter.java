/*
 * Lists doctors' sessions for a day with name, position, half-day description and how many places
 * remain. Unlike the slot adapter, it computes the remaining count itself from two numeric strings
 * on each item.
 */
package com.lanrelor.rubik.registration.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.lanrelor.rubik.registration.R;
import com.lanrelor.rubik.registration.model.ListItemRegisterDoctorModel;

import java.util.ArrayList;

import zj.health.patient.adapter.FactoryAdapter;

/**
 * The doctors' sessions of a day: name, title, half-day and the places left, or that it is full.
 */
public class ListItemRegisterScheduleAdapter extends FactoryAdapter {

    public ListItemRegisterScheduleAdapter(Activity activity, ArrayList items) {
        super(activity, items);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.list_item_register_doctors;
    }

    @Override
    protected ViewHolderFactory createFactory(final View view) {
        final TextView nameView = (TextView) view.findViewById(R.id.doctor_name);
        final TextView positionView = (TextView) view.findViewById(R.id.doctor_position);
        final TextView timeView = (TextView) view.findViewById(R.id.am_pm);
        final TextView stateView = (TextView) view.findViewById(R.id.schedule_state);
        return new ViewHolderFactory() {
            @Override
            public void bind(Object item) {
                ListItemRegisterDoctorModel doctor = (ListItemRegisterDoctorModel) item;
                nameView.setText(doctor.doctorName);
                positionView.setText(doctor.doctorPosition);
                timeView.setText(doctor.timeDesc);
                // Places left are derived on each bind. For example, totalCount "20" and usedCount
                // "15" give 5. Both strings must parse as integers: an empty or non-numeric count
                // makes parseInt throw NumberFormatException.
                int left = Integer.parseInt(doctor.totalCount) - Integer.parseInt(doctor.usedCount);
                // Only left == 0 shows register_full; any other int, such as 5, becomes the format
                // argument of register_left.
                stateView.setText(left == 0 ? view.getContext().getString(R.string.register_full)
                        : view.getContext().getString(R.string.register_left, left));
            }
        };
    }
}
