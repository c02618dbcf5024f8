/*
 * Displays the medicine search results it receives in the "list" intent extra. It makes no request
 * of its own: onCreate reads the list once and binds it to a ListView through
 * ListItemMedicineSearchAdapter.
 */
package com.lanrelor.rubik.user;

import android.os.Bundle;
import android.widget.ListView;

import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.rubik.user.adapter.ListItemMedicineSearchAdapter;

import java.util.ArrayList;

import zj.health.patient.BK;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseActivity;

@Instrumented
public class MedicineSearchResultActivity extends BaseActivity {

    /**
     * Raw-typed, it holds whatever the "list" extra carried, or null when the extra is absent, and
     * the adapter receives it as is.
     */
    private ArrayList medicineList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_medicine_search_result);

        new HeaderView(this).setTitle(R.string.medicine_search_result_title);

        medicineList = getIntent().getParcelableArrayListExtra("list");

        ListView listView = BK.findById(this, R.id.list_view);
        listView.setAdapter(new ListItemMedicineSearchAdapter(this, medicineList));

        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
    }
}
