/*
 * Loads a paged sequence-number list from the "J001001" API and parses each page's "list" array
 * into SequenceNumModel objects. The paging calls `loadPage`, `loadMore` and `hasMore` all go to
 * one AppHttpPageRequest, which is built with this object as its callback. Parsed pages are
 * delivered only when the dialog listener is a SequenceListFragment.
 */
package com.lanrelor.rubik.registration.task;

import android.app.Activity;

import com.lanrelor.rubik.registration.SequenceListFragment;
import com.lanrelor.rubik.registration.model.SequenceNumModel;
import com.pelvofen.httpclient.adapter.AppHttpPageRequest;

import java.util.ArrayList;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.utils.ParseUtil;

public class SequenceNumListTask extends RequestCallBackAdapter implements ListPagerRequestListener {

    AppHttpPageRequest pageRequest;

    public SequenceNumListTask(Activity activity, Object dialogListener) {
        super(activity, dialogListener);
        pageRequest = new AppHttpPageRequest(activity, this);
        pageRequest.apiName = "J001001";
    }

    @Override
    public Object parseResult(JSONObject jsonObject) {
        ArrayList<SequenceNumModel> list = new ArrayList<SequenceNumModel>();
        // Each element of the response's "list" array becomes one SequenceNumModel added to the
        // new list.
        ParseUtil.parseList(list, jsonObject.optJSONArray("list"), SequenceNumModel.class);
        return list;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleResult(Object result) {
        ArrayList<SequenceNumModel> list = (ArrayList<SequenceNumModel>) result;
        // When the listener is any other type, the parsed page is dropped without being shown.
        if (dialogListener instanceof SequenceListFragment) {
            SequenceListFragment listFragment = (SequenceListFragment) dialogListener;
            listFragment.showSequenceList(list);
        }
    }

    @Override
    public void loadPage() {
        // `loadPage` calls `requestFirstPage` while `loadMore` calls `request`, both on the same
        // page request object.
        pageRequest.requestFirstPage();
    }

    @Override
    public void loadMore() {
        pageRequest.request();
    }

    @Override
    public boolean hasMore() {
        return pageRequest.hasMore();
    }

}
