/*
 * Fills one row of list_item_book for each booking. createFactory looks up the date, week,
 * department, doctor and status text views once. It returns a binder that closes over those views,
 * so each bind only casts the item and copies five model fields into them.
 */
package com.lanrelor.rubik.registration.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.lanrelor.rubik.registration.R;
import com.lanrelor.rubik.registration.model.ListItemRegisterBookHistoryModel;

import java.util.List;

import zj.health.patient.adapter.FactoryAdapter;

/**
 * The user's bookings: day, department, doctor and state.
 */
public class ListItemBookHistoryAdapter extends FactoryAdapter {

    public ListItemBookHistoryAdapter(Activity activity, List items) {
        super(activity, items);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.list_item_book;
    }

    @Override
    protected ViewHolderFactory createFactory(View view) {
        final TextView dateView = (TextView) view.findViewById(R.id.date);
        final TextView weekView = (TextView) view.findViewById(R.id.week);
        final TextView deptView = (TextView) view.findViewById(R.id.dep_name);
        final TextView doctorView = (TextView) view.findViewById(R.id.doc_name);
        final TextView statusView = (TextView) view.findViewById(R.id.status);
        return new ViewHolderFactory() {
            @Override
            public void bind(Object item) {
                // Every item handed to this adapter must be a ListItemRegisterBookHistoryModel;
                // any other type throws ClassCastException on this cast.
                ListItemRegisterBookHistoryModel book = (ListItemRegisterBookHistoryModel) item;
                // All five views are set on every bind, so a view bound before never keeps text
                // from an earlier booking. The model's strings are shown as they are, with no
                // formatting here.
                dateView.setText(book.date);
                weekView.setText(book.week);
                deptView.setText(book.deptName);
                doctorView.setText(book.doctorName);
                statusView.setText(book.status);
            }
        };
    }
}
