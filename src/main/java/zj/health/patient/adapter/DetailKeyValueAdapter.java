/*
 * Supplies the row layout and a per-row binder to FactoryAdapter for a list of KeyValueModel
 * items.
 */
package zj.health.patient.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanrelor.tjdsrmyy.R;

import java.util.List;

import zj.health.patient.BK;
import zj.health.patient.model.KeyValueModel;

/**
 * Rows of details: each a label and its value.
 */
public class DetailKeyValueAdapter extends FactoryAdapter {

    public DetailKeyValueAdapter(Context context, List<KeyValueModel> items) {
        super(context, items);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.list_item_detail_key_value;
    }

    @Override
    protected ViewHolderFactory createFactory(View view) {
        // The two text views are found once per row view and captured by the returned binder, so
        // binding only sets text; every item must be a KeyValueModel or the cast throws.
        final TextView key = BK.findById(view, R.id.key);
        final TextView value = BK.findById(view, R.id.value);
        return new ViewHolderFactory() {
            @Override
            public void bind(Object item) {
                key.setText(((KeyValueModel) item).key);
                value.setText(((KeyValueModel) item).value);
            }
        };
    }
}
