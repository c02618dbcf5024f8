/*
 * Shows a select button as a list inside a frame, with a mask overlay that hints at more rows.
 * parseJson splits the element's JSON array value into parallel labels and values lists. bindView
 * wires SelectButtonAdapter to the labels, SelectItemClickListener to store the chosen value and
 * dispatch the action, and SelectScrollListener to hide the mask at the list's end. toJson reports
 * the last selected value under the element's name.
 */
package com.alipay.android.mini.uielement;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.alipay.android.mini.util.ViewUtil;

/**
 * <p>
 * Stands for a "selectbutton" UI element for mini program.
 * </p>
 */
public class SelectButtonElement extends BaseUiElement {
    /**
     * labels and values are index-aligned: entry i of each comes from element i of the array.
     */
    List  labels;
    List  values;
    ListView listView;
    /**
     * Null until an item is clicked.
     */
    String selectedValue;
    private View container;

    @Override
    protected final void bindView(Activity context, View view) {
        container = (FrameLayout) view;
        this.listView = (ListView) container.findViewById(tools.ResourceUtil.getId("mini_list"));
        final View mask = container.findViewById(tools.ResourceUtil.getId("mini_list_mask"));

        this.listView.setOnScrollListener(new SelectScrollListener(this, mask));
        SelectButtonAdapter selectAdapter = new SelectButtonAdapter(this);
        this.listView.setAdapter(selectAdapter);
        this.listView.setOnItemClickListener(new SelectItemClickListener(this));
        this.listView.setBackgroundResource(tools.ResourceUtil.getDrawableId("mini_list_coner_bg"));

        // set the item visible with mask
        int contentHeight = context.getResources().getDimensionPixelSize(tools.ResourceUtil.getDimenId("msp_dimen_40"))
                            * (labels == null ? 0 : labels.size());
        // Content height takes every row as msp_dimen_40 tall, e.g. 6 labels at 80 px per row give
        // 480 px; the mask shows only when a max list height is configured and the total exceeds
        // it.
        String heightSpec = ConfigUtil.getMaxListHeight();
        if (!TextUtils.isEmpty(heightSpec) && contentHeight > ViewUtil.parseHeight(heightSpec, context)) {
            mask.setVisibility(View.VISIBLE);
        } else {
            mask.setVisibility(View.GONE);
        }
    }

    @Override
    public final void parseJson(JSONObject jo) {
        super.parseJson(jo);

        // The cast expects value to be a JSONArray; a null value leaves both lists as they were,
        // and with no lists the adapter shows no rows.
        JSONArray jsonArray = value == null ? null : (JSONArray) value;
        if (jsonArray != null) {
            values = new ArrayList();
            labels = new ArrayList();

            int num = jsonArray.length();

            for (int i = 0; i < num; i++) {
                // Each array entry should be an object with "text" and "val"; a missing key gives
                // an empty string.
                JSONObject jsonObj = jsonArray.optJSONObject(i);
                labels.add(jsonObj.optString("text"));

                values.add(jsonObj.optString("val"));
            }
        }
    }

    @Override
    public final JSONObject toJson() {
        JSONObject jo = buildBaseJson();
        try {
            // Before any click selectedValue is null, which JSONObject.put treats as removing the
            // key.
            jo.put(name, selectedValue);
        } catch (JSONException e) {
            tools.Logger.printException(e);
        }

        return jo;
    }

    @Override
    protected final int getLayoutId() {
    	return tools.ResourceUtil.getLayoutId("mini_ui_select_button");
    }

    @Override
    public final int getViewId() {
        ViewStateHelper.ensureId(listView);

        return listView == null ? 0 : listView.getId();
    }

    @Override
    public final void release() {
        super.release();
        listView = null;
    }
}
