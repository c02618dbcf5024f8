/*
 * Loads and shows a waiting queue for a patient. The type and patientId come from the intent. Type
 * 0 calls API "Y001010" with a doctorCode, and any other type calls "Y001009" with gh_haoming and
 * patientId. Both parse callbacks turn the response's "list" array into SequenceNumModel objects
 * and store doctorName from the first raw entry. onLoadFinish later reads that shared doctorName
 * field to build the tip above the list, so the parse must run before onLoadFinish.
 */
package com.lanrelor.rubik.registration;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.lanrelor.rubik.registration.adapter.ListItemSequenceNumAdapter;
import com.lanrelor.rubik.registration.model.SequenceNumModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import zj.health.patient.BK;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadingActivity;
import zj.health.patient.ui.RequestBuilder;
import zj.health.patient.utils.ParseUtil;

/**
 * 应该是用来取候诊号的
 * */
@Instrumented
public class SequenceNumListActivity extends BaseLoadingActivity {

    /**
     * 0 when the intent carries no "type" extra, which selects the doctorCode request.
     */
    private int sequenceType;

    private String patientId;

    private ListView listView;
    /**
     * Set inside the parse callbacks. It stays unset when the list is empty, but onLoadFinish
     * returns before using it in that case.
     */
    String doctorName;
    private TextView tipView;

	@Override
    protected void onCreate( Bundle savedInstanceState ) {
        ActivityInfo.startTraceActivity(getClass().getName());
		super.onCreate( savedInstanceState );
		setContentView( R.layout.layout_sequence_num_list );
        new HeaderView( this ).setTitle( "候诊队列" );
        sequenceType = getIntent().getIntExtra( "type", 0 );
        patientId = getIntent().getStringExtra( "patientId" );

        tipView = BK.findById( this, R.id.tv_doctor );

        listView = BK.findById( this, R.id.list_view );
        // The empty view shows until an adapter with items is set, which is also what the user
        // sees when a load returns nothing.
        listView.setEmptyView( findViewById(R.id.empty) );
        if ( sequenceType == 0 ) {
            new RequestBuilder(this , this).api("Y001010").param("doctorCode", getIntent().getStringExtra("doctorCode"))
                    .setParse(new RequestBuilder.RequestParse() {
                        @Override
                        public Object parse(JSONObject jsonObject) {
                            JSONArray array = jsonObject.optJSONArray("list");
                            ArrayList<SequenceNumModel> resultList = new ArrayList<SequenceNumModel>();
                            ParseUtil.parseList(resultList, array, SequenceNumModel.class);
                            // The doctor name is read from the raw JSON at index 0, not from the
                            // parsed models, and only when at least one model was parsed.
                            if (resultList.size() > 0 ){
                                JSONObject object = array.optJSONObject(0);
                                doctorName = object.optString("doctorName");
                            }
                            return resultList;
                        }
                    }).request();
		} else {
            // This request also sends the patientId, which the type-0 request does not.
            new RequestBuilder(this , this).api("Y001009").param("gh_haoming", getIntent().getStringExtra("gh_haoming"))
                    .param("patientId", patientId).setParse(new RequestBuilder.RequestParse() {
                @Override
                public Object parse(JSONObject jsonObject) {
                    JSONArray array = jsonObject.optJSONArray("list");
                    ArrayList<SequenceNumModel> resultList = new ArrayList<SequenceNumModel>();
                    ParseUtil.parseList(resultList, array, SequenceNumModel.class);
                    if (resultList.size() > 0 ){
                        JSONObject object = array.optJSONObject(0);
                        doctorName = object.optString("doctorName");
                    }
                    return resultList;
                }
            }).request();
        }
        ActivityInfo.endTraceActivity(getClass().getName());
	}

    @Override
    public final void onLoadFinish( Object o ) {
        // The cast depends on both parse callbacks returning an ArrayList of SequenceNumModel.
        ArrayList<SequenceNumModel> list = (ArrayList<SequenceNumModel>) o;
        // A null or empty result returns early, leaving the empty view and no tip.
        if( list == null || list.size() == 0 ) {
            return;
        }
        tipView.setText( doctorName + getString(R.string.sequence_num_list_tip ) );
        // The tip row appears only after a non-empty load, so a failed or empty load keeps it in
        // the layout's default state.
        findViewById(R.id.llyt_tip).setVisibility( View.VISIBLE );
        // The adapter also gets patientId, so rows can be compared against or shown for this
        // patient.
        listView.setAdapter( new ListItemSequenceNumAdapter( this, list, patientId ) );
    }
}
