/*
 * Fetches a doctor's schedule slots through a paged HTTP request and passes parsed
 * DoctorScheduleTimePair entries to RegisterDoctorScheduleActivity.showSchedules. parse reads the
 * list array into a fresh ArrayList, onResult hands it on, and load, loadNext and hasMore drive
 * the pager. Because DoctorScheduleTimePair is Parcelable, the delivered entries can be put into
 * an Intent or a Bundle.
 */
package com.lanrelor.rubik.registration.task;

import android.app.Activity;

import com.lanrelor.rubik.registration.RegisterDoctorScheduleActivity;
import com.lanrelor.rubik.registration.model.DoctorScheduleTimePair;
import com.pelvofen.httpclient.adapter.AppHttpPageRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.utils.ParseUtil;

public class RegisterDoctorScheduleTask extends RequestCallBackAdapter implements ListPagerRequestListener {

    /**
     * Public, so code outside this class can reach the request.
     */
    public AppHttpPageRequest pageRequest;

    public RegisterDoctorScheduleTask(Activity activity, Object listener) {
        super(activity, listener);
        pageRequest = new AppHttpPageRequest(activity, this);
        pageRequest.setApiName("G002005");
    }

    @Override
    public final void onResult(Object o) {
        // Throws ClassCastException if getDialogListener is not a RegisterDoctorScheduleActivity.
        ArrayList<DoctorScheduleTimePair> entity = (ArrayList<DoctorScheduleTimePair>) o;
        ((RegisterDoctorScheduleActivity) getDialogListener()).showSchedules(entity);
    }

    public final int getStartPage() {
        return 0;
    }

    public final int getPageSize() {
        return -1;
    }

    @Override
    public final void load() {
        // Load resets the pager rather than starting it.
        pageRequest.reset();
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

        JSONArray array = json.optJSONArray("list");
        // Each parse builds a new list, so earlier results are never appended to.
        ArrayList<DoctorScheduleTimePair> items = new ArrayList<DoctorScheduleTimePair>();

        ParseUtil.parseList(items, array, DoctorScheduleTimePair.class);

        return items;
    }
}
