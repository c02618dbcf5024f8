package com.lanrelor.rubik.symptom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanrelor.rubik.symptom.R;

import java.util.ArrayList;

import zj.health.patient.BusProvider;
import zj.health.patient.model.ListItemPossibleSymptomModel;

/**
 * The chosen symptoms; a row's delete button posts its symptom on the bus, for the screen to drop.
 */
public class ListItemSymptomAdapter extends BaseAdapter {

    private final Context context;

    private final ArrayList<ListItemPossibleSymptomModel> items;

    public ListItemSymptomAdapter(Context context, ArrayList<ListItemPossibleSymptomModel> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_symptom, parent, false);
        }
        final ListItemPossibleSymptomModel item = items.get(position);
        ((TextView) convertView.findViewById(R.id.name)).setText(item.name);
        convertView.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BusProvider.getInstance().post(item);
            }
        });
        return convertView;
    }
}
