/*
 * Lists the bookable days, one row of list_item_register_scheduling per ListItemRegisterDay. The
 * row shows the date and the day of the week. The two text views are found once per row view and
 * captured by the returned binder.
 */
package com.lanrelor.rubik.registration.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.lanrelor.rubik.registration.R;
import com.lanrelor.rubik.registration.model.ListItemRegisterDay;

import java.util.ArrayList;

import zj.health.patient.adapter.FactoryAdapter;

/**
 * The bookable days: the date and its day of the week.
 */
public class ListItemRegisterDayAdapter extends FactoryAdapter {

    public ListItemRegisterDayAdapter(Activity activity, ArrayList items) {
        super(activity, items);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.list_item_register_scheduling;
    }

    @Override
    protected ViewHolderFactory createFactory(View view) {
        final TextView dateView = (TextView) view.findViewById(R.id.date);
        final TextView weekView = (TextView) view.findViewById(R.id.day_in_week);
        return new ViewHolderFactory() {
            @Override
            public void bind(Object item) {
                // The cast requires every item to be a ListItemRegisterDay. Date and week are
                // separate model strings copied unchanged, so the adapter does not work out the
                // weekday from the date.
                ListItemRegisterDay day = (ListItemRegisterDay) item;
                dateView.setText(day.date);
                weekView.setText(day.week);
            }
        };
    }
}
