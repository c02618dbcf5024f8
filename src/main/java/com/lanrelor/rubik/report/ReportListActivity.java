/*
 * Looks up reports by the "name" and "barcode" extras of the launching intent, lists them, and
 * opens the image grid for the tapped report. onCreate starts a ReportSearchTask. The loaded
 * result arrives in onLoadFinish and is handed to showResults, which builds the adapter and the
 * row click handler. A tapped row forwards its attachmentList as the "data" extra, which is the
 * key ReportImgGridActivity reads.
 */
package com.lanrelor.rubik.report;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.rubik.report.adapter.ListItemReportAdapter;
import com.lanrelor.rubik.report.model.ReportBasicModel;
import com.lanrelor.rubik.report.task.ReportSearchTask;

import java.util.ArrayList;

import zj.health.patient.BK;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadingActivity;

@Instrumented
public class ReportListActivity extends BaseLoadingActivity implements
		View.OnClickListener {
	ListView listView;
	TextView emptyView;

	ListItemReportAdapter adapter;

	@Override
	public final void onLoadFinish(Object obj) {
		showResults((ArrayList) obj);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ActivityInfo.startTraceActivity(getClass().getName());

		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_report_list);

		if (savedInstanceState == null) {
            getIntent();

		} else {
			// On recreation, fields saved in onSaveInstanceState are restored before the views are
			// bound.
			Bundles.restoreInstanceState(this, savedInstanceState);
		}

		new HeaderView(this).setTitle(R.string.report_list_title);

		listView = BK.findById(this, R.id.list_view);
		emptyView = BK.findById(this, R.id.empty);

		ReportSearchTask task = new ReportSearchTask(this, this);
		// getStringExtra yields null when an extra is missing, and that value is passed on to
		// addParam unchanged.
		String name = getIntent().getStringExtra("name");
		String barcode = getIntent().getStringExtra("barcode");
		task.pageRequest.addParam("name", name);
		task.pageRequest.addParam("barcode", barcode);
		// Both parameters are added before start(), so the request is sent with them.
		task.pageRequest.start();

		ActivityInfo.endTraceActivity(getClass().getName());
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Bundles.saveInstanceState(this, outState);
	}

	@Override
	public void onClick(View v) {
		CrashTrail.getInstance().onClickEventEnter(v, this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	public final void showResults(ArrayList<ReportBasicModel> data) {
		// The empty view is linked only for an empty result. With one or more reports, the list
		// simply shows rows.
		if (data.size() == 0) {
			listView.setEmptyView(emptyView);
		}

		// Each call replaces the adapter and the row listener, so the latest result set is the one
		// that gets shown and clicked.
		adapter = new ListItemReportAdapter(this, data);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				CrashTrail.getInstance().onItemClickEnter(view, position,ReportListActivity.class);
				// getItemAtPosition reads from the adapter built above, which is why the cast to
				// ReportBasicModel holds.
				ReportBasicModel model = (ReportBasicModel) listView
						.getItemAtPosition(position);
				startActivity(new Intent(ReportListActivity.this,
						ReportImgGridActivity.class).putParcelableArrayListExtra(
						"data", model.attachmentList));

			}
		});
	}
}
