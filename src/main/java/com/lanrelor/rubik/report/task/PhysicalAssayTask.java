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
        // pageRequest is created in the constructor, so requestFirst and requestNext can be called
        // on any constructed task.
        pageRequest = new AppHttpPageRequest(activity, this);
        pageRequest.apiName = "C001002";
    }

    public AppHttpPageRequest pageRequest;

    @Override
    public final void requestFirst() {
        pageRequest.requestFirst();
    }

    @Override
    public final void requestNext() {
        pageRequest.requestNext();
    }

    @Override
    public final boolean isLastPage() {
        return pageRequest.isLastPage();
    }

    @Override
    public final Object parse(JSONObject json) {
        ArrayList<PhysicalMircoAssayModel> models = new ArrayList<PhysicalMircoAssayModel>();
        // A missing "assay_list" array is handed to parseList as is; whatever parseList returns is
        // what onFinish receives.
        return ParseUtil.parseList(models, json.optJSONArray("assay_list"),PhysicalMircoAssayModel.class);
    }

    @Override
    public final void onFinish(Object result) {
        //noinspection unchecked
        ArrayList<PhysicalMircoAssayModel> models = (ArrayList<PhysicalMircoAssayModel>) result;
        // Any other target type silently drops the parsed list.
        if (target instanceof ReportAssayListFragment) {
            ((ReportAssayListFragment) target).showAssayList(models);
        }
    }
}
