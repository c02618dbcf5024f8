/*
 * Runs the paged request that lists hospital stays and hands each page to
 * HospitaliZationListFragment. parse reads the response's list array into a fresh ArrayList of
 * HospitaliZationListModel. onResult passes that list to onLoadFinish only when the listener is
 * that fragment; with any other listener the page is ignored. load resets the request, loadNext
 * starts the next call, and hasMore stays true until all pages are requested.
 */
package com.lanrelor.rubik.fee.task;

import android.app.Activity;

import com.lanrelor.rubik.fee.HospitaliZationListFragment;
import com.lanrelor.rubik.fee.model.HospitaliZationListModel;
import com.pelvofen.httpclient.adapter.AppHttpPageRequest;

import java.util.ArrayList;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.utils.ParseUtil;

public class FeeHospitaliZationListTask extends RequestCallBackAdapter
		implements ListPagerRequestListener {

	public AppHttpPageRequest request;

	public FeeHospitaliZationListTask(Activity context, Object listener) {
		super(context, listener);
		request = new AppHttpPageRequest(context, this);
		request.apiName = "C001001";
	}

	@Override
	public final Object parse(JSONObject response) {
		return ParseUtil.parseList(new ArrayList(),
				response.optJSONArray("list"), HospitaliZationListModel.class);
	}

	@Override
	public final void onResult(Object result) {
		ArrayList list = (ArrayList) result;
		if (dialogListener instanceof HospitaliZationListFragment) {
			((HospitaliZationListFragment) dialogListener).onLoadFinish(list);
		}
	}

	@Override
	public final void load() {
		request.reset();
	}

	@Override
	public final void loadNext() {
		request.start();
	}

	@Override
	public final boolean hasMore() {
		return !request.isAllPagesRequested();
	}
}
