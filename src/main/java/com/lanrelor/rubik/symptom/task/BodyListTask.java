/*
 * Pages through a remote list request and hands the parsed body items to a BodyFragment. A
 * ListPagerRequestListener caller drives it: load() resets the wrapped AppHttpPageRequest,
 * loadNext() starts a request, and hasMore() reports whether pages remain. Each response goes
 * through parse() into a list, which onResult() passes on by casting the inherited dialogListener,
 * so that listener must be a BodyFragment or the cast throws ClassCastException.
 */
package com.lanrelor.rubik.symptom.task;

import android.app.Activity;

import com.lanrelor.rubik.symptom.BodyFragment;
import com.lanrelor.rubik.symptom.model.ListItemBodyModel;
import com.pelvofen.httpclient.adapter.AppHttpPageRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.utils.ParseUtil;

public class BodyListTask extends RequestCallBackAdapter implements ListPagerRequestListener {

    private AppHttpPageRequest pageRequest;

    public final int getLastPage() {
        return -1;
    }

    public BodyListTask(Activity activity, Object tag) {
        super(activity, tag);
        // The task passes itself as the request's callback, so it is the one that parses and
        // receives each page.
        pageRequest = new AppHttpPageRequest(activity, this);
        pageRequest.apiName = "Z010001";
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
        // optJSONArray returns null when "list" is absent or is not an array, and
        // ParseUtil.parseList decides what the list holds then.
        JSONArray array = json.optJSONArray("list");

        ArrayList<ListItemBodyModel> list = new ArrayList<ListItemBodyModel>();

        ParseUtil.parseList(list, array, ListItemBodyModel.class);

        return list;
    }

    @Override
    public final void onResult(Object result) {
        ArrayList<ListItemBodyModel> list = (ArrayList<ListItemBodyModel>) result;
        ((BodyFragment) dialogListener).setList(list);
    }
}
