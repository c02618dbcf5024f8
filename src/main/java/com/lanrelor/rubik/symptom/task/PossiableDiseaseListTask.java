/*
 * Requests a paged list of possible diseases for the current user and delivers it to a
 * PossiableDiseaseFragment. The constructor fixes sex and age from SharedPresUtils.
 * setSymptomAndOptionIds adds the chosen symptom and option ids, so it must run before load() or
 * loadNext() for them to be sent. Responses are parsed into ListItemDiseaseModel items, and
 * onResult casts the inherited dialogListener to PossiableDiseaseFragment to hand them over.
 */
package com.lanrelor.rubik.symptom.task;

import android.app.Activity;

import com.welvilio.agent.android.instrumentation.Instrumented;
import com.welvilio.agent.android.instrumentation.JSONArrayInstrumentation;
import com.lanrelor.rubik.symptom.PossiableDiseaseFragment;
import com.lanrelor.rubik.symptom.SharedPresUtils;
import com.lanrelor.rubik.symptom.model.ListItemDiseaseModel;
import com.pelvofen.httpclient.adapter.AppHttpPageRequest;
import com.pelvofen.utils.NumberUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.utils.ParseUtil;

@Instrumented
public class PossiableDiseaseListTask extends RequestCallBackAdapter implements ListPagerRequestListener {

    private AppHttpPageRequest pageRequest;

    public final int getLastPage() {
        return -1;
    }

    public PossiableDiseaseListTask(Activity activity, Object tag) {
        super(activity, tag);
        pageRequest = new AppHttpPageRequest(activity, this);
        pageRequest.apiName = "Z010006";
        // Any user not reported as male is sent as "F", so there is no third or unknown value.
        if (SharedPresUtils.isMale(activity)) {
            pageRequest.addParam("sex", "M");
        } else {
            pageRequest.addParam("sex", "F");
        }
        // The stored age is text converted with NumberUtils.toInt, so the parameter is sent as an
        // int rather than a string.
        pageRequest.addParam("age", NumberUtils.toInt(SharedPresUtils.getAge(activity)));
    }

    public final int getFirstPage() {
        return 0;
    }

    @Override
    public final void load() {
        pageRequest.reset();
    }

    @Override
    public final void loadNext() {
        pageRequest.start();
    }

    @Override
    public final boolean hasMore() {
        return !pageRequest.isAllPagesRequested();
    }

    /**
     * Always true, whatever the paging state of the request.
     */
    public final boolean isActive() {
        return true;
    }

    /**
     * Each argument is JSON array text, for example "[3,7]", parsed into a JSONArray before it is
     * added. A null argument leaves that parameter out. If symptomIds is malformed, the
     * JSONException is printed and swallowed before optionIds is read, so neither list is added.
     * Returns this so the call can be chained after the constructor.
     */
    public final PossiableDiseaseListTask setSymptomAndOptionIds(
            String symptomIds, String optionIds) {
        try {
            if (symptomIds != null) {
                pageRequest.addParam("symptom_id_list", JSONArrayInstrumentation.init(symptomIds));
            }
            if (optionIds != null) {
                pageRequest.addParam("question_option_id_list", JSONArrayInstrumentation.init(optionIds));
            }
        } catch (JSONException ignored) {
            ignored.printStackTrace();
        }
        return this;
    }

    @Override
    public final Object parse(JSONObject json) {
        JSONArray array = json.optJSONArray("list");

        ArrayList<ListItemDiseaseModel> list = new ArrayList<ListItemDiseaseModel>();

        ParseUtil.parseList(list, array, ListItemDiseaseModel.class);

        return list;
    }

    @Override
    public final void onResult(Object result) {
        ArrayList<ListItemDiseaseModel> list = (ArrayList<ListItemDiseaseModel>) result;
        ((PossiableDiseaseFragment) dialogListener).setList(list);
    }
}
