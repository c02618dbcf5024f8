/*
 * Lists items by one text each. Every item must implement FactoryAdapter.AdapterSingleKeyListener,
 * and its getKey() is what the row shows.
 */
package zj.health.patient.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanrelor.tjdsrmyy.R;

import java.util.List;

/**
 * One text a row: the key of each AdapterSingleKeyListener item.
 */
public class StringFactroyAdapter extends FactoryAdapter {

    public StringFactroyAdapter(Context context, List items) {
        super(context, items);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.list_item_singel_key;
    }

    @Override
    protected ViewHolderFactory createFactory(View view) {
        // The text view is found once per inflated row and reused by every later bind. An item
        // without AdapterSingleKeyListener fails the cast in bind.
        final TextView keyView = (TextView) view.findViewById(R.id.list_item_single_key_text);
        return new ViewHolderFactory() {
            @Override
            public void bind(Object item) {
                keyView.setText(((AdapterSingleKeyListener) item).getKey());
            }
        };
    }
}
