/*
 * Fetches one vaccine's detail and flattens it into alternating title and value rows for a
 * DetailFragment. The constructor creates an AppHttpRequest tied to this callback with a fixed API
 * name, and load starts it. parse reads the "bacterin" object and adds eight fields. onResult
 * casts the result back to that list and passes it to the listener. The task is single-page:
 * loadNext is empty and hasMore always returns false.
 */
package com.lanrelor.rubik.healthpedia.vaccine.task;

import android.app.Activity;
import android.text.TextUtils;

import com.lanrelor.rubik.healthpedia.DetailFragment;
import com.lanrelor.rubik.healthpedia.R;
import com.lanrelor.rubik.healthpedia.model.DetailModel;
import com.pelvofen.httpclient.adapter.AppHttpRequest;

import java.util.ArrayList;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.ui.ListPagerRequestListener;

public class VaccineDetailTask extends RequestCallBackAdapter implements
		ListPagerRequestListener {

	public VaccineDetailTask(Activity activity, Object listen) {
		super(activity, listen);
		request = new AppHttpRequest(activity, this);
		request.apiName = "Z001009";
	}

	public final int getRequestCode() {
		return 0;
	}

	@Override
	public final int getDefaultCode() {
		return -1;
	}

	public AppHttpRequest request;

	@Override
	public final Object parse(JSONObject json) {
		// Every field below is read from this nested object, not from the top-level response.
		JSONObject bacterinJson = json.optJSONObject("bacterin");
		ArrayList<DetailModel> detailItems = new ArrayList<DetailModel>();
		// The eight fields yield sixteen rows. The order of these calls is the order shown on
		// screen, from name down to memo.
		addDetailItem(R.string.vaccine_name, bacterinJson, "name", detailItems);
		addDetailItem(R.string.vaccine_bacterin_alphabet, bacterinJson,
				"bacterin_alphabet", detailItems);
		addDetailItem(R.string.vaccine_prophylaxis_disease, bacterinJson,
				"prophylaxis_disease", detailItems);
		addDetailItem(R.string.vaccine_inoculation_position, bacterinJson,
				"inoculation_position", detailItems);
		addDetailItem(R.string.vaccine_inoculation_way, bacterinJson,
				"inoculation_way", detailItems);
		addDetailItem(R.string.vaccine_inoculation_count, bacterinJson,
				"inoculation_count", detailItems);
		addDetailItem(R.string.vaccine_inoculation_dosage_count, bacterinJson,
				"inoculation_dosage_count", detailItems);
		addDetailItem(R.string.vaccine_memo, bacterinJson, "memo", detailItems);
		return detailItems;
	}

	// Adds a title row followed by its value row (or a "no data" tip when empty).
	private void addDetailItem(int resId, JSONObject json, String name,
			ArrayList<DetailModel> detailItems) {
		// With no activity there are no strings for titles or the tip, so this field adds no rows.
		if (activity == null) {
			return;
		}
		DetailModel titleItem = new DetailModel();
		titleItem.text = activity.getString(resId);
		detailItems.add(titleItem);
		DetailModel valueItem = new DetailModel();
		// Type 1 marks a value row, which tells it apart from the title row above it.
		valueItem.type = 1;
		// A missing key and an empty value both give "", so both are replaced by the no-data tip.
		String value = json.optString(name);
		valueItem.text = TextUtils.isEmpty(value) ? activity
				.getString(R.string.tip_no_data) : value;
		detailItems.add(valueItem);
	}

	@Override
	public final void onResult(Object result) {
		((DetailFragment) this.getDialogListener()).setItems((ArrayList<DetailModel>) result);
	}

	@Override
	public final void load() {
		this.request.start();
	}

	@Override
	public final void loadNext() {

	}

	@Override
	public final boolean hasMore() {
		return false;
	}
}
