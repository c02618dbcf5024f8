/*
 * Shows each result row of a lab report: name, reference range, result, unit and a state icon.
 * createFactory builds a ViewHolder that looks up the five views once, and bind maps the row's
 * state code to one of four icons or to none.
 */
package com.lanrelor.rubik.report.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrelor.rubik.report.R;
import com.lanrelor.rubik.report.model.PhysicalAssayDetailMode;

import java.util.List;

import zj.health.patient.BK;
import zj.health.patient.adapter.FactoryAdapter;

/**
 * The result rows of a lab report, each with its state icon.
 */
public class ListItemAssayItemAdapter extends FactoryAdapter {

    public ListItemAssayItemAdapter(Context context, List<?> data) {
        super(context, data);
    }

    @Override
    protected final FactoryAdapter.ViewHolderFactory createFactory(View view) {
        return new ViewHolder(this, view);
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.list_item_physical_assay;
    }

	/**
	 * Binds one assay result row and picks a state icon from its flag code.
	 */
	static class ViewHolder implements FactoryAdapter.ViewHolderFactory {
		/**
		 * Views found once in the constructor and reused on every bind.
		 */
		TextView itemName, itemRange, itemResult, itemUnit;
		ImageView itemState;
		/**
		 * Exact, case-sensitive state codes compared with equals against the model's state, so "h"
		 * or "H " match nothing and get no icon.
		 */
		private final String normalState = "N";
		private final String highState = "H";
		private final String criticalHighState = "CH";
		private final String negativeState = "阴";

		private final String lowState = "L";
		private final String criticalLowState = "CL";
		private final String positiveState = "阳";
		final ListItemAssayItemAdapter adapter;

		@Override
		public final void bind(Object datas) {
			PhysicalAssayDetailMode viewDetailMode = (PhysicalAssayDetailMode)datas;
			// A null item leaves the row's views as they were, with no text or icon reset.
			if(viewDetailMode != null){
				itemName.setText(viewDetailMode.name);
				itemRange.setText(viewDetailMode.range);
				itemResult.setText(viewDetailMode.result);
				itemUnit.setText(viewDetailMode.unit);

				// High and critical high share one icon, and so do low and critical low.
				if(highState.equals(viewDetailMode.state) || criticalHighState.equals(viewDetailMode.state)){
					itemState.setImageResource(R.drawable.ico_report_height);
				}else{
					if(normalState.equals(viewDetailMode.state)){
						// A normal result clears the icon so a recycled row does not keep the previous
						// one.
						itemState.setImageDrawable(null);
					} else if (lowState.equals(viewDetailMode.state) || criticalLowState.equals(viewDetailMode.state)) {
						itemState.setImageResource(R.drawable.ico_report_lower);
					} else {
						// Any unrecognised or empty state clears the icon, as a normal one does.
						if (negativeState.equals(viewDetailMode.state)) {
							itemState.setImageResource(R.drawable.ico_report_negative);
						} else if (positiveState.equals(viewDetailMode.state)) {
							itemState.setImageResource(R.drawable.ico_report_positive);
						} else {
							itemState.setImageDrawable(null);
						}
					}
				}
			}
		}

		/**
		 * Receives the adapter and the row view, then looks up the five child views by id once for
		 * this holder.
		 */
		public ViewHolder(ListItemAssayItemAdapter adapter, View view) {
			super();
			this.adapter = adapter;
			itemName = BK.findById(view, R.id.item_name);
			itemRange = BK.findById(view, R.id.item_range);
			itemResult = BK.findById(view, R.id.item_result);
			itemUnit = BK.findById(view, R.id.item_unit);
			itemState = BK.findById(view, R.id.item_state);
		}
	}
}
