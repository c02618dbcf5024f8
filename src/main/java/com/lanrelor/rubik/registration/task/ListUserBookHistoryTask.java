/*
 * Fetches the user's booking history page by page and hands parsed
 * ListItemRegisterBookHistoryModel entries to UserBookHistoryFragment.onListLoaded. The paged
 * request calls this object back. parse reads the list array and onResult delivers it. load resets
 * the pager, loadNext starts it, and hasMore stops paging once all pages are requested.
 */
package com.lanrelor.rubik.registration.task;

import android.app.Activity;

import com.lanrelor.rubik.registration.UserBookHistoryFragment;
import com.lanrelor.rubik.registration.model.ListItemRegisterBookHistoryModel;
import com.pelvofen.httpclient.adapter.AppHttpPageRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.utils.ParseUtil;

public class ListUserBookHistoryTask extends RequestCallBackAdapter implements ListPagerRequestListener {

    /**
     * Private and created once per task, so each task owns its own pager.
     */
    private AppHttpPageRequest pageRequest;

    public ListUserBookHistoryTask(Activity activity, Object listener) {
        super(activity, listener);
        pageRequest = new AppHttpPageRequest(activity, this);
        pageRequest.setApiName("G002009");
    }

    @Override
    public final void onResult(Object o) {
        // If getDialogListener is not a UserBookHistoryFragment, this cast throws
        // ClassCastException.
        ArrayList<ListItemRegisterBookHistoryModel> entity = (ArrayList<ListItemRegisterBookHistoryModel>) o;
        ((UserBookHistoryFragment) getDialogListener()).onListLoaded(entity);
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
        // A missing list key gives a null array, which then goes to parseList.
        JSONArray array = json.optJSONArray("list");
        ArrayList<ListItemRegisterBookHistoryModel> items = new ArrayList<ListItemRegisterBookHistoryModel>();
        ParseUtil.parseList(items, array, ListItemRegisterBookHistoryModel.class);
        return items;
    }
}
