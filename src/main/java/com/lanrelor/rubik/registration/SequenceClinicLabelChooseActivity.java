/*
 * Lists the clinic labels available to a patient and passes the chosen label on to the next step.
 * onCreate reads "type" (default 0) and "patientId" from the intent, then sends the patient id to
 * the "Y001011" api. The parser turns the response's "list" array into
 * SequenceClinicLabelChooseModel objects, and onLoadFinish expects an ArrayList of those models.
 * The type read at creation picks the destination for a tapped row, and the patient id is
 * forwarded unchanged in both cases.
 */
package com.lanrelor.rubik.registration;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.lanrelor.rubik.registration.adapter.ListItemSequenceClinicLabelChooseAdapter;
import com.lanrelor.rubik.registration.model.SequenceClinicLabelChooseModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadingActivity;
import zj.health.patient.ui.RequestBuilder;
import zj.health.patient.ui.RequestBuilder.RequestParse;
import zj.health.patient.utils.ParseUtil;

@Instrumented
public class SequenceClinicLabelChooseActivity extends BaseLoadingActivity {
    private ListView listView;
    int type;

    @Override
    public final void onLoadFinish(Object o) {
        // models is captured final so the click listener can index it by the tapped position. A
        // null result sets no adapter, so the list shows the empty view that onCreate attached.
        final ArrayList models = (ArrayList) o;
        if (models != null) {
            listView.setAdapter(new ListItemSequenceClinicLabelChooseAdapter(this, models));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView parent, View view, int position, long id) {
                    CrashTrail.getInstance().onItemClickEnter(view, position, SequenceClinicLabelChooseActivity.class);
                    // Example: with type 0, tapping a row opens SequenceDoctorChooseActivity with
                    // gh_haoming set to that row's clinicLabel. With type 1 or any other value, it
                    // opens SequenceNumListActivity with type 1 and the same two extras. The
                    // return keeps the first case from also starting the second screen.
                    if (type == 0) {
                        startActivity(new Intent(SequenceClinicLabelChooseActivity.this, SequenceDoctorChooseActivity.class).putExtra("patientId", getIntent().getStringExtra("patientId")).putExtra("gh_haoming", ((SequenceClinicLabelChooseModel) models.get(position)).clinicLabel));
                        return;
                    }
                    startActivity(new Intent(SequenceClinicLabelChooseActivity.this, SequenceNumListActivity.class).putExtra("type", 1).putExtra("patientId", getIntent().getStringExtra("patientId")).putExtra("gh_haoming", ((SequenceClinicLabelChooseModel) models.get(position)).clinicLabel));
                }
            });
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_sequence_clinic_label_choose);
        new HeaderView(this).setTitle(R.string.sequence_clinic_label_choose_title);
        type = getIntent().getIntExtra("type", 0);
        listView = (ListView) findViewById(R.id.list_view);
        // The empty view is attached before the request starts, so whenever the list has no items
        // the placeholder is shown.
        listView.setEmptyView(findViewById(R.id.empty));
        new RequestBuilder(this, this).api("Y001011").param("patientId", getIntent().getStringExtra("patientId")).setParse(new RequestParse() {
            @Override
            public final Object parse(JSONObject o) {
                JSONArray ja = o.optJSONArray("list");
                ArrayList models = new ArrayList();
                // The list built here is returned as the parse result, and its item type matches
                // the cast used in onLoadFinish.
                ParseUtil.parseList(models, ja, SequenceClinicLabelChooseModel.class);
                return models;
            }
        }).request();
        ActivityInfo.endTraceActivity(getClass().getName());
    }
}
