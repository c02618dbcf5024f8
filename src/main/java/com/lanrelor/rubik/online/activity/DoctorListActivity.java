/*
 * Hosts a DoctorListFragment for one faculty id. The id comes from the "faculty_id" extra on first
 * launch, defaulting to -1 when absent, and is restored from saved state after recreation.
 * onCreate also reports an analytics event.
 */
package com.lanrelor.rubik.online.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.expertonline.R;
import com.lanrelor.rubik.online.fragment.DoctorListFragment;
import com.pelvofen.analytics.Analytics;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseFragmentActivity;

@Instrumented
public class DoctorListActivity extends BaseFragmentActivity{
    
	private HeaderView header;
	/**
	 * This is restored by the Bundles helper, so it must stay readable by it across recreation.
	 */
	long facultyId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ActivityInfo.startTraceActivity(getClass().getName());
		super.onCreate(savedInstanceState);
		// A missing extra yields -1, which is passed unchanged to the fragment.
		if (savedInstanceState == null) {
			facultyId = getIntent().getLongExtra("faculty_id", -1);
		} else{
			Bundles.restoreInstanceState(this, savedInstanceState);
		}
	    setContentView(R.layout.layout_list_fragment); 
		header = new HeaderView(this);
	    header.setTitle(R.string.doctor_list_title);
		// replace is used instead of add, so after recreation the restored fragment in
		// list_container is swapped for a new one, not duplicated.
		DoctorListFragment fragment = DoctorListFragment.newInstance(facultyId);
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		fragmentTransaction.replace(R.id.list_container, fragment);
		fragmentTransaction.commit();
		// Reports an analytics event, passing this activity as both arguments, once per onCreate.
		Analytics.onEvent(this, this);
		ActivityInfo.endTraceActivity(getClass().getName());
		
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Bundles.saveInstanceState(this, outState);
	}
}
