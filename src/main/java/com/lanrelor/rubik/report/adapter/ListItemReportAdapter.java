package com.lanrelor.rubik.report.adapter;

import android.content.Context;
import android.view.View;

import com.lanrelor.rubik.report.R;

import java.util.List;

import zj.health.patient.adapter.FactoryAdapter;

/**
 * List of reports, each row showing its department and check time.
 */
public class ListItemReportAdapter extends FactoryAdapter {
	public ListItemReportAdapter(Context context, List<?> data) {
		super(context, data);
	}
	
	@Override
	protected final FactoryAdapter.ViewHolderFactory createFactory(View view) {
		return new ListItemReportAdapter$ViewHolder(this, view);
	}

	@Override
	protected final int getLayoutResId() {
		return R.layout.list_item_report_2;
	}

}
