/*
 * Requests one disease's details and turns the "disease" object of the JSON reply into a flat list
 * of title and content rows. parse builds the list, and onResult hands it to the listener, which
 * must be a DetailFragment. The task reports a single page: load resets the page request, loadNext
 * does nothing and hasMore is false.
 */
package com.lanrelor.rubik.disease.task;

import android.app.Activity;
import android.text.Html;

import com.lanrelor.rubik.disease.R;
import com.lanrelor.rubik.disease.activity.detail.DetailFragment;
import com.lanrelor.rubik.disease.model.DetailModel;
import com.pelvofen.httpclient.adapter.AppHttpPageRequest;

import java.util.ArrayList;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.ui.ListPagerRequestListener;

public class DiseaseDetailTask extends RequestCallBackAdapter implements ListPagerRequestListener
{
    /**
     * Kept so parse can resolve string resources for the row titles.
     */
    private Activity activity2;
    public AppHttpPageRequest request = null;

    @Override
    public final void loadNext()
    {
    }

    @Override
    public final int getDefaultCode()
    {
        return -1;
    }

    public final int getPageStart()
    {
        return 0;
    }

    @Override
    public final boolean hasMore()
    {
        return false;
    }

    @Override
    public final void onResult(Object result)
    {
        // The cast holds only because parse returns an ArrayList of DetailModel. If the listener
        // given to the constructor is not a DetailFragment, this line throws ClassCastException.
        ArrayList<DetailModel> details = (ArrayList<DetailModel>) result;
        ((DetailFragment)getDialogListener()).setItems(details);
    }
    
    // Adds a title row followed by a content row rendered from HTML
    private void addDetailRow(ArrayList<DetailModel> result, int title, String name, JSONObject jsonObject)
    {
        DetailModel item = new DetailModel();
        // The title row keeps the default type. Only content rows are marked with type 1.
        item.text = activity2.getString(title);
        result.add(item);
        
        item = new DetailModel();
        // optString returns an empty string for a missing field, so the content row is still
        // added, with empty text.
        item.text = jsonObject.optString(name);
        item.type = 1;
        if (item.spanned == null)
        {
            // The content is HTML, so the row also carries the rendered form for display.
            item.spanned = Html.fromHtml(item.text);
        }
        result.add(item);
    }
    @Override
    public final void load()
    {
        request.reset();
    }

    @Override
    public final Object parse(JSONObject response)
    {
        ArrayList<DetailModel> result = new ArrayList<DetailModel>();
        // Nine fields are read, each giving a title row followed by a content row, so a full reply
        // yields 18 items in this fixed order.
        JSONObject jsonObject = response.optJSONObject("disease");
        
        addDetailRow(result, R.string.disease_detail_introduction, "introduction", jsonObject);
        addDetailRow(result, R.string.disease_detail_class_name, "class_name", jsonObject);
        addDetailRow(result, R.string.disease_detail_reason_description, "reason_description", jsonObject);
        addDetailRow(result, R.string.disease_detail_symptom_description, "symptom_description", jsonObject);
        addDetailRow(result, R.string.disease_detail_checking, "checking", jsonObject);
        addDetailRow(result, R.string.disease_detail_diagnosis, "diagnosis", jsonObject);
        addDetailRow(result, R.string.disease_detail_prevention, "prevention", jsonObject);
        addDetailRow(result, R.string.disease_detail_concurrent, "concurrent", jsonObject);
        addDetailRow(result, R.string.disease_detail_treatment, "treatment", jsonObject);
        
        return result;
    }

    public DiseaseDetailTask(Activity activity, Object listener)
    {
        super(activity, listener);
        activity2 = activity;
        // The request is created with this task as its callback, so parse and onResult are driven
        // through it.
        request = new AppHttpPageRequest(activity, this);
        request.apiName = "Z001006";
    }
}
