/*
 * Requests a paged list of possible symptoms, filtered by the user's sex and age, and delivers the
 * parsed ListItemPossibleSymptomModel items to a PossibleSymptomFragment. The caller drives paging
 * with load(), loadNext() and hasMore(). parse() builds the list from each response, and
 * onResult() casts the inherited dialogListener to PossibleSymptomFragment. pageRequest is public,
 * so callers can add parameters to it before loading.
 */
package com.lanrelor.rubik.symptom.task;

import android.app.Activity;

import com.lanrelor.rubik.symptom.PossibleSymptomFragment;
import com.lanrelor.rubik.symptom.SharedPresUtils;
import com.pelvofen.httpclient.adapter.AppHttpPageRequest;
import com.pelvofen.utils.NumberUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.model.ListItemPossibleSymptomModel;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.utils.ParseUtil;

public class PossibleSymptomListTask extends RequestCallBackAdapter implements ListPagerRequestListener {

    /**
     * Public so owners can add parameters such as selected ids before calling load() or
     * loadNext().
     */
    public AppHttpPageRequest pageRequest;

    public final int getLastPage() {
        return -1;
    }

    public PossibleSymptomListTask(Activity activity, Object tag) {
        super(activity, tag);
        pageRequest = new AppHttpPageRequest(activity, this);
        pageRequest.apiName = "Z010002";
        // Any user not reported as male is sent as "F".
        if (SharedPresUtils.isMale(activity)) {
            pageRequest.addParam("sex", "M");
        } else {
            pageRequest.addParam("sex", "F");
        }
        // The age text from SharedPresUtils goes through NumberUtils.toInt, so the request carries
        // an int.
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

    public final boolean isActive() {
        return pageRequest.isAllPagesRequested();
    }

    @Override
    public final Object parse(JSONObject json) {
        // A missing or non-array "list" field gives null here, and ParseUtil.parseList decides the
        // outcome.
        JSONArray array = json.optJSONArray("list");

        ArrayList<ListItemPossibleSymptomModel> list = new ArrayList<ListItemPossibleSymptomModel>();

        ParseUtil.parseList(list, array, ListItemPossibleSymptomModel.class);

        return list;
    }

    @Override
    public final void onResult(Object result) {
        ArrayList<ListItemPossibleSymptomModel> list = (ArrayList<ListItemPossibleSymptomModel>) result;
        ((PossibleSymptomFragment) dialogListener).setList(list);
    }
}
