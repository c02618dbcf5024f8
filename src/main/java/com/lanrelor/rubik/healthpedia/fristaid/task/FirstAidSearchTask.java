/*
 * Runs a paged keyword search for first-aid entries. setKeyword adds the keyword as a parameter on
 * the page request, and load and loadNext drive the paging. hasMore stays true until the page
 * request reports that every page has been requested. parse maps the "list" array into
 * ListItemFristAid objects. onResult passes them on only when the listener is a
 * FirstAidSearchFragment.
 */
package com.lanrelor.rubik.healthpedia.fristaid.task;

import android.app.Activity;

import com.lanrelor.rubik.healthpedia.fristaid.FirstAidSearchFragment;
import com.lanrelor.rubik.healthpedia.model.ListItemFristAid;
import com.pelvofen.httpclient.adapter.AppHttpPageRequest;

import java.util.ArrayList;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.utils.ParseUtil;

public class FirstAidSearchTask extends RequestCallBackAdapter implements
		ListPagerRequestListener {

	public FirstAidSearchTask(Activity activity, Object listen) {
		super(activity, listen);
		pageRequest = new AppHttpPageRequest(activity, this);
		pageRequest.apiName = "Z005003";
	}

	private AppHttpPageRequest pageRequest;

	@Override
	public final Object parse(JSONObject json) {
		ArrayList<ListItemFristAid> items = new ArrayList<ListItemFristAid>();
		ParseUtil.parseList(items, json.optJSONArray("list"), ListItemFristAid.class);
		return items;
	}

	/**
	 * Returns this so the keyword can be set in a chain before load or loadNext.
	 */
	public final FirstAidSearchTask setKeyword(String keyword) {
		pageRequest.addParam("keyword", keyword);
		return this;

	}

	@Override
	public final void onResult(Object result) {
		// Any other listener type gets nothing, and the parsed page is dropped.
		if (this.dialogListener instanceof FirstAidSearchFragment) {
			((FirstAidSearchFragment) this.dialogListener).setItems((ArrayList<ListItemFristAid>) result);
		}
	}

	@Override
	public final void load() {
		// Restarts paging from the first page, while loadNext sends the next page.
		pageRequest.reset();
	}

	@Override
	public final void loadNext() {
		this.pageRequest.start();
	}

	@Override
	public final boolean hasMore() {
		// Inverts the request's own page tracking, so paging state lives only in pageRequest.
		return !pageRequest.isAllPagesRequested();
	}
}
