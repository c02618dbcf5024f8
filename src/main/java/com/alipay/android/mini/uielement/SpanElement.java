/*
 * Binds a span element into a TextView with the value's plain string form as text, fontSize in dip
 * and an optional parsed fontColor; it adds nothing to the base JSON and reports view id 0.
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
 * Stands for a "span" UI element for mini program.
 * </p>
 */
public class SpanElement extends BaseUiElement {
    @Override
    protected final void bindView(Activity context, View view) {
        TextView textView = (TextView) view;
        // A null value leaves the layout's own text.
        if (value != null) {
            textView.setText(value.toString());
        }

        // set font size
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);

        if (!TextUtils.isEmpty(fontColor)) { // set font color
            try {
                // A color that fails to parse is logged and the default color kept, so binding
                // still completes.
                textView.setTextColor(ViewUtil.parseColor(fontColor));
            } catch (Exception e) {
                tools.Logger.printException(e);
            }
        }
    }

    protected SpanElement() {
    }

    @Override
    protected final int getLayoutId() {
        return tools.ResourceUtil.getLayoutId("mini_ui_span");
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
