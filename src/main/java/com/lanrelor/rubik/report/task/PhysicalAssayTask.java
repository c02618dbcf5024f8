package com.lanrelor.rubik.report.task;

import android.app.Activity;

import com.lanrelor.rubik.report.ReportAssayListFragment;
import com.lanrelor.rubik.report.model.PhysicalMircoAssayModel;
import com.pelvofen.httpclient.adapter.AppHttpPageRequest;

import java.util.ArrayList;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.utils.ParseUtil;

/**
 * Paged loader for the assay list; paging is delegated to pageRequest, and results reach the
 * screen only when the callback target is a ReportAssayListFragment.
 */
public class PhysicalAssayTask extends RequestCallBackAdapter implements ListPagerRequestListener {

    public PhysicalAssayTask(Activity activity, Object listener) {
        super(activity, listener);
        // pageRequest is created in the constructor, so load and loadNext can be called
        // on any constructed task.
        pageRequest = new AppHttpPageRequest(activity, this);
        pageRequest.apiName = "C001002";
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
        ArrayList<PhysicalMircoAssayModel> models = new ArrayList<PhysicalMircoAssayModel>();
        // A missing "assay_list" array is handed to parseList as is; whatever parseList returns is
        // what onResult receives.
        return ParseUtil.parseList(models, json.optJSONArray("assay_list"),PhysicalMircoAssayModel.class);
    }

    @Override
    public final void onResult(Object result) {
        //noinspection unchecked
        ArrayList<PhysicalMircoAssayModel> models = (ArrayList<PhysicalMircoAssayModel>) result;
        // Any other target type silently drops the parsed list.
        if (dialogListener instanceof ReportAssayListFragment) {
            ((ReportAssayListFragment) dialogListener).showAssayList(models);
        }
    }
}
