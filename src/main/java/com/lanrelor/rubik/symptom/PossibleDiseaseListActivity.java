/*
 * Hosts the possible-disease list fragment and passes it the symptom id and question-option id
 * strings. On a fresh start both come from intent extras. After recreation the saved bundle goes
 * to Bundles.restoreInstanceState, which is mirrored by saveInstanceState in onSaveInstanceState.
 */
package com.lanrelor.rubik.symptom;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.github.frankiesardo.icepick.bundle.Bundles;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseFragmentActivity;

public class PossibleDiseaseListActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_list_fragment);
        new HeaderView(this)
                .setTitle(R.string.symptom_possible_disease)
                .setBackTarget(PossibleSymptomListActivity.class);

        if (savedInstanceState == null) {
            symptomIds = this.getIntent().getStringExtra("symptom_id_list");
            optionIds = this.getIntent().getStringExtra("question_option_id_list");
        } else {
            Bundles.restoreInstanceState(this, savedInstanceState);
        }

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // This runs on every onCreate, so a recreated activity also builds a new fragment from
        // whatever symptomIds and optionIds hold after the restore.
        ft.replace(R.id.list_container, PossiableDiseaseFragment.newInstance(symptomIds, optionIds));
        ft.commit();

    }

    String symptomIds;
    String optionIds;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
    }
}
