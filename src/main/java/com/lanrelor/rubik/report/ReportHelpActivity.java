/*
 * Shows one title and one help text, both chosen by the same index into two string arrays.
 */
package com.lanrelor.rubik.report;

import android.os.Bundle;
import android.widget.TextView;

import zj.health.patient.BK;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseActivity;

/**
 * Where to find the code a search asks for; extra type: 0 the lab report's barcode, 1..4 the
 * places an examination's number is printed.
 */
public class ReportHelpActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_report_help);
        // A missing extra gives type 0. The value must be a valid index into both
        // report_help_titles and report_help_texts, or the array lookup throws
        // ArrayIndexOutOfBoundsException.
        int type = getIntent().getIntExtra("type", 0);
        new HeaderView(this).setTitle(getResources().getStringArray(R.array.report_help_titles)[type]);
        ((TextView) BK.findById(this, R.id.help_text)).setText(getResources().getStringArray(R.array.report_help_texts)[type]);
    }
}
