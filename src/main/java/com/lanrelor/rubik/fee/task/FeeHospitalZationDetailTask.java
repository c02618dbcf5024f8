/*
 * Runs a paged request for one hospital stay's fee detail and shows the result on
 * FeeHospitaliZationDetailActivity. parse turns the response into a HospitaliZationListModel, and
 * onResult casts its argument back to that type, so the two must change together. onResult writes
 * the labelled total into the activity's totalText and replaces its adapter with one over the
 * stay's fee groups. It also attaches a click listener that receives the same model. load resets
 * the request, loadNext starts it, and hasMore stays true until every page has been requested.
 */
package com.lanrelor.rubik.fee.task;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.lanrelor.rubik.fee.FeeHospitaliZationDetailActivity;
import com.lanrelor.rubik.fee.R;
import com.lanrelor.rubik.fee.adapter.ListItemFeeHospitalZationDetailAdapter;
import com.lanrelor.rubik.fee.model.HospitaliZationListModel;
import com.pelvofen.httpclient.adapter.AppHttpPageRequest;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.utils.DialogHelper;

public class FeeHospitalZationDetailTask extends RequestCallBackAdapter
		implements ListPagerRequestListener {

	public Dialog loadingDialog;
	public AppHttpPageRequest request;

	public FeeHospitalZationDetailTask(Activity context, Object listener) {
		super(context, listener);

		request = new AppHttpPageRequest(context, this);
		request.apiName = "C001002";
		loadingDialog = DialogHelper.createLoadingDialog(context);
	}

	@Override
	public final Object parse(JSONObject response) {
		return new HospitaliZationListModel(response);
	}

	@Override
	public final void onResult(Object result) {
		HospitaliZationListModel model = (HospitaliZationListModel) result;
		// The activity's views are touched only when the listener is that activity. With any other
		// listener the result is dropped and only the loading dialog is closed.
		if (dialogListener instanceof FeeHospitaliZationDetailActivity) {
			FeeHospitaliZationDetailActivity activity = (FeeHospitaliZationDetailActivity) dialogListener;
			SpannableStringBuilder builder = new SpannableStringBuilder(
					activity.getString(R.string.fee_detail_item_10) + "\uffe5" + model.totalFee);
			// Show the leading label in black
			builder.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 5, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			activity.totalText.setText(builder);
			activity.adapter = new ListItemFeeHospitalZationDetailAdapter(activity, model.items);
			activity.detailListView.setAdapter(activity.adapter);
			activity.detailListView.setOnItemClickListener(new FeeHospitaliZationDetailActivity.ItemExpandListener(activity, model));
		}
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
