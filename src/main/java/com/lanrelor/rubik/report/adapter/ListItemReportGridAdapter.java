package com.lanrelor.rubik.report.adapter;

import android.content.Context;
import android.view.View;

import com.lanrelor.rubik.report.R;

import java.util.List;

import zj.health.patient.adapter.FactoryAdapter;

/**
 * Grid of report attachment thumbnails loaded from their URLs.
 */
public class ListItemReportGridAdapter extends FactoryAdapter {
	public ListItemReportGridAdapter(Context context, List<?> data) {
		super(context, data);
	}

	@Override
	protected final FactoryAdapter.ViewHolderFactory createFactory(View view) {
		return new ListItemReportGridAdapter$ViewHolder(this, view);
	}

	@Override
	protected final int getLayoutResId() {
		return R.layout.list_item_img_report;
	}

}
