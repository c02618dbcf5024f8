/*
 * Hosts a PossibleSymptomFragment for the body part given in the Intent, with class_name as the
 * title.
 */
package com.lanrelor.rubik.symptom;

import android.os.Bundle;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseFragmentActivity;

/**
 * The symptoms of one body part (extras class_id, class_name).
 */
public class PossibleSymptomListActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_list_fragment);
        new HeaderView(this).setTitle(getIntent().getStringExtra("class_name"));
        // After recreation the fragment manager restores the fragment itself, so it is added only
        // on a first start; a missing class_id falls back to 0.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.list_container,
                    PossibleSymptomFragment.newInstance(getIntent().getLongExtra("class_id", 0))).commit();
        }
    }
}
