/*
 * Lists examination reports, each row showing what was examined, when, and the result. The three
 * text views are found once and reused by the binder.
 */
package com.lanrelor.rubik.report.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanrelor.rubik.report.R;
import com.lanrelor.rubik.report.model.PhysicalExaminationModel;

import java.util.List;

import zj.health.patient.BK;
import zj.health.patient.adapter.FactoryAdapter;

/**
 * A patient's examination reports: what was examined, when, and what was found.
 */
public class ListItemExaminationAdapter extends FactoryAdapter {

    public ListItemExaminationAdapter(Context context, List<?> data) {
        super(context, data);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.list_item_examination;
    }

    @Override
    protected FactoryAdapter.ViewHolderFactory createFactory(View view) {
        final TextView name = BK.findById(view, R.id.tv_dept);
        final TextView time = BK.findById(view, R.id.tv_time);
        final TextView result = BK.findById(view, R.id.tv_result);
        return new FactoryAdapter.ViewHolderFactory() {
            @Override
            public void bind(Object item) {
                // Items must be PhysicalExaminationModel for this cast. Name, checkTime and result
                // are copied as given, and all three views are set on each bind.
                PhysicalExaminationModel model = (PhysicalExaminationModel) item;
                name.setText(model.name);
                time.setText(model.checkTime);
                result.setText(model.result);
            }
        };
    }
}
