/*
 * Shows the doctors available for one clinic label and opens the number list for the doctor the
 * user taps. onCreate sends the patient id and the "gh_haoming" extra to the "Y001008" api. The
 * parser stores the response's "address" in a field and turns "list" into
 * SequenceDoctorChooseModel objects. onLoadFinish fills the tip with the first entry's department
 * name and gives a copy of the list to a StringFactroyAdapter. getLoadingViewId and
 * getContentViewId tell the base class which container is the loading area and which is the list.
 */
package com.lanrelor.rubik.registration;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.lanrelor.rubik.registration.model.SequenceDoctorChooseModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadViewActivity;
import zj.health.patient.adapter.StringFactroyAdapter;
import zj.health.patient.ui.RequestBuilder;
import zj.health.patient.utils.ParseUtil;

@Instrumented
public class SequenceDoctorChooseActivity extends BaseLoadViewActivity
{
    private TextView tipView;
    private ListView listView;
    String address;

    @Override
    public final void onLoadFinish(Object o)
    {
        // The click listener looks rows up in models, not in the adapter's copy. Positions match
        // because pool is filled from models in the same order.
        final ArrayList models = (ArrayList)o;
        // The department name in the tip is read from the first entry, so an empty list leaves
        // the tip as it is.
        if (!models.isEmpty()) {
            tipView.setText(String.format(getString(R.string.sequence_doctor_choose_tip),
                    new Object[] { ((SequenceDoctorChooseModel)models.get(0)).deptName }));
        }
        // pool is a separate ArrayList holding the same model references, so the adapter's list
        // and models are distinct list objects.
        ArrayList pool = new ArrayList();
        pool.addAll(models);
        listView.setAdapter(new StringFactroyAdapter(this, pool));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                CrashTrail.getInstance().onItemClickEnter(view, position, SequenceDoctorChooseActivity.class);
                // Example: tapping position 2 sends models.get(2).doctorCode as "doctorCode", type
                // 0, and the incoming patientId unchanged.
                startActivity(new Intent(SequenceDoctorChooseActivity.this,
                        SequenceNumListActivity.class).putExtra("type", 0).putExtra("doctorCode",
                        ((SequenceDoctorChooseModel)models.get(position)).doctorCode).
                        putExtra("patientId", getIntent().getStringExtra("patientId")));
            }
        });
    }

    @Override
    protected void onCreate(Bundle bundle) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(bundle);
        setContentView(R.layout.layout_sequence_doctor_choose);
        new HeaderView(this).setTitle(R.string.sequence_doctor_choose_title);
        this.listView = ((ListView)findViewById(R.id.list_view));
        this.tipView = ((TextView)findViewById(R.id.tv_tip));

        new RequestBuilder(this, this)
                .api("Y001008")
                .param("patientId", getIntent().getStringExtra("patientId"))
                .param("gh_haoming", getIntent().getStringExtra("gh_haoming"))
                .setParse(new RequestBuilder.RequestParse() {
                    @Override
                    public final Object parse(JSONObject response) {
                        JSONArray list = response.optJSONArray("list");
                        // address is assigned during parsing, as a side effect of the request, not
                        // in onLoadFinish.
                        address = response.optString("address");
                        ArrayList doctors = new ArrayList();
                        ParseUtil.parseList(doctors, list, SequenceDoctorChooseModel.class);
                        return doctors;
                    }
                })
                .request();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    /**
     * Ids handed to the base class: llyt is the loading area and list_view is the content,
     * matching the views looked up in onCreate.
     */
    @Override
    protected final int getLoadingViewId()
    {
        return R.id.llyt;
    }

    @Override
    protected final int getContentViewId()
    {
        return R.id.list_view;
    }
}
