/*
 * Binds each row of a floor list to one listitemfloor entry, showing only its building name.
 * FactoryAdapter asks this adapter for the row layout and for a holder factory per row view, then
 * calls the holder's bind with that row's list item.
 */
package com.lanrelor.rubik.location.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanrelor.rubik.location.R;
import com.lanrelor.rubik.location.model.listitemfloor;

import java.util.List;

import zj.health.patient.adapter.FactoryAdapter;

/**
 * Supplies each list row a holder that shows one floor entry's building name, using the layout
 * returned by getLayoutResId.
 */
public class ListItemLocationAdapter extends FactoryAdapter {
    /**
     * Read once from string resources in the constructor, so the Context passed in must be able to
     * resolve strings.
     */
    private final String distanceText;

    public ListItemLocationAdapter(Context context, List list) {
        super(context, list);
        distanceText = context.getString(R.string.baidu_distance);
    }

    @Override
    // 子类实现，构造子视图ViewHolder
    protected final ViewHolderFactory createFactory(View convertView) {
        // Each holder keeps a reference back to the adapter that created it.
        return new ViewHolder(this, convertView);
    }

    @Override
    // 子类复写指定子视图的layout
    protected final int getLayoutResId() {
        return R.layout.list_item_hospital_floor2;
    }

    static class ViewHolder implements FactoryAdapter.ViewHolderFactory
    {
        TextView nameView;
        final ListItemLocationAdapter adapter;
        public ViewHolder(ListItemLocationAdapter adapter, View view)
        {
            super();
            this.adapter = adapter;
            // The row layout must contain a TextView with id name; the lookup is done once per row
            // view, not on every bind.
            nameView = ((TextView)view.findViewById(R.id.name));
        }

        @Override
        public final void bind(Object data)
        {
            // The list passed to the constructor must hold listitemfloor objects, otherwise this
            // cast throws ClassCastException.
            listitemfloor hospital = (listitemfloor)data;
            nameView.setText(hospital.buildName);
        }
    }
}
