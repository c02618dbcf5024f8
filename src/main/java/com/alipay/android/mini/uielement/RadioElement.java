/*
 * Builds a radio group from a JSON object of label-to-value options and reports the checked
 * option's value. bindView creates one RadioButton per key, numbers them from 1 and records each
 * id's value in valueMap; toJson looks up the checked id in that map. The element's value serves
 * both as the options object and, through its string form, as the default to pre-check.
 */
package com.alipay.android.mini.uielement;

import android.app.Activity;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import com.alipay.android.mini.util.ViewUtil;

/**
 * <p>
 * Stands for a "radio" UI element for mini program.
 * </p>
 */
public class RadioElement extends BaseUiElement {
    private RadioGroup radioGroup;
    /**
     * Maps the generated button ids (1, 2, ...) to option values; a new map is built on every
     * bind.
     */
    private SparseArray valueMap;

    @Override
    protected final void bindView(Activity context, View view) {
        RadioGroup radioGroup = (RadioGroup) view;
        valueMap = new SparseArray();
        this.radioGroup = radioGroup;

        // The cast expects value to hold a JSONObject; any other non-null type fails here.
        JSONObject options = this.value == null ? null : (JSONObject) this.value;
        if (options != null) {
            Iterator iterator = options.keys();
            int id = 0;
            while (iterator.hasNext()) {
                // Ids start at 1, e.g. options {"Yes":"y","No":"n"} give button 1 for "y" and
                // button 2 for "n", in the order keys() yields them.
                id++;
                String key = (String) iterator.next();
                String value = options.optString(key);
                RadioButton radioButton = new RadioButton(context);
                radioButton.setId(id);
                radioButton.setText(key);
                radioButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize); // set font size
                if (!TextUtils.isEmpty(fontColor)) { // set font color
                    try {
                        radioButton.setTextColor(ViewUtil.parseColor(fontColor));
                    } catch (Exception e) {
                        tools.Logger.printException(e);
                    }
                }
                radioGroup.addView(radioButton);
                valueMap.put(id, value);

                // set default value
                if (this.value != null && TextUtils.equals(this.value.toString(), value)) {
                    radioButton.setChecked(true);
                }
            }
        }
    }

    @Override
    protected final int getLayoutId() {
    	return tools.ResourceUtil.getLayoutId("mini_ui_radio");
    }

    @Override
    public final int getViewId() {
        ViewStateHelper.ensureId(radioGroup);

        return radioGroup == null ? 0 : radioGroup.getId();
    }

    @Override
    public final JSONObject toJson() {
        JSONObject jo = buildBaseJson();
        try {
            // getCheckedRadioButtonId returns -1 when nothing is checked; valueMap has no entry
            // for it, so put receives null, which JSONObject treats as removing the key.
            jo.put(name, valueMap.get(radioGroup.getCheckedRadioButtonId()));
        } catch (JSONException e) {
            tools.Logger.printException(e);
        }

        return jo;
    }

    @Override
    public final void release() {
        super.release();
        radioGroup = null;
    }
}
