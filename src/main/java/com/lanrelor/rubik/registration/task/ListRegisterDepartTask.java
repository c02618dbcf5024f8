/*
 * Fetches the department list through a paged HTTP request and hands the parsed entries to
 * DepartListFragment. The pager calls back into this object. parse turns each response's list
 * array into ListItemRegisterDepartModel entries, and onResult casts the listener to
 * DepartListFragment and calls onListLoaded. load resets the pager, loadNext starts it, and
 * hasMore reports whether pages remain.
 */
package com.lanrelor.rubik.registration.task;

import android.app.Activity;

import com.lanrelor.rubik.registration.DepartListFragment;
import com.lanrelor.rubik.registration.model.ListItemRegisterDepartModel;
import com.pelvofen.httpclient.adapter.AppHttpPageRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.utils.ParseUtil;

public class ListRegisterDepartTask extends RequestCallBackAdapter implements ListPagerRequestListener {

    private AppHttpPageRequest pageRequest;

    /**
     * The pager is created with this task as its callback and is bound to its API name once, in
     * the constructor.
     */
    public ListRegisterDepartTask(Activity activity, Object listener) {
        super(activity, listener);
        pageRequest = new AppHttpPageRequest(activity, this);
        pageRequest.setApiName("G002001");
    }

    @Override
    public final void onResult(Object o) {
        // If getDialogListener returns anything but a DepartListFragment, the cast throws
        // ClassCastException.
        ArrayList<ListItemRegisterDepartModel> entity = (ArrayList<ListItemRegisterDepartModel>) o;
        ((DepartListFragment) getDialogListener()).onListLoaded(entity);
    }

    public final int getStartPage() {
        return 0;
    }

    public final int getPageSize() {
        return -1;
    }

    @Override
    public final void load() {
        // Load resets the pager rather than starting it directly.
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
        // optJSONArray yields null if list is absent or not an array. A new items list is still
        // created for each response.
        JSONArray array = json.optJSONArray("list");
        ArrayList<ListItemRegisterDepartModel> items = new ArrayList<ListItemRegisterDepartModel>();
        ParseUtil.parseList(items, array, ListItemRegisterDepartModel.class);
        return items;
    }
}
