/*
 * Binds a text-area element to an EditText, applying size, color, placeholder hint and the initial
 * value, and keeps the EditText so toJson can report what the user typed under the element's name.
 * release clears that reference.
 */
package com.alipay.android.mini.uielement;

import android.app.Activity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;

import org.json.JSONException;
import org.json.JSONObject;

import com.alipay.android.mini.util.ViewUtil;

/**
 * <p>
 * Stands for a "textarea" UI element for mini program.
 * </p>
 */
public class TextAreaElement extends BaseUiElement {
    private EditText editText;

    protected TextAreaElement() {
    }

    @Override
    protected final void bindView(Activity context, View view) {
        EditText editText = (EditText) view;
        this.editText = editText;

        editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize); // 设置field字体大小
        if (!TextUtils.isEmpty(fontColor)) {
            try {
                editText.setTextColor(ViewUtil.parseColor(fontColor));
            } catch (Exception e) {
                tools.Logger.printException(e);
            }
        }

        editText.setHint(placeholder); // 设置placeholder
        // The initial text is set only when a value exists; otherwise the field stays empty and
        // the hint shows.
        if (value != null) {
            editText.setText(value.toString());
        }
    }

    @Override
    public final void parseJson(JSONObject jo) {
        super.parseJson(jo);
    }

    @Override
    protected final int getLayoutId() {
        return tools.ResourceUtil.getLayoutId("mini_ui_textarea");
    }

    @Override
    public final int getViewId() {
        // Assigns an id if the view lacks one so the returned id is usable; before binding it
        // reports 0.
        ViewStateHelper.ensureId(editText);

        return editText == null ? 0 : editText.getId();
    }

    @Override
    public final JSONObject toJson() {
        JSONObject jo = buildBaseJson();
        try {
            // Reads the live text, so the result includes edits made since binding; editText must
            // have been set by bindView and not yet cleared by release.
            jo.put(name, editText.getText().toString());
        } catch (JSONException e) {
            tools.Logger.printException(e);
        }
        return jo;
    }

    @Override
    public final void release() {
        super.release();
        editText = null;
    }
}
