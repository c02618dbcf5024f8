/*
 * Turns FeeOutPatientListModel entries into outpatient visit rows that show department, visit
 * date, patient name, sex and charge type. The base FactoryAdapter gets the row layout from
 * getLayoutResId and gets a ViewHolder through createFactory. The holder finds its five text views
 * in its constructor and fills them in bind.
 */
package com.lanrelor.rubik.fee.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanrelor.rubik.fee.R;
import com.lanrelor.rubik.fee.model.FeeOutPatientListModel;

import java.util.List;

import zj.health.patient.BK;
import zj.health.patient.adapter.FactoryAdapter;

public class ListItemFeeOutPatientAdapter extends FactoryAdapter {
    public String title;

    public ListItemFeeOutPatientAdapter(Context context, List<?> list) {
        super(context, list);
    }

    @Override
    protected final FactoryAdapter.ViewHolderFactory createFactory(View view) {
        return new ViewHolder(this, view);
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.list_item_fee_outpatient;
    }

    static class ViewHolder implements ViewHolderFactory {
        final ListItemFeeOutPatientAdapter adapter;
        TextView deptText;
        TextView dateText;
        TextView nameText;
        TextView sexText;
        TextView typeText;

        @Override
        public final void bind(Object object) {
            FeeOutPatientListModel item = (FeeOutPatientListModel) object;
            // Department, name, sex and charge type each appear after a fixed label, with the
            // value appended in its string form, while the date has no label.
            deptText.setText("科室： " + item.visitDept);
            nameText.setText("患者姓名： " + item.name);
            // Only the first ten characters of the registration date are kept, and substring
            // throws if the value is shorter than ten characters.
            dateText.setText(item.registeringDate.substring(0, 10));
            sexText.setText("患者性别：" + item.sex);
            typeText.setText("患者类型： " + item.chargeType);

        }

        public ViewHolder(ListItemFeeOutPatientAdapter adapter, View view) {
            this.adapter = adapter;
            deptText = BK.findById(view, R.id.fee_outpatient_dept);
            dateText = BK.findById(view, R.id.fee_outpatient_date);
            nameText = BK.findById(view, R.id.fee_outpatient_name);
            sexText = BK.findById(view, R.id.fee_outpatient_sex);
            typeText = BK.findById(view, R.id.fee_outpatient_type);
        }
    }
}
