/*
 * Renders one drug sensitivity result row inside the nested drug test list of a microbiology assay
 * item. Its ViewHolder resolves the drug name, test method and sensitivity result text views once
 * per row view. bind copies the three matching fields of a PhysicalMircoAssayItemResltModel into
 * them.
 */
package com.lanrelor.rubik.report.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanrelor.rubik.report.R;
import com.lanrelor.rubik.report.model.PhysicalMircoAssayItemResltModel;

import java.util.List;

import zj.health.patient.BK;
import zj.health.patient.adapter.FactoryAdapter;

public class ListItemReportAssayMircoResultAdapter extends FactoryAdapter {

	public ListItemReportAssayMircoResultAdapter(Context context, List<?> data) {
		super(context, data);
	}

	@Override
	protected final FactoryAdapter.ViewHolderFactory createFactory(View view) {
		return new ViewHolder(this, view);
	}

	@Override
	protected final int getLayoutResId() {
		return R.layout.list_item_physical_assay_mirco_result;
	}

	static class ViewHolder implements FactoryAdapter.ViewHolderFactory {
		TextView drugName, testMethod,sensitivityResult;
		final ListItemReportAssayMircoResultAdapter adapter;

		@Override
		public final void bind(Object datas) {
			PhysicalMircoAssayItemResltModel viewDetailMode = (PhysicalMircoAssayItemResltModel)datas;
			// For a null item no text is set, so the views keep whatever they showed from an
			// earlier bind.
			if(viewDetailMode != null){
				drugName.setText(viewDetailMode.drugName);
				testMethod.setText(viewDetailMode.testMethod);
				sensitivityResult.setText(viewDetailMode.sensitivityResult);
			}
		}

		public ViewHolder(ListItemReportAssayMircoResultAdapter adapter, View view) {
			super();
			this.adapter = adapter;
			drugName = BK.findById(view, R.id.drug_name);
			testMethod = BK.findById(view, R.id.test_method);
			sensitivityResult = BK.findById(view, R.id.sensitivity_result);
		}
	}
}
