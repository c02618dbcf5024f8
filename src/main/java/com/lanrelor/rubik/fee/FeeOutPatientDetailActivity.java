/*
 * Shows one outpatient visit and its fee details. onCreate reads a serialized
 * FeeOutPatientListModel from the "report" extra and fills the patient id, name and sex lines. It
 * also fills a charge-type line and a visit-date line whose first five characters are colored
 * black. It then starts a FeeOutPatientDetailTask keyed by patient id, visit number and
 * registering date, and shows the task's loading dialog.
 */
package com.lanrelor.rubik.fee;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.rubik.fee.adapter.ListItemFeeOutPatientDetailAdapter;
import com.lanrelor.rubik.fee.model.FeeOutPatientListModel;
import com.lanrelor.rubik.fee.task.FeeOutPatientDetailTask;
import com.pelvofen.widget.LinearListView;

import zj.health.patient.BK;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseActivity;

@Instrumented
public class FeeOutPatientDetailActivity extends BaseActivity {
    public LinearListView detailListView;
    TextView dateText;
    FeeOutPatientListModel report;
    public ListItemFeeOutPatientDetailAdapter adapter;
    TextView typeText;
    TextView patientIdText;
    TextView patientNameText;
    TextView sexText;
    public TextView totalText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_fee_outpatient);
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            if (intent != null) {
                // The cast requires the sender to put a FeeOutPatientListModel under "report";
                // FeeOutPatientListFragment does so when a row is tapped.
                report = (FeeOutPatientListModel) intent.getExtras().getSerializable("report");
            }
        } else {
            Bundles.restoreInstanceState(this, savedInstanceState);
        }
        new HeaderView(this).setTitle(R.string.fee_outpatient_detail_title);
        detailListView = BK.findById(this, R.id.fee_detail_list_item);
        patientIdText = BK.findById(this, R.id.fee_detail_patient_id);
        patientNameText = BK.findById(this, R.id.fee_detail_patient_name);
        sexText = BK.findById(this, R.id.fee_detail_patient_sex);
        dateText = BK.findById(this, R.id.fee_detail_patient_date);
        typeText = BK.findById(this, R.id.fee_detail_patient_type);
        totalText = BK.findById(this, R.id.fee_detail_patient_total);
        if (report != null) {
            patientIdText.setText(getString(R.string.fee_detail_item_1) + report.patientId);
            patientNameText.setText(getString(R.string.fee_detail_item_2) + report.name);
            sexText.setText(getString(R.string.fee_detail_item_3) + report.sex);

            // The label and the charge type are joined into one builder so that part of the text
            // can be colored separately from the rest.
            SpannableStringBuilder typestyle = new SpannableStringBuilder(
                    getString(R.string.fee_detail_item_6) + report.chargeType);
            // This colors characters 0 to 4 black and leaves the rest in the view's own color.
            // setSpan throws if the joined text is shorter than five characters.
            typestyle.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 5,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Only the first ten characters of registeringDate are shown, so the string needs at
            // least ten characters or substring throws.
            SpannableStringBuilder datestyle = new SpannableStringBuilder(getString(R.string.fee_detail_item_4)+report.registeringDate.substring(0,10));
            datestyle.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 5,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            dateText.setText(datestyle);
            typeText.setText(typestyle);
        }
        // The displayed date is shortened, but the registeringDate parameter below sends the full,
        // uncut value.
        FeeOutPatientDetailTask task = new FeeOutPatientDetailTask(this, this);
        task.request.addParam("patientId", report.patientId);
        task.request.addParam("visitNo", report.visitNo);
        task.request.addParam("registeringDate", report.registeringDate);
        task.request.start();
        task.loadingDialog.show();
		ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
		Bundles.saveInstanceState(this, outState);
    }
}
