/*
 * Shows each time slot of a session with its clinic time and a state text. The state text is built
 * from string resources, using the row view's context captured as the final parameter.
 */
package com.lanrelor.rubik.registration.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.lanrelor.rubik.registration.R;
import com.lanrelor.rubik.registration.model.DoctorScheduleTimePair;

import java.util.ArrayList;

import zj.health.patient.adapter.FactoryAdapter;

/**
 * The time slots of a session: the time and the places left, or that it is full.
 */
public class ListItemRegisterDoctorShceduleAdapter extends FactoryAdapter {

    public ListItemRegisterDoctorShceduleAdapter(Activity activity, ArrayList items) {
        super(activity, items);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.list_item_register_doctor_schedule;
    }

    @Override
    protected ViewHolderFactory createFactory(final View view) {
        final TextView timeView = (TextView) view.findViewById(R.id.register_list_time);
        final TextView stateView = (TextView) view.findViewById(R.id.register_list_type);
        return new ViewHolderFactory() {
            @Override
            public void bind(Object item) {
                DoctorScheduleTimePair slot = (DoctorScheduleTimePair) item;
                timeView.setText(slot.clinicTime);
                // Only the exact string "0" selects register_full. Any other value, for example
                // "3", is passed unparsed as the format argument of register_left, so the row
                // shows that string as the places left.
                stateView.setText("0".equals(slot.canRegisterNum) ? view.getContext().getString(R.string.register_full)
                        : view.getContext().getString(R.string.register_left, slot.canRegisterNum));
            }
        };
    }
}
