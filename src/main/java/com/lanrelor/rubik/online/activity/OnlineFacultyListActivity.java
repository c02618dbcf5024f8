/*
 * Hosts the department list by placing a new FacultyListFragment into the list_container view of
 * its layout, under a titled header.
 */
package com.lanrelor.rubik.online.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.lanrelor.expertonline.R;
import com.lanrelor.rubik.online.fragment.FacultyListFragment;
import com.pelvofen.analytics.Analytics;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseFragmentActivity;

/**
 * 点名提问——科室分类列表
 */
@Instrumented
public class OnlineFacultyListActivity extends BaseFragmentActivity {
	
	private HeaderView header;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ActivityInfo.startTraceActivity(this.getClass().getName());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_online_faculty_list);
		
        // The header is titled from a string resource.
        header = new HeaderView(this);
        header.setTitle(R.string.depart_list_title);
		
		// replace runs on every onCreate, recreation included, so a new fragment instance takes
		// the container each time. commit schedules the change rather than applying it at once.
		FacultyListFragment fragment = FacultyListFragment.newInstance();
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.list_container, fragment);
		transaction.commit();
		Analytics.onEvent(this, this);
		ActivityInfo.endTraceActivity(this.getClass().getName());
	}
}
