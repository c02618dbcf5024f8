/*
 * Binds a rich-text element into a TextView: the value's string form becomes the text as is, with
 * fontSize in dip and an optional parsed fontColor. It serializes only the base JSON and reports
 * view id 0.
 */
package com.alipay.android.mini.uielement;

import android.app.Activity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import org.json.JSONObject;

import com.alipay.android.mini.util.ViewUtil;

/**
 * <p>
 * Stands for a "richtext" UI element for mini program.
 * </p>
 */
public class RichTextElement extends BaseUiElement {
    protected RichTextElement() {
    }

    @Override
    protected final void bindView(Activity context, View view) {
        TextView textView = (TextView) view;

        if (value != null) {
            // The text is set verbatim; no HTML parsing happens here, unlike LabelElement.
            textView.setText(value.toString());
        }

        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize); // set font size

        if (!TextUtils.isEmpty(fontColor)) { // set font color
            try {
                // An invalid color string is logged and the layout's text color stays, so binding
                // still completes.
                textView.setTextColor(ViewUtil.parseColor(fontColor));
            } catch (Exception e) {
                tools.Logger.printException(e);
            }
        }
    }

    @Override
    protected final int getLayoutId() {
        return tools.ResourceUtil.getLayoutId("mini_ui_richtext");
    }

    @Override
    public final int getViewId() {
        return 0;
    }

    @Override
    public final JSONObject toJson() {
        return buildBaseJson();
    }

    @Override
    public final void release() {
        super.release();
    }
}
