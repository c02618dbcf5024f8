package com.lanrelor.rubik.report.adapter;

import android.view.View;
import android.widget.TextView;

import com.lanrelor.rubik.report.R;
import com.lanrelor.rubik.report.model.ReportBasicModel;

import zj.health.patient.BK;
import zj.health.patient.adapter.FactoryAdapter;

/**
 * Fills the department and time of one report row.
 */
class ListItemReportAdapter$ViewHolder implements FactoryAdapter.ViewHolderFactory {
	TextView deptName, time;
	final ListItemReportAdapter adapter;
	
	@Override
	public final void bind(Object data) {
		// Unlike the other holders, a null item is not checked and fails at the first field
		// access.
		ReportBasicModel reportBasicModel = (ReportBasicModel) data;
		deptName.setText(reportBasicModel.departmentName);
		time.setText(reportBasicModel.checkTime);
	}

	public ListItemReportAdapter$ViewHolder(ListItemReportAdapter adapter, View view) {
		super();
		this.adapter = adapter;
		deptName = BK.findById(view, R.id.tv_dept);
		time = BK.findById(view, R.id.tv_time);
	}
}
