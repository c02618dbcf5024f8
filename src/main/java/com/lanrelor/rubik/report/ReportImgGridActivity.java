/*
 * Shows the attachments of one report as an image grid and opens a full image view on a tap. The
 * attachment list arrives in the "data" extra, feeds the grid adapter, and is read again on each
 * tap to build the URL array. ReportImagesActivity gets that array plus the tapped index. The
 * trace calls bracket the whole of onCreate.
 */
package com.lanrelor.rubik.report;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.rubik.report.adapter.ListItemReportGridAdapter;
import com.lanrelor.rubik.report.model.ReportAttachmentModel;

import java.util.ArrayList;

import zj.health.patient.BK;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseActivity;

@Instrumented
public class ReportImgGridActivity extends BaseActivity implements
		View.OnClickListener {
	GridView gridView;
	ListItemReportGridAdapter adapter;

	private ArrayList<String> urls;
	ArrayList attachments;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ActivityInfo.startTraceActivity(getClass().getName());

		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_report_grid);
		new HeaderView(this).setTitle(R.string.report_title);

		gridView = BK.findById(this, R.id.grid);

		attachments = new ArrayList();
		// The launcher must supply "data" as a list of ReportAttachmentModel, since both loops
		// below cast each element to that type.
		attachments = getIntent().getParcelableArrayListExtra("data");

		// The adapter and the tap handler share this one list, so grid cell i and attachment i
		// always refer to the same item.
		adapter = new ListItemReportGridAdapter(this, attachments);
		gridView.setAdapter(adapter);

		urls = new ArrayList<String>();
		for (int i = 0; i < attachments.size(); i++) {
			urls.add(((ReportAttachmentModel) attachments.get(i)).url);
		}
		String[] tempUrl = new String[urls.size()];
		urls.toArray(tempUrl);

		// The handler reads the attachments field when it runs, not a copy made here.
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				CrashTrail.getInstance().onItemClickEnter(view, position,ReportImgGridActivity.class);
				// The array is rebuilt on each tap in list order, so the index matches the cell.
				// For example, a tap on the third of five cells sends position 2 with a five-URL
				// array, and index 2 holds that cell's URL.
				String[] tempUrl = new String[attachments.size()];
				for (int k = 0; k < attachments.size(); k++) {
					tempUrl[k] = ((ReportAttachmentModel) attachments.get(k)).url;
				}

				startActivity(new Intent(ReportImgGridActivity.this,
						ReportImagesActivity.class).putExtra("position",
						position).putExtra("urls", tempUrl));

			}
		});

		ActivityInfo.endTraceActivity(getClass().getName());
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Fields are written through icepick's Bundles helper after the framework has saved its
		// own state.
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

}
