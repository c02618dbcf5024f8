/*
 * Shows microbiology assay items, each row giving the bacterium name, result and method plus a
 * nested list of drug test results. The ViewHolder finds its views once in its constructor. bind
 * fills the text fields, then builds a fresh ListItemReportAssayMircoResultAdapter over the item's
 * drugResults for the row's LinearListView. That nested adapter gets the context that the outer
 * constructor saved in a static field.
 */
package com.lanrelor.rubik.report.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanrelor.rubik.report.R;
import com.lanrelor.rubik.report.model.PhysicalMircoAssayItemModel;
import com.pelvofen.widget.LinearListView;

import java.util.List;

import zj.health.patient.BK;
import zj.health.patient.adapter.FactoryAdapter;

public class ListItemReportAssayMircoAdapter extends FactoryAdapter {

	/**
	 * Because it is static, all instances share it, and it holds the context passed to the most
	 * recently constructed adapter.
	 */
	static Context context;
	
	public ListItemReportAssayMircoAdapter(Context context, List<?> data) {
		super(context, data);
		this.context = context;
	}

	@Override
	protected final FactoryAdapter.ViewHolderFactory createFactory(View view) {
		return new ViewHolder(this, view);
	}

	@Override
	protected final int getLayoutResId() {
		return R.layout.list_item_physical_assay_mirco;
	}

	static class ViewHolder implements FactoryAdapter.ViewHolderFactory {
		TextView bacteriumName, assayResult,methodText;
		LinearListView drugTestList;
		final ListItemReportAssayMircoAdapter adapter;

		@Override
		public final void bind(Object datas) {
			PhysicalMircoAssayItemModel viewDetailMode = (PhysicalMircoAssayItemModel)datas;
			// A null item leaves the row's views showing whatever they held before, including the
			// old nested adapter.
			if(viewDetailMode != null){
				bacteriumName.setText(viewDetailMode.bacteriumName);
				assayResult.setText(viewDetailMode.assayResult);
				methodText.setText(viewDetailMode.method);
				ListItemReportAssayMircoResultAdapter resultAdapter = new ListItemReportAssayMircoResultAdapter(ListItemReportAssayMircoAdapter.context,viewDetailMode.drugResults);
				drugTestList.setAdapter(resultAdapter);
			}
		}

		public ViewHolder(ListItemReportAssayMircoAdapter adapter, View view) {
			super();
			this.adapter = adapter;
			bacteriumName = BK.findById(view, R.id.bacterium_name);
			assayResult = BK.findById(view, R.id.assay_result);
			methodText = BK.findById(view, R.id.method);
			drugTestList = BK.findById(view, R.id.bacterium_drug_test_list);
		}
	}
}
