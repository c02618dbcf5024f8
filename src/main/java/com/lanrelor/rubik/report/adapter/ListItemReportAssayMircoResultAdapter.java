package com.lanrelor.rubik.report.adapter;

import android.content.Context;
import android.view.View;

import com.lanrelor.rubik.report.R;

import java.util.List;

import zj.health.patient.adapter.FactoryAdapter;

/**
 * Rows of drug sensitivity results nested inside one microbe assay row.
 */
public class ListItemReportAssayMircoResultAdapter extends FactoryAdapter {

	public ListItemReportAssayMircoResultAdapter(Context context, List<?> data) {
		super(context, data);
	}

	@Override
	protected final FactoryAdapter.ViewHolderFactory createFactory(View view) {
		return new ListItemReportAssayMircoResultAdapter$ViewHolder(this, view);
	}

	@Override
	protected final int getLayoutResId() {
		return R.layout.list_item_physical_assay_mirco_result;
	}
}
