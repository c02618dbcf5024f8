/*
 * Dialog that shows a progress layout from resources with an optional message.
 */
package com.alipay.android.mini.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import resource.ResourceUtil;

public class MspProgressDialog extends Dialog {
    /**
     * Read only in onCreate, so setting it later does not change the shown text; a null or empty
     * message leaves the layout's text unchanged.
     */
    public CharSequence message;
    public TextView     messageView;

    /**
     * Calls super.dismiss only while showing, and drops messageView either way.
     */
    @Override
    public void dismiss() {
        if (super.isShowing()) {
            super.dismiss();
        }

        this.messageView = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(ResourceUtil.getLayoutId("msp_dialog_progress"));
        this.messageView = (TextView) findViewById(android.R.id.text1);
        if (!TextUtils.isEmpty(this.message)) {
            this.messageView.setText(this.message);
        }
    }

    public MspProgressDialog(Context context) {
        super(context, ResourceUtil.getStyleId("ProgressDialog"));
    }
}
