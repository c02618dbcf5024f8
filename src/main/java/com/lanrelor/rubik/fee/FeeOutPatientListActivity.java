/*
 * Shows the outpatient fee list for one patient. On a fresh launch, onCreate takes the patient
 * name and code from the launching Intent and shows the code in the top tip area. It then hosts a
 * FeeOutPatientListFragment built from both values in the list container. On recreation the Intent
 * is skipped and Bundles.restoreInstanceState is used, matching the save in onSaveInstanceState.
 */
package com.lanrelor.rubik.fee;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.github.frankiesardo.icepick.bundle.Bundles;

import zj.health.patient.BK;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseFragmentActivity;

@Instrumented
public class FeeOutPatientListActivity extends BaseFragmentActivity {
    private RelativeLayout topTipLayout;
    private TextView nameText;
    private TextView medicardText;
    String patientName;
    String patientCode;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
   		// The trace wraps all of onCreate and ends only after the fragment commit.
   		ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_fee_outpatient_fragment);

        // A null bundle marks a fresh launch. getExtras() is used without a null check, so the
        // Intent must carry extras.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            if (intent != null) {
                patientName = intent.getExtras().getString("patientName");
                patientCode = intent.getExtras().getString("patientCode");
            }
        } else {
            Bundles.restoreInstanceState(this, savedInstanceState);
        }

        new HeaderView(this).setTitle(R.string.fee_outpatient_title);
        topTipLayout = BK.findById(this, R.id.top_tip);
        nameText = BK.findById(this, R.id.name);
        medicardText = BK.findById(this, R.id.medicard);
        // Only the code is shown; nameText is found here but not filled in.
        medicardText.setText(patientCode);
        FeeOutPatientListFragment fragment = FeeOutPatientListFragment.newInstance(patientName, patientCode);
        // replace discards any fragment already in list_container, so only one list is shown.
        getSupportFragmentManager().beginTransaction().replace(R.id.list_container, fragment).commit();
		ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
    }

}
