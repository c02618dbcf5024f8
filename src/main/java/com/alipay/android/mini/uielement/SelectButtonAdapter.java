/*
 * List adapter that shows the owning select button's labels, one row per label, each inflated from
 * mini_ui_select_button_item and sized with the owner's fontSize. It reads owner.labels on every
 * call, so it reflects whatever list the last parseJson produced.
 */
package com.alipay.android.mini.uielement;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class SelectButtonAdapter extends BaseAdapter {
    final SelectButtonElement owner;

    SelectButtonAdapter(SelectButtonElement owner) {
        this.owner = owner;
    }

    public Object getItem(int position) {
        return getItemText(position);
    }

    public int getCount() {
        return owner.labels != null ? owner.labels.size() : 0;
    }

    private String getItemText(int position) {
        // Positions past the end, or a missing label list, yield null text instead of an
        // exception.
        if (owner.labels == null || position >= owner.labels.size()) {
            return null;
        } else {
            return (String) owner.labels.get(position);
        }
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates with the application context held by AppContext, not the parent's context,
            // and attaches no parent.
            Context appContext = app.AppContext.getInstance().context;
            LayoutInflater inflater = LayoutInflater.from(appContext);
            convertView = inflater.inflate(tools.ResourceUtil.getLayoutId("mini_ui_select_button_item"), null);
        }
        // Rows are recycled through convertView, so text and size are set again on every call.
        TextView textView = (TextView) convertView.findViewById(tools.ResourceUtil.getId("mini_select_button_text"));
        textView.setText(getItemText(position));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, owner.fontSize);// set font size
        return convertView;
    }
}
