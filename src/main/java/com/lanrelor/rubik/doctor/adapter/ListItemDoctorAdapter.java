/*
 * Binds ListItemDoctor rows to the list_item_doctor layout. The factory finds the name and title
 * views once for each row view, then fills them for whichever doctor that row shows.
 */
package com.lanrelor.rubik.doctor.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanrelor.rubik.doctor.R;
import com.lanrelor.rubik.doctor.model.ListItemDoctor;

import java.util.List;

import zj.health.patient.BK;
import zj.health.patient.adapter.FactoryAdapter;

/**
 * Doctor rows: name and professional title.
 */
public class ListItemDoctorAdapter extends FactoryAdapter {

    public ListItemDoctorAdapter(Context context, List items) {
        super(context, items);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.list_item_doctor;
    }

    @Override
    protected ViewHolderFactory createFactory(View view) {
        // Looking the views up here, once per row view, leaves each bind with just two setText
        // calls.
        final TextView name = BK.findById(view, R.id.doctor_name);
        final TextView title = BK.findById(view, R.id.doctor_title);
        // Each item is cast to ListItemDoctor, so the list must hold only doctors.
        return item -> {
            name.setText(((ListItemDoctor) item).name);
            title.setText(((ListItemDoctor) item).title);
        };
    }
}
