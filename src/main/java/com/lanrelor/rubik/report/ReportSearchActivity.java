/*
 * Hosts the report search screen as tabbed pages from ReportPagerAdapter. Dragging is blocked, so
 * only the tab strip switches pages. The static rememberUser flag is read by ReportSearchFragment
 * to decide whether typed names are saved and restored. It defaults to false.
 */
package com.lanrelor.rubik.report;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.lanrelor.rubik.report.adapter.ReportPagerAdapter;
import com.pelvofen.widget.HackyViewPager;
import com.pelvofen.widget.PagerSlidingTabStrip;

import zj.health.patient.BK;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseFragmentActivity;

@Instrumented
public class ReportSearchActivity extends BaseFragmentActivity {
	/**
	 * Static, so the value is shared by every fragment and lives for the whole process.
	 */
	public static boolean rememberUser = false;
	HackyViewPager viewPager;
	PagerSlidingTabStrip tabStrip;
	private ReportPagerAdapter pagerAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ActivityInfo.startTraceActivity(getClass().getName());

		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_pager_tabs);
		viewPager = BK.findById(this, R.id.pager);
		tabStrip = BK.findById(this, R.id.tabs);

		new HeaderView(this).setTitle(R.string.report_title);
		pagerAdapter = new ReportPagerAdapter(getSupportFragmentManager());

		tabStrip.setShouldExpand(true);
		viewPager.setScrollForbiden(true);
		viewPager.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning true for ACTION_MOVE consumes drags, so the pager cannot be swiped.
				// Taps and other actions still pass through.
				return event.getAction() == MotionEvent.ACTION_MOVE;
			}
		});
		viewPager.setAdapter(pagerAdapter);
		// Set after the adapter, because the tab strip builds its tabs from the pager's adapter.
		tabStrip.setViewPager(viewPager);

		ActivityInfo.endTraceActivity(getClass().getName());
	}
}
