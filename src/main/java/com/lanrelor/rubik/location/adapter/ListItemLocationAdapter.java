package com.lanrelor.rubik.location.adapter;

import android.content.Context;
import android.view.View;

import com.lanrelor.rubik.location.R;

import java.util.List;

import zj.health.patient.adapter.FactoryAdapter;

/**
 * Supplies each list row a holder that shows one floor entry's building name, using the layout
 * returned by getLayoutResId.
 */
public class ListItemLocationAdapter extends FactoryAdapter {
    private final String distanceText;

    public ListItemLocationAdapter(Context context, List list) {
        super(context, list);
        // Read once here from the context; the holder keeps a reference to this adapter.
        distanceText = context.getString(R.string.baidu_distance);
    }

    @Override
    // 子类实现，构造子视图ViewHolder
    protected final ViewHolderFactory createFactory(View convertView) {
        // Passing this adapter lets the holder reach adapter state such as distanceText.
        return new ListItemLocationAdapter$ViewHolder(this, convertView);
    }

    @Override
    // 子类复写指定子视图的layout
    protected final int getLayoutResId() {
        return R.layout.list_item_hospital_floor2;
    }
}
