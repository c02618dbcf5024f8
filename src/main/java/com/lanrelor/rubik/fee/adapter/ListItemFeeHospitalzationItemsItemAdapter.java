/*
 * Turns HospitaliZationlistitem2Model entries into item rows with name, spec, amount, units, costs
 * and price. ListItemFeeHospitalZationDetailAdapter builds it as the nested adapter inside an
 * expanded entry's detail list. Each holder finds its six text views once in its constructor, and
 * bind only sets their text.
 */
package com.lanrelor.rubik.fee.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanrelor.rubik.fee.R;
import com.lanrelor.rubik.fee.model.HospitaliZationlistitem2Model;

import java.util.List;

import zj.health.patient.BK;
import zj.health.patient.adapter.FactoryAdapter;

public class ListItemFeeHospitalzationItemsItemAdapter extends FactoryAdapter {
    public ListItemFeeHospitalzationItemsItemAdapter(Context context, List<?> list) {
        super(context, list);
    }

    @Override
    protected final FactoryAdapter.ViewHolderFactory createFactory(View view) {
        return new ViewHolder(this, view);
    }

    @Override
    protected final int getLayoutResId() {
        // The outpatient detail adapter uses this same layout, so both holders look up the same
        // six view ids and any change to the layout affects both lists.
        return R.layout.list_item_fee_outpatient_detail_item;
    }

    static class ViewHolder implements ViewHolderFactory {
        final ListItemFeeHospitalzationItemsItemAdapter adapter;
        TextView nameText;
        TextView specText;
        TextView amountText;
        TextView unitsText;
        TextView costsText;
        TextView singleText;

        @Override
        public final void bind(Object object) {
            // The cast requires every list entry to be a HospitaliZationlistitem2Model, and any
            // other type throws ClassCastException.
            HospitaliZationlistitem2Model item = (HospitaliZationlistitem2Model) object;
            nameText.setText(item.itemName);
            specText.setText(item.itemSpec);
            amountText.setText(item.amount);
            unitsText.setText(item.units);
            costsText.setText(item.costs);
            // The price field goes into the view with id item_single, while costs goes into
            // item_costs.
            singleText.setText(item.price);
        }

        public ViewHolder(ListItemFeeHospitalzationItemsItemAdapter adapter, View view) {
            this.adapter = adapter;
            nameText = BK.findById(view, R.id.item_name);
            specText = BK.findById(view, R.id.item_spec);
            amountText = BK.findById(view, R.id.item_amount);
            unitsText = BK.findById(view, R.id.item_units);
            costsText = BK.findById(view, R.id.item_costs);
            singleText = BK.findById(view, R.id.item_single);
        }
    }
}
