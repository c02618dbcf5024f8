package com.lanrelor.rubik.medicine.task;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;

import com.lanrelor.rubik.medicine.R;
import com.lanrelor.rubik.medicine.activity.detail.DetailFragment;
import com.lanrelor.rubik.medicine.model.DetailModel;
import com.pelvofen.httpclient.adapter.AppHttpRequest;

import java.util.ArrayList;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.ui.ListPagerRequestListener;

/**
 * Fetches one medicine's details from API Z008003 through an AppHttpRequest that reports back to
 * this object. parse turns the response's drug object into a flat list, with a title row followed
 * by a content row for each of eight fields, and onResult hands that list to the DetailFragment.
 * The detail is a single page, so load starts the request, loadNext does nothing and hasMore is
 * false.
 */
public class MedicineDetailTask extends RequestCallBackAdapter implements
        ListPagerRequestListener {

    public AppHttpRequest request;

    public MedicineDetailTask(Activity activity, Object callback) {
        super(activity, callback);
        request = new AppHttpRequest(activity, this);
        request.apiName = "Z008003";
    }

    public final int getEmptyViewId() {
        return 0;
    }

    @Override
    public final int getDefaultCode() {
        return -1;
    }

    @Override
    public final Object parse(JSONObject response) {
        // If the response has no drug object, drug is null and the first addDetailItem call
        // throws.
        JSONObject drug = response.optJSONObject("drug");
        // With an activity present the list ends up with 16 entries, a title and a content row for
        // each field in this order.
        ArrayList<DetailModel> list = new ArrayList<DetailModel>();
        addDetailItem(R.string.medicine_detail_name, drug, "name", list);
        addDetailItem(R.string.medicine_detail_forensic_classification, drug, "forensic_classification", list);
        addDetailItem(R.string.medicine_detail_component, drug, "component",
                list);
        addDetailItem(R.string.medicine_detail_dosage, drug, "dosage", list);
        addDetailItem(R.string.medicine_detail_indication, drug, "indication",
                list);
        addDetailItem(R.string.medicine_detail_contraindications, drug,
                "contraindications", list);
        addDetailItem(R.string.medicine_detail_precautions, drug,
                "precautions", list);
        addDetailItem(R.string.medicine_detail_adverse_reactions, drug,
                "adverse_reactions", list);
        return list;
    }

    // Adds a title row followed by its HTML content row
    private void addDetailItem(int titleId, JSONObject data, String key,
                               ArrayList<DetailModel> list) {
        // Without an activity no strings can be resolved, so nothing is added and parse returns an
        // empty list.
        if (activity != null) {
            DetailModel titleItem = new DetailModel();
            titleItem.text = activity.getString(titleId);
            list.add(titleItem);
            DetailModel contentItem = new DetailModel();
            String value = data.optString(key);
            // A missing or empty field shows the tip_no_data text instead of a blank row.
            contentItem.text = TextUtils.isEmpty(value) ? activity
                    .getString(R.string.tip_no_data) : value;
            // Content rows are marked with type 1; title rows keep DetailModel's default type, so
            // the display can tell the two apart.
            contentItem.type = 1;
            if (contentItem.spanned == null) {
                // The text is parsed as HTML, so markup in the server value is rendered rather
                // than shown as raw tags.
                contentItem.spanned = Html.fromHtml(contentItem.text);
            }
            list.add(contentItem);
        }
    }

    @Override
    public final void load() {
        // Starts the HTTP request; the response is passed through parse and the result goes to
        // onResult.
        request.start();
    }

    @Override
    public final void loadNext() {

    }

    @Override
    public final boolean hasMore() {
        // All details come in one response, so no further page is ever requested.
        return false;
    }

    @Override
    public final void onResult(Object result) {
        // result is the list built by parse; the dialog listener must be a DetailFragment.
        ArrayList<DetailModel> list = (ArrayList<DetailModel>) result;
        ((DetailFragment) getDialogListener()).setItems(list);
    }
}
