/*
 * Runs the paged request that lists outpatient visits and hands each page to
 * FeeOutPatientListFragment. parse reads the response's list array into a new ArrayList of
 * FeeOutPatientListModel, each with its own charge lines. onResult forwards that list to
 * onLoadFinish only when the listener is that fragment; otherwise the page is dropped. load resets
 * the request, loadNext starts the next call, and hasMore stays true until every page has been
 * requested.
 */
package com.lanrelor.rubik.fee.task;

import android.app.Activity;

import com.lanrelor.rubik.fee.FeeOutPatientListFragment;
import com.lanrelor.rubik.fee.model.FeeOutPatientListModel;
import com.pelvofen.httpclient.adapter.AppHttpPageRequest;

import java.util.ArrayList;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.utils.ParseUtil;

public class FeeOutPatientListTask extends RequestCallBackAdapter implements
		ListPagerRequestListener {

	public AppHttpPageRequest request;

	public FeeOutPatientListTask(Activity context, Object listener) {
		super(context, listener);
		request = new AppHttpPageRequest(context, this);
		request.apiName = "C001003";
	}

	@Override
	public final Object parse(JSONObject response) {
		return ParseUtil.parseList(new ArrayList(),
				response.optJSONArray("list"), FeeOutPatientListModel.class);
	}

	@Override
	public final void onResult(Object result) {
		ArrayList list = (ArrayList) result;
		if (dialogListener instanceof FeeOutPatientListFragment) {
			((FeeOutPatientListFragment) dialogListener).onLoadFinish(list);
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
