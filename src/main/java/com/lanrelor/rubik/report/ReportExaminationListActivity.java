/*
 * Shows the patient's name and barcode from the intent extras in a header. It puts a
 * ReportExaminationListFragment built from the same values into list_container; the fragment loads
 * and lists the reports.
 */
package com.lanrelor.rubik.report;

import android.os.Bundle;
import android.widget.TextView;

import zj.health.patient.BK;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseFragmentActivity;

/**
 * The examination reports of the patient named in the extras patientName and patientCode (the barcode).
 */
public class ReportExaminationListActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_report_patient_list);
        new HeaderView(this).setTitle(R.string.report_examination_list_title);
        String name = getIntent().getStringExtra("patientName");
        String code = getIntent().getStringExtra("patientCode");
        ((TextView) BK.findById(this, R.id.name)).setText(name);
        ((TextView) BK.findById(this, R.id.medicard)).setText(code);
        // The fragment is added only on first creation, since after recreation the fragment
        // manager brings back the existing one. The two header texts are set from the intent on
        // every creation.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.list_container, ReportExaminationListFragment.newInstance(name, code)).commit();
        }
    }
}
