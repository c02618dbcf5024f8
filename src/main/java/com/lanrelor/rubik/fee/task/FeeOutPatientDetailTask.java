/*
 * Runs a paged request for one outpatient visit's fee detail and shows it on
 * FeeOutPatientDetailActivity. parse builds a FeeOutPatientListModel from the response, and
 * onResult casts its argument back to that type, so the two must stay in step. onResult puts the
 * labelled total into totalText and replaces the activity's adapter with one over the visit's
 * charge lines. load, loadNext and hasMore map onto the request's reset, start and all-pages
 * check.
 */
package com.lanrelor.rubik.fee.task;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.lanrelor.rubik.fee.FeeOutPatientDetailActivity;
import com.lanrelor.rubik.fee.R;
import com.lanrelor.rubik.fee.adapter.ListItemFeeOutPatientDetailAdapter;
import com.lanrelor.rubik.fee.model.FeeOutPatientListModel;
import com.pelvofen.httpclient.adapter.AppHttpPageRequest;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.utils.DialogHelper;

public class FeeOutPatientDetailTask extends RequestCallBackAdapter implements
		ListPagerRequestListener {

	public Dialog loadingDialog;
	public AppHttpPageRequest request;

	public FeeOutPatientDetailTask(Activity context, Object listener) {
		super(context, listener);

		request = new AppHttpPageRequest(context, this);
		request.apiName = "C001004";
		loadingDialog = DialogHelper.createLoadingDialog(context);
	}

	@Override
	public final Object parse(JSONObject response) {
		return new FeeOutPatientListModel(response);
	}

	@Override
	public final void onResult(Object result) {
		FeeOutPatientListModel model = (FeeOutPatientListModel) result;
		if (dialogListener instanceof FeeOutPatientDetailActivity) {
			FeeOutPatientDetailActivity activity = (FeeOutPatientDetailActivity) dialogListener;
			// Unlike the hospital detail, the total follows the label directly with no character
			// between them. The black span always covers characters 0 to 5, whatever the label's
			// length.
			SpannableStringBuilder builder = new SpannableStringBuilder(
					activity.getString(R.string.fee_detail_item_7) + model.totalFee);
			// Show the leading label in black
			builder.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 5, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			activity.totalText.setText(builder);
			activity.adapter = new ListItemFeeOutPatientDetailAdapter(activity, model.details);
			activity.detailListView.setAdapter(activity.adapter);
		}
		// The dialog is closed on every result, including when the listener is not the detail
		// activity.
		loadingDialog.dismiss();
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
