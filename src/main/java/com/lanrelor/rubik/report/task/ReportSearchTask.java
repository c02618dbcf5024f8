/*
 * Pages report search results from the "C001005" API into ReportBasicModel summaries for
 * ReportListActivity. The page request is built in the constructor with this task as its callback,
 * so load, loadNext and hasMore can be used on any constructed task. load resets the request,
 * loadNext starts it, and hasMore is the negation of isAllPagesRequested. onResult calls
 * showResults only when the listener is a ReportListActivity.
 */
package com.lanrelor.rubik.report.task;

import android.app.Activity;

import com.lanrelor.rubik.report.ReportListActivity;
import com.lanrelor.rubik.report.model.ReportBasicModel;
import com.pelvofen.httpclient.adapter.AppHttpPageRequest;

import java.util.ArrayList;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.utils.ParseUtil;

public class ReportSearchTask extends RequestCallBackAdapter implements ListPagerRequestListener {

    public ReportSearchTask(Activity activity, Object listener) {
        super(activity, listener);
        pageRequest = new AppHttpPageRequest(activity, this);
        pageRequest.apiName = "C001005";
    }

    public AppHttpPageRequest pageRequest;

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

    @Override
    public final Object parse(JSONObject json) {
        ArrayList<ReportBasicModel> lists = new ArrayList<ReportBasicModel>();
        // The list passed in is returned even when "list" is missing, so onResult gets a list, not
        // null, as long as parseList fills it in place.
        ParseUtil.parseList(lists,json.optJSONArray("list"),ReportBasicModel.class);
        return lists;
    }

    @Override
    public final void onResult(Object result) {
        //noinspection unchecked
        ArrayList<ReportBasicModel> models = (ArrayList<ReportBasicModel>) result;
        // Any other listener is silently skipped, so the results are shown only when the task was
        // built with a ReportListActivity.
        if (dialogListener instanceof ReportListActivity) {
            ((ReportListActivity) dialogListener).showResults(models);
        }
    }
}
