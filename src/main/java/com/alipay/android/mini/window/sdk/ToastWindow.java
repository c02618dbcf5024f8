/*
 * Window that shows a short toast instead of a page. parseJson reads the form's visibility and
 * ajax flags and pulls the message text and an optional icon out of the first block. show then
 * pushes the element values through dispatchEvent, shows the toast unless it is suppressed, and in
 * test mode reports it to a message handler. Back events either step back through the controller's
 * current item or navigate to the previous window.
 */
package com.alipay.android.mini.window.sdk;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alipay.android.app.exception.AppErrorException;
import com.alipay.android.mini.uielement.ElementData;
import com.alipay.android.mini.util.ViewUtil;
import com.alipay.android.mini.widget.MiniToast;
import com.alipay.test.ui.core.EventObject;
import com.alipay.trobot.external.DefaultMesssageHandler;

import org.json.JSONArray;
import org.json.JSONObject;

import action.ElementEvent;
import action.ElementValues;
import core.AppContext;
import flow.PayContext;
import flow.WindowTarget;

public class ToastWindow extends BaseWindow {

    String  text;
    /**
     * Stays 0 unless parseJson found a non-empty image name; show treats 0 as no icon.
     */
    private int iconResId;
    String  visibility;
    boolean ajaxEnabled = false;

    protected ToastWindow(PayContext context) {
        super(context);
    }

    @Override
    public final void parseJson(JSONObject json) throws AppErrorException {
        super.parseJson(json);

        final JSONObject form = json.optJSONObject("form");
        visibility = form.optString("visibility");
        ajaxEnabled = form.optBoolean("ajax");

        // Walks form.blocks[0].value; if its first entry has type "component", that entry's own
        // value array is used instead.
        if (form.has("blocks")) {
            final JSONArray blocks = form.optJSONArray("blocks");
            final JSONObject config = blocks.optJSONObject(0);
            if (config != null) {
                final JSONArray children = config.optJSONArray("value");
                if (children != null) {
                    final JSONObject widget = children.optJSONObject(0);
                    if (widget != null) {
                        JSONArray value = children;
                        if (TextUtils.equals("component", widget.optString("type"))) {
                            value = widget.optJSONArray("value");
                        }
                        if (value != null) {
                            // With two or more entries, the first is the icon and the second the
                            // text; otherwise the single entry is the text. For example,
                            // [{"image":"ok"},{"text":"Paid"}] gives icon name "ok" and text
                            // "Paid", while [{"text":"Paid"}] gives no icon.
                            JSONObject icon = value.length() > 1 ? value.optJSONObject(0) : null;
                            JSONObject textObj = value.length() > 1 ? value.optJSONObject(1) : value
                                .optJSONObject(0);
                            if (textObj != null) {
                                text = textObj.optString("text");
                            }
                            //icon
                            String iconName = icon != null ? icon.optString("image") : null;

                            if (!TextUtils.isEmpty(iconName)) {
                                iconResId = ViewUtil.getResourceId(iconName);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void show(Activity activity, ViewGroup container) {
        this.activity = activity;
        final ElementData e = this.getElement();

        //更新变量信息
        if (e != null) {
            dispatchEvent(this, ElementValues.createEvent(e));
        }

        // The toast is skipped when visibility is "hidden", when ajax is set, or when there is no
        // text.
        if (!TextUtils.equals("hidden", visibility)) {
            if (!ajaxEnabled && !TextUtils.isEmpty(text)) {
                if (iconResId == 0) {
                    MiniToast.show(activity, text);
                } else {
                    MiniToast.show(activity, iconResId, text);
                }
            }
        }
        final boolean testMode = AppContext
            .getInstance()
            .config.isTestMode();
        // Exceptions from the test-mode report are printed and swallowed so they do not stop the
        // window from showing.
        if (testMode) {
            try {
                DefaultMesssageHandler.a().a(EventObject.OnResume, activity, "toast", text, extras);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    @Override
    public final boolean dispatchEvent(Object sender, ElementEvent param) {
        if (param != null)
            switch (param.type) {
                case Back: {
                    // If going back is possible, the controller's current item steps back and
                    // false is returned; otherwise it navigates to the previous window and that
                    // result is returned. A null event returns false.
                    if (this.canGoBack()) {
                        controller.getCurrent().goBack();
                        return false;
                    }
                    return controller.getCurrent().navigate(WindowTarget.PrevWindow);
                }
                default:
                    return super.dispatchEvent(sender, param);
            }
        return false;
    }

    @Override
    public final JSONObject getExtras() {
        return null;
    }

    @Override
    public final void dismiss() {
        super.dismiss();
    }

    @Override
    protected final boolean acceptsAction(ElementValues action) {
        return true;
    }

    @Override
    protected final boolean isDismissable() {
        return true;
    }

}
