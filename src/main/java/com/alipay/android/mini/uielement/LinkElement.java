/*
 * Binds a link element into a TextView that sizes to its text, optionally underlined, and
 * registers LinkClickListener so taps dispatch the element's action. The bound view is retained so
 * getViewId can give it an id, and release drops it. toJson adds the element's value under its
 * name only when that value is non-empty.
 */
package com.alipay.android.mini.uielement;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * Stands for a "link" UI element for mini program.
 * </p>
 */
public class LinkElement extends BaseUiElement {
    private TextView textView = null;

    @Override
    protected final void bindView(Activity context, View view) {
        TextView textView = (TextView) view;
        this.textView = textView;
        // set link text auto-fit
        ViewGroup.LayoutParams params = this.textView.getLayoutParams();
        if (params != null) {
            // Forces wrap_content so the clickable area matches the text width instead of the
            // width the layout declares.
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        if (text != null) {
            if (underline) {
                // Underline is produced by wrapping the text in <u> and HTML-parsing it, so any
                // markup inside the text is interpreted too; a plain link is set as given.
                textView.setText(Html.fromHtml("<u>" + text + "</u>"));
            } else {
                textView.setText(text);
            }
        }

        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize); // set font size
        textView.setOnClickListener(new LinkClickListener(this));
    }

    @Override
    public final void parseJson(JSONObject jo) {
        super.parseJson(jo);
    }

    @Override
    protected final int getLayoutId() {
    	return tools.ResourceUtil.getLayoutId("mini_ui_link");
    }

    @Override
    public final int getViewId() {
        if (textView != null) {
            ViewStateHelper.ensureId(textView);
        }

        return textView == null ? 0 : textView.getId();
    }

    @Override
    public final JSONObject toJson() {
        JSONObject jo = buildBaseJson();
        try {
            // Empty values are omitted, e.g. value "" adds nothing while value "abc" adds name:
            // "abc".
            if (this.value != null && !TextUtils.isEmpty(this.value.toString())) {
                jo.put(name, this.value.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jo;
    }

    @Override
    public final void release() {
        super.release();
        textView = null;
    }
}
