/*
 * Binds a Button view from the element's parsed state: the value's string form becomes the label,
 * fontSize is applied in dip, and fontColor, when set, is parsed into a text color. Serialization
 * and release add nothing beyond the base class, and the reported view id is 0.
 */
package com.alipay.android.mini.uielement;

import android.app.Activity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;

import org.json.JSONObject;

import com.alipay.android.mini.util.ViewUtil;

/**
 * <p>
 * Stands for a "button" UI element for mini program.
 * </p>
 */
public class ButtonElement extends BaseUiElement {
    protected ButtonElement() {
    }

    @Override
    protected final void bindView(Activity context, View view) {
        Button button = (Button) view;

        if (value != null) {
            button.setText(value.toString());
        }

        // Font size is applied every time, read as density-independent pixels.
        button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize); // set font size

        if (!TextUtils.isEmpty(fontColor)) { // set font color
            // A malformed color string is logged and the button keeps its layout's default color,
            // so binding still completes.
            try {
                button.setTextColor(ViewUtil.parseColor(fontColor));
            } catch (Exception e) {
                tools.Logger.printException(e);
            }
        }
    }

    @Override
    protected final int getLayoutId() {
        return tools.ResourceUtil.getLayoutId("mini_ui_button");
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
