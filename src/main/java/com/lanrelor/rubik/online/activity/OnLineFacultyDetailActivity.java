/*
 * Shows one department's name and description and opens the doctor list for that department. The
 * department model comes from the "dayItem" extra on a fresh launch, or from the saved bundle
 * through Bundles on recreation. The header and description are filled from it right away. The ask
 * button sends its id to DoctorListActivity as "faculty_id".
 */
package com.lanrelor.rubik.online.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.expertonline.R;
import com.lanrelor.rubik.online.model.OnlineFacultyListItemModel;
import com.pelvofen.analytics.Analytics;

import zj.health.patient.BK;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadingActivity;

/**
 * 点名提问——科室详情
 */
@Instrumented
public class OnLineFacultyDetailActivity extends BaseLoadingActivity {

    TextView facultyInfo;
    Button askDoctorButton;

    /**
     * Department shown here; read for the title, the description and the click handler's id.
     */
    OnlineFacultyListItemModel faculty;

    /**
     * Empty because this screen starts no loading request of its own.
     */
    @Override
    public final void onLoadFinish(Object response) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // Content is set before the view lookups below, which search the inflated layout.
        setContentView(R.layout.layout_ask_online_faculty_detail);
        facultyInfo = BK.findById(this, R.id.faculty_info);
        askDoctorButton = BK.findById(this, R.id.ask_doctor);
        if (savedInstanceState == null) {
            faculty = (OnlineFacultyListItemModel) getIntent().getSerializableExtra("dayItem");
        } else {
            Bundles.restoreInstanceState(this, savedInstanceState);
        }
        HeaderView header = new HeaderView(this);
        // faculty is dereferenced directly here, so onCreate relies on it being set by one of the
        // two branches above.
        header.setTitle(faculty.name);
        facultyInfo.setText(faculty.description);

        askDoctorButton.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, OnLineFacultyDetailActivity.class);
                Intent intent = new Intent(OnLineFacultyDetailActivity.this, DoctorListActivity.class);
                // Only the department id is forwarded; the doctor list screen gets nothing else
                // from this one.
                intent.putExtra("faculty_id", faculty.id);
                startActivity(intent);
            }
        });

        Analytics.onEvent(this, this);
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
    }
}
