/*
 * Fetches the question list page by page and delivers it, sorted, to a QuestionListActivity.
 * Paging goes through the shared AppHttpPageRequest via load(), loadNext() and hasMore(). parse()
 * converts the "list" array into ListItemQuestion items and orders them. onResult() casts the
 * inherited dialogListener, which therefore must be a QuestionListActivity.
 */
package com.lanrelor.rubik.symptom.task;

import android.app.Activity;

import com.lanrelor.rubik.symptom.QuestionListActivity;
import com.lanrelor.rubik.symptom.model.ListItemQuestion;
import com.pelvofen.httpclient.adapter.AppHttpPageRequest;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.utils.ParseUtil;

public class QuestionListTask extends RequestCallBackAdapter implements ListPagerRequestListener {

    public AppHttpPageRequest pageRequest;

    public final int getLastPage() {
        return -1;
    }

    public QuestionListTask(Activity activity, Object tag) {
        super(activity, tag);
        pageRequest = new AppHttpPageRequest(activity, this);
        pageRequest.apiName = "Z010008";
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
        JSONArray array = json.optJSONArray("list");

        ArrayList<ListItemQuestion> list = new ArrayList<ListItemQuestion>();

        ParseUtil.parseList(list, array, ListItemQuestion.class);

        // Uses ListItemQuestion's natural ordering, so that class must implement Comparable. Only
        // each page's items are sorted, so order is not kept across pages.
        Collections.sort(list);

        return list;
    }

    @Override
    public final void onResult(Object result) {
        // Each delivery passes only the list parsed from one response.
        ArrayList<ListItemQuestion> list = (ArrayList<ListItemQuestion>) result;
        ((QuestionListActivity) dialogListener).setList(list);

    }
}
