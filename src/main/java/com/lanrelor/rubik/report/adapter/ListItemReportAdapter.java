/*
 * Binds each report summary to a list row that shows its department name and check time. The
 * FactoryAdapter subclass supplies the row layout and creates a ViewHolder for a row view. The
 * holder looks up its two text views once in its constructor, and bind later fills them from a
 * ReportBasicModel.
 */
package com.lanrelor.rubik.report.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanrelor.rubik.report.R;
import com.lanrelor.rubik.report.model.ReportBasicModel;

import java.util.List;

import zj.health.patient.BK;
import zj.health.patient.adapter.FactoryAdapter;

public class ListItemReportAdapter extends FactoryAdapter {
	public ListItemReportAdapter(Context context, List<?> data) {
		super(context, data);
	}
	
	@Override
	protected final FactoryAdapter.ViewHolderFactory createFactory(View view) {
		return new ViewHolder(this, view);
	}

	@Override
	protected final int getLayoutResId() {
		return R.layout.list_item_report_2;
	}

	static class ViewHolder implements FactoryAdapter.ViewHolderFactory {
		TextView deptName, time;
		final ListItemReportAdapter adapter;

		@Override
		public final void bind(Object data) {
			ReportBasicModel reportBasicModel = (ReportBasicModel) data;
			deptName.setText(reportBasicModel.departmentName);
			time.setText(reportBasicModel.checkTime);
		}

		public ViewHolder(ListItemReportAdapter adapter, View view) {
			super();
			this.adapter = adapter;
			deptName = BK.findById(view, R.id.tv_dept);
			time = BK.findById(view, R.id.tv_time);
		}
	}
}
