/*
 * Binds a line element whose only behaviour is an optional background image loaded through
 * ViewUtil; it contributes no JSON and reports view id 0.
 */
package com.alipay.android.mini.uielement;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import org.json.JSONObject;

import com.alipay.android.mini.util.ViewUtil;

/**
 * <p>
 * Stands for a "line" UI element for mini program.
 * </p>
 */
public class LineElement extends BaseUiElement {
    @Override
    public final JSONObject toJson() {
        return null;
    }

    @Override
    protected final int getLayoutId() {
        return tools.ResourceUtil.getLayoutId("mini_ui_line");
    }

    @Override
    public final int getViewId() {
        return 0;
    }

    @Override
    protected final void bindView(Activity context, View view) {
        // With no image the view keeps whatever background the mini_ui_line layout gives it.
        if (!TextUtils.isEmpty(image)) {
            ViewUtil.loadImage(image, new LineBackgroundCallback(this, view));
        }
    }
}
