/*
 * Shows the details of one lab report, which arrives as the serialized "report" extra on a fresh
 * start. After the activity is recreated, `Bundles` restores state saved in `onSaveInstanceState`
 * instead. Header rows list the code, auditor, send time and audit time. Assay items and micro
 * items both fill the same item list, each with its own adapter. Micro items are handled after
 * assay items.
 */
package com.lanrelor.rubik.report;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.rubik.report.adapter.ListItemAssayItemAdapter;
import com.lanrelor.rubik.report.adapter.ListItemReportAssayMircoAdapter;
import com.lanrelor.rubik.report.model.PhysicalMircoAssayModel;
import com.pelvofen.widget.LinearListView;

import java.util.ArrayList;
import java.util.List;

import zj.health.patient.BK;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseActivity;
import zj.health.patient.adapter.DetailKeyValueAdapter;
import zj.health.patient.model.KeyValueModel;

public class ReportAssayActivity extends BaseActivity {

    PhysicalMircoAssayModel report;
    LinearListView infoListView;
    LinearListView itemListView;
    LinearLayout signInfo, listTitles;
    RelativeLayout sensitivityHints;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_physical_assay);

        if (savedInstanceState == null) {
            Intent i = getIntent();
            if (i != null) {
                // The extra is cast straight to PhysicalMircoAssayModel, so it must have been
                // stored as that type.
                report = (PhysicalMircoAssayModel) i.getExtras().getSerializable("report");
            }
        } else {
            Bundles.restoreInstanceState(this, savedInstanceState);
        }

        new HeaderView(this).setTitle(R.string.report_jyd_detail);
        infoListView = BK.findById(this, R.id.report_report_jy_info);
        itemListView = BK.findById(this, R.id.report_report_jy_list_item);
        signInfo = BK.findById(this, R.id.sign_info);
        listTitles = BK.findById(this, R.id.list_titles);
        sensitivityHints = BK.findById(this, R.id.sensitivity_hints);

        // With no report, only the header title and the empty views are shown.
        if (report != null) {
            List<KeyValueModel> labels = new ArrayList<KeyValueModel>();
            labels.add(new KeyValueModel(getString(R.string.report_code), report.reportCode));
            labels.add(new KeyValueModel(getString(R.string.report_audit_name), report.auditName));
            labels.add(new KeyValueModel(getString(R.string.report_send_time), report.sendTime));
            labels.add(new KeyValueModel(getString(R.string.report_audit_time), report.auditTime));
            infoListView.setAdapter(new DetailKeyValueAdapter(this, labels));

            if (report.assayItems != null) {
                itemListView.setAdapter(new ListItemAssayItemAdapter(this, report.assayItems));

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                DisplayMetrics metrice = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrice);
                float scale = metrice.density;

                // Converts 10 dp to pixels, and the +0.5 rounds to the nearest pixel. For example,
                // density 1.5 gives 10*1.5+0.5 = 15.5, which becomes 15 px, and density 2.0 gives
                // 20 px.
                lp.leftMargin = (int) (10 * scale + 0.5);
                lp.rightMargin = (int) (10 * scale + 0.5);

                itemListView.setLayoutParams(lp);

                // Assay reports hide the sensitivity hints, so the hints stay visible only when
                // there are no assay items.
                sensitivityHints.setVisibility(View.GONE);
            }

            // Because this runs after the assay block, when both lists are present the micro
            // adapter replaces the assay adapter. The 10 dp side margins already applied stay in
            // place.
            if (report.microItems != null) {
                signInfo.setVisibility(View.GONE);
                listTitles.setVisibility(View.GONE);
                itemListView.setAdapter(new ListItemReportAssayMircoAdapter(this, report.microItems));
            }


        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
    }

}
