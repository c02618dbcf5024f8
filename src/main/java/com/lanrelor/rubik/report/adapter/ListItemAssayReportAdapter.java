/*
 * Lists a patient's lab reports, each row showing the report name and the time it was sent. Both
 * text views are found once in createFactory and captured by the binder.
 */
package com.lanrelor.rubik.report.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanrelor.rubik.report.R;
import com.lanrelor.rubik.report.model.PhysicalMircoAssayModel;

import java.util.List;

import zj.health.patient.BK;
import zj.health.patient.adapter.FactoryAdapter;

/**
 * A patient's lab reports: name and time sent.
 */
public class ListItemAssayReportAdapter extends FactoryAdapter {

    public ListItemAssayReportAdapter(Context context, List<?> data) {
        super(context, data);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.list_item_report_2;
    }

    @Override
    protected FactoryAdapter.ViewHolderFactory createFactory(View view) {
        final TextView name = BK.findById(view, R.id.tv_dept);
        final TextView time = BK.findById(view, R.id.tv_time);
        return new FactoryAdapter.ViewHolderFactory() {
            @Override
            public void bind(Object item) {
                // The item is cast separately for each field; every item must be a
                // PhysicalMircoAssayModel.
                name.setText(((PhysicalMircoAssayModel) item).name);
                time.setText(((PhysicalMircoAssayModel) item).sendTime);
            }
        };
    }
}
