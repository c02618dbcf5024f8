/*
 * Pages examination records from the "C001001" API for a list fragment. The constructor builds the
 * page request with this task as its callback. load resets the request, loadNext starts it, and
 * hasMore stays true until the request reports that every page was requested. parse turns the
 * "list" array into PhysicalExaminationModel objects, and onResult passes them on only when the
 * listener is a ReportExaminationListFragment.
 */
package com.lanrelor.rubik.report.task;

import android.app.Activity;

import com.lanrelor.rubik.report.ReportExaminationListFragment;
import com.lanrelor.rubik.report.model.PhysicalExaminationModel;
import com.pelvofen.httpclient.adapter.AppHttpPageRequest;

import java.util.ArrayList;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.utils.ParseUtil;

public class PhysicalExaminationTask extends RequestCallBackAdapter implements ListPagerRequestListener {

    public PhysicalExaminationTask(Activity activity, Object listener) {
        super(activity, listener);
        pageRequest = new AppHttpPageRequest(activity, this);
        pageRequest.apiName = "C001001";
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
        ArrayList<PhysicalExaminationModel> lists = new ArrayList<PhysicalExaminationModel>();
        // parseList's return value is ignored; lists itself is returned, so onResult receives this
        // ArrayList instance.
        ParseUtil.parseList(lists,json.optJSONArray("list"),PhysicalExaminationModel.class);
        return lists;
    }

    @Override
    public final void onResult(Object result) {
        //noinspection unchecked
        ArrayList<PhysicalExaminationModel> lists = (ArrayList<PhysicalExaminationModel>) result;
        // Any other listener type gets nothing. The unchecked cast above depends on parse having
        // returned an ArrayList.
        if (dialogListener instanceof ReportExaminationListFragment) {
            ((ReportExaminationListFragment) dialogListener).showExaminationList(lists);
        }
    }
}
