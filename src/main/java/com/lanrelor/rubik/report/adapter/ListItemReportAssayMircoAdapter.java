package com.lanrelor.rubik.report.adapter;

import android.content.Context;
import android.view.View;

import com.lanrelor.rubik.report.R;

import java.util.List;

import zj.health.patient.adapter.FactoryAdapter;

/**
 * Rows for microbe assay results, each containing a nested list of drug tests.
 */
public class ListItemReportAssayMircoAdapter extends FactoryAdapter {

	/**
	 * Static, so the context from the most recently created adapter is shared by every row holder,
	 * including those of older adapters.
	 */
	static Context context;
	
	public ListItemReportAssayMircoAdapter(Context context, List<?> data) {
		super(context, data);
		this.context = context;
	}

	@Override
	protected final FactoryAdapter.ViewHolderFactory createFactory(View view) {
		return new ListItemReportAssayMircoAdapter$ViewHolder(this, view);
	}

	@Override
	protected final int getLayoutResId() {
		return R.layout.list_item_physical_assay_mirco;
	}
}
