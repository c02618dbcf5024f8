/*
 * Binds a webview element: parseJson reads the height, width and alt strings, and bindView turns
 * them into layout sizes, sets alt as the content description, enables JavaScript, installs
 * WebViewElementClient and WebViewDownloadListener, and loads the value as a URL. It contributes
 * only the base JSON and reports view id 0.
 */
package com.alipay.android.mini.uielement;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welvilio.agent.android.instrumentation.Instrumented;
import com.welvilio.agent.android.instrumentation.WebViewInstrumentation;

import org.json.JSONObject;

import com.alipay.android.mini.util.ViewUtil;

/**
 * <p>
 * Stands for a "webview" UI element for mini program.
 * </p>
 */
@Instrumented
public class WebViewElement extends BaseUiElement{
    /**
     * UI element's height
     */
    private String height;
    /**
     * UI element's width
     */
    private String width;
    /**
     * Specifies alternative text to display, when the element cannot be displayed
     */
    private String altText;

    protected WebViewElement() {
    }

    @Override
    protected final void bindView(Activity context, View view) {
        WebView webView = (WebView) view;

        // Without width or height the view fills its parent's width and wraps its content height.
        int widthPx = ViewGroup.LayoutParams.MATCH_PARENT;
        if (!TextUtils.isEmpty(width)) {
            widthPx = ViewUtil.parseWidth(width, context);
        }
        int heightPx = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (!TextUtils.isEmpty(height)) {
            heightPx = ViewUtil.parseHeight(height, context);
        }
        // The layout params from the inflated view are edited in place rather than replaced.
        ViewGroup.LayoutParams params = webView.getLayoutParams();
        params.height = heightPx;
        params.width = widthPx;

        webView.setContentDescription(altText);

        webView.getSettings().setJavaScriptEnabled(true); // make JavaScript enabled by default
        WebViewClient client = new WebViewElementClient(this);
        if (!(webView instanceof WebView)) {
            webView.setWebViewClient(client);
        } else {
            WebViewInstrumentation.setWebViewClient(webView, client);            
        }
        
        //    set downloadListener
        webView.setDownloadListener(new WebViewDownloadListener(this, context));

        // The URL loads last, after the client and download listener are set, so the first page
        // load already goes through them.
        if (value != null) {
            webView.loadUrl(value.toString());
        }
    }
    
    @Override
    public final void parseJson(JSONObject jo) {
        super.parseJson(jo);

        // optString gives an empty string for a missing key, which bindView treats as unset and
        // replaces with the default size.
        this.height = jo.optString("height");
        this.width = jo.optString("width");
        this.altText = jo.optString("alt");
    }

    @Override
    protected final int getLayoutId() {
        return tools.ResourceUtil.getLayoutId("mini_ui_webview");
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
