/*
 * Shows the user's question records in a tabbed pager, assuming every page is a
 * MyQuestionRecordFragment. Selecting a page refreshes that page. Each onResume refreshes pages 0
 * and 1, which includes the first display, because onResume follows onCreate. No instance state is
 * saved.
 */
package com.lanrelor.rubik.online.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.lanrelor.expertonline.R;
import com.lanrelor.rubik.online.adapter.PagerFragmentMyRecordAdapter;
import com.lanrelor.rubik.online.fragment.MyQuestionRecordFragment;
import com.pelvofen.widget.HackyViewPager;
import com.pelvofen.widget.PagerSlidingTabStrip;

import zj.health.patient.BK;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseFragmentActivity;

@Instrumented
public class MyRecordsPagerActivity extends BaseFragmentActivity {
    
	private HackyViewPager viewPager;
	private PagerSlidingTabStrip tabStrip;
	/**
	 * Null until onCreate assigns it; onResume checks for null before using it.
	 */
	PagerFragmentMyRecordAdapter pagerAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ActivityInfo.startTraceActivity(getClass().getName());
		super.onCreate(savedInstanceState);
		
	    setContentView(R.layout.layout_pager_tabs); 
		new HeaderView(MyRecordsPagerActivity.this).setTitle(R.string.my_question_record);

		viewPager = BK.findById(this, R.id.pager);
		tabStrip = BK.findById(this, R.id.tabs);
		pagerAdapter = new PagerFragmentMyRecordAdapter(getSupportFragmentManager());
		tabStrip.setShouldExpand(true);
		viewPager.setAdapter(pagerAdapter);
		tabStrip.setViewPager(viewPager);
		
		// The listener goes on the strip, which forwards page events from the pager it was given.
		tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				CrashTrail.getInstance().onPageSelectedEnter(position,MyRecordsPagerActivity.class);
                // The cast requires every adapter page to be a MyQuestionRecordFragment.
                MyQuestionRecordFragment fragment = (MyQuestionRecordFragment) pagerAdapter
						.getItem(position);
				fragment.refresh();
            }
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		ActivityInfo.endTraceActivity(getClass().getName());

	}

	@Override
	protected void onResume() {
		// The tracing agent's resume trace wraps the lifecycle call, as its activity trace does in
		// onCreate.
		ActivityInfo.resumeActivity(getClass().getName(),getClass().getName());
		super.onResume();
        // Runs on every resume, so both pages reload on first display and again on each return
        // from another activity.
        if (pagerAdapter != null) {
            // This assumes the adapter has at least two pages. Page 0 is treated as the waiting
            // list and page 1 as the answered list.
            MyQuestionRecordFragment waitingFragment = (MyQuestionRecordFragment) pagerAdapter
                    .getItem(0);
            MyQuestionRecordFragment answeredFragment = (MyQuestionRecordFragment) pagerAdapter
                    .getItem(1);
            waitingFragment.refresh();
            answeredFragment.refresh();
        }
		ActivityInfo.endResumeTrace(getClass().getName());
	}

}
