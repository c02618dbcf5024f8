/*
 * Fetches a doctor list through a paged HTTP request and passes the parsed
 * ListItemRegisterDoctorModel entries to RegisterDoctorListActivity.showDoctorList. parse converts
 * each response's list array and onResult delivers it. load, loadNext and hasMore drive the pager
 * for the list screen, and load calls fetchAll where the other list tasks reset.
 */
package com.lanrelor.rubik.registration.task;

import android.app.Activity;

import com.lanrelor.rubik.registration.RegisterDoctorListActivity;
import com.lanrelor.rubik.registration.model.ListItemRegisterDoctorModel;
import com.pelvofen.httpclient.adapter.AppHttpPageRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.utils.ParseUtil;

public class ListRegisterSchedulesTask extends RequestCallBackAdapter implements ListPagerRequestListener {

    /**
     * Public, unlike the department task's private pager, so code outside this class can reach the
     * request.
     */
    public AppHttpPageRequest pageRequest;

    public ListRegisterSchedulesTask(Activity activity, Object listener) {
        super(activity, listener);
        pageRequest = new AppHttpPageRequest(activity, this);
        pageRequest.setApiName("G002015");
    }

    @Override
    public final void onResult(Object o) {
        // Throws ClassCastException if getDialogListener is not a RegisterDoctorListActivity.
        ArrayList<ListItemRegisterDoctorModel> entity = (ArrayList<ListItemRegisterDoctorModel>) o;
        ((RegisterDoctorListActivity) getDialogListener()).showDoctorList(entity);
    }

    /**
     * Fixed at 0, and getPageSize is fixed at -1. This is the same pair the other list tasks
     * return.
     */
    public final int getStartPage() {
        return 0;
    }

    public final int getPageSize() {
        return -1;
    }

    @Override
    public final void load() {
        // Unlike the sibling list tasks, load calls fetchAll instead of reset.
        pageRequest.fetchAll();
    }

    @Override
    public final void loadNext() {
        pageRequest.start();
    }

    @Override
    public final boolean hasMore() {
        // isAllPagesRequested answers whether all pages are fetched.
        return !pageRequest.isAllPagesRequested();
    }


    @Override
    public final Object parse(final JSONObject json) {

        // If list is missing, optJSONArray returns null and that null is what parseList receives.
        JSONArray array = json.optJSONArray("list");

        ArrayList<ListItemRegisterDoctorModel> items = new ArrayList<ListItemRegisterDoctorModel>();

        ParseUtil.parseList(items, array, ListItemRegisterDoctorModel.class);

        return items;
    }
}
