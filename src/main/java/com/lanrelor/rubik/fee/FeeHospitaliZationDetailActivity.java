/*
 * Shows one hospitalization record and its fee details. onCreate takes a serialized
 * HospitaliZationListModel from the "report" extra and fills the date range, patient id, name, sex
 * and department lines from it. It then starts a FeeHospitalZationDetailTask keyed by the record's
 * patientId and visitId, with the task's loading dialog shown. The list view, adapter and total
 * fields are public, so code outside this class can reach them. ItemExpandListener uses the
 * activity's adapter to redraw rows after toggling an item.
 */
package com.lanrelor.rubik.fee;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.rubik.fee.adapter.ListItemFeeHospitalZationDetailAdapter;
import com.lanrelor.rubik.fee.model.HospitaliZationListModel;
import com.lanrelor.rubik.fee.model.HospitaliZationlistitemModel;
import com.lanrelor.rubik.fee.task.FeeHospitalZationDetailTask;
import com.pelvofen.widget.LinearListView;
import com.pelvofen.widget.LinearListView.OnItemClickListener;

import zj.health.patient.BK;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseActivity;

@Instrumented
public class FeeHospitaliZationDetailActivity extends BaseActivity {
    public LinearListView detailListView;
    TextView dateText;
    TextView noText;
    HospitaliZationListModel report;
    public ListItemFeeHospitalZationDetailAdapter adapter;
    TextView nameText;
    TextView sexText;
    TextView deptText;
    public TextView totalText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_fee_hospitalzation);
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            if (intent != null) {
                // The extra is cast straight to HospitaliZationListModel, so the sender must put
                // exactly that type under "report".
                report = (HospitaliZationListModel) intent.getExtras().getSerializable("report");
            }
        } else {
            Bundles.restoreInstanceState(this, savedInstanceState);
        }
        new HeaderView(this).setTitle(R.string.fee_hospitalzation_detail_title);
        detailListView = BK.findById(this, R.id.fee_detail_list_item);
        dateText = BK.findById(this, R.id.date);
        noText = BK.findById(this, R.id.no);
        nameText = BK.findById(this, R.id.name);
        sexText = BK.findById(this, R.id.sex);
        deptText = BK.findById(this, R.id.dept);
        totalText = BK.findById(this, R.id.fee_detail_patient_total);
        if (report != null) {
            // Each timestamp is cut to its first ten characters, and the two parts are joined with
            // "--". Both strings need at least ten characters, or substring throws
            // StringIndexOutOfBoundsException.
            dateText.setText(report.admissionDateTime.substring(0, 10)+"--"+report.dischargeDateTime.substring(0, 10));
            // Each header line is a string-resource label followed directly by the model value,
            // with no separator added in code.
            noText.setText(getString(R.string.fee_detail_item_8)+report.patientId);
            nameText.setText(getString(R.string.fee_detail_item_2)+report.name);
            sexText.setText(getString(R.string.fee_detail_item_3)+report.sex);
            deptText.setText(getString(R.string.fee_detail_item_9)+report.deptAdmissionTo);
        }
        // The activity is passed twice to the task's constructor. Both parameters are added before
        // start() is called, and the loading dialog is shown right after the request starts.
        FeeHospitalZationDetailTask task = new FeeHospitalZationDetailTask(this, this);
        task.request.addParam("patientId", report.patientId);
        task.request.addParam("visitId", report.visitId);
        task.request.start();
        task.loadingDialog.show();
		ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
		Bundles.saveInstanceState(this, outState);
    }

    /**
     * The class is a static nested listener that holds explicit references to the activity and the
     * record, so it carries no implicit outer-instance reference.
     */
    public static class ItemExpandListener implements OnItemClickListener
    {
        /**
         * The activity's adapter field must already be assigned when a click arrives, because
         * onItemClick dereferences it.
         */
        final FeeHospitaliZationDetailActivity activity;
        final HospitaliZationListModel model;

        public ItemExpandListener(FeeHospitaliZationDetailActivity activity, HospitaliZationListModel model)
        {
            this.activity = activity;
            this.model = model;
        }

        // Toggles the clicked item's flag and refreshes the list.
        @Override
        public final void onItemClick(LinearListView listView, int position)
        {
            // The row position indexes model.items directly, so the list view's rows must be in
            // the same order as that list.
            HospitaliZationlistitemModel item = (HospitaliZationlistitemModel)this.model.items.get(position);
            // Both branches notify the adapter; only the new flag value differs. For example, a
            // row with expanded true becomes false and is redrawn collapsed.
            if (item.expanded)
            {
                item.expanded = false;
                this.activity.adapter.notifyDataSetChanged();
                return;
            }
            item.expanded = true;
            this.activity.adapter.notifyDataSetChanged();
        }
    }
}
