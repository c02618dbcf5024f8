/*
 * Parses the optional "image" and "color" strings of a block element after ContainerElement has
 * read the shared keys, and supplies the mini_ui_block layout; binding adds nothing to the
 * container and the content is always an empty string.
 */
package com.alipay.android.mini.uielement;

import android.app.Activity;
import android.view.ViewGroup;

import org.json.JSONObject;

/**
 * <p>
 * Stands for a "block" UI element for mini program.
 * </p>
 */
public class BlockElement extends ContainerElement {
    private String imageUrl;
    private String colorSpec;
 
    @Override
    public final void parseJson(JSONObject jo) {
        super.parseJson(jo);

        // Each key is read only when present, so a missing key keeps the field's earlier value
        // instead of clearing it.
        if (jo.has("image")) {
            imageUrl = jo.optString("image");
        }

        if (jo.has("color")) {
            colorSpec = jo.optString("color");
        }
    }

    @Override
    protected final void bindGroup(ViewGroup container, Activity context) {

    }

    @Override
    public final String getContent() {
        return "";
    }

    @Override
    protected final int getLayoutId() {
        return tools.ResourceUtil.getLayoutId("mini_ui_block");
    }
}
