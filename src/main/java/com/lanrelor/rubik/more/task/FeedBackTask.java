/*
 * Wraps the feedback API request and reacts to its completion. The constructor binds an
 * AppHttpRequest to this callback and sets its apiName. The caller adds params through the public
 * field and starts it. The response body is discarded, and onResult finishes the host activity.
 * The paging methods are implemented as no-ops.
 */
package com.lanrelor.rubik.more.task;

import android.app.Activity;

import com.umed.rubik.more.R;
import com.pelvofen.httpclient.adapter.AppHttpRequest;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.ui.ListPagerRequestListener;

public class FeedBackTask extends RequestCallBackAdapter implements ListPagerRequestListener {

	/**
	 * This is public so callers can add params before calling start.
	 */
	public AppHttpRequest request;

	public FeedBackTask(Activity activity, Object listener) {
		super(activity, listener);
		this.request = new AppHttpRequest(activity, this);
		this.request.apiName = "Z011001";
	}

    @Override
	public final Object parse(JSONObject response) {
    	// The response content is ignored; only completion matters.
    	return "";
    }

    @Override
	public final int getSuccessMessage() {
		return R.string.more_feedback_3;
	}
	
	@Override
	public final void load() {
		 // Restarts the same request with whatever params were already added.
		 request.start();
    }
	
	/**
	 * Not paged. Page size is -1, hasMore is always false and loadNext does nothing.
	 */
	public final int getPageSize() {
		return -1;
	}
	@Override
	public final void loadNext() {
	}
	
	@Override
	public final boolean hasMore() {
		return false;
	}

	@Override
	public final void onResult(Object response) {
		// Closes the host activity, the FeedBackActivity in the feedback flow, once a result
		// arrives.
		activity.finish();
	}

}
