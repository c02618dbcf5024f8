/*
 * Shows one doctor in a two-tab pager: tab 0 is details and tab 1 is the question list. The doctor
 * model comes from the "doctor_model" intent extra on first launch and from saved state after
 * recreation. It feeds the title, the pager adapter and the doctor_id extra. The header icon and
 * submit button are shown only on tab 1. Each requires login and otherwise opens
 * AppConfig.loginActivity with from=-1.
 */
package com.lanrelor.rubik.online.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.expertonline.R;
import com.lanrelor.resource.AppConfig;
import com.lanrelor.resource.AppContext;
import com.lanrelor.rubik.online.adapter.PagerFragmentDotorItemAdapter;
import com.lanrelor.rubik.online.fragment.DoctorDetailInfoFragment;
import com.lanrelor.rubik.online.fragment.DoctorQuestionListFragment;
import com.lanrelor.rubik.online.model.OnlineDoctorListItemModel;
import com.pelvofen.widget.HackyViewPager;
import com.pelvofen.widget.PagerSlidingTabStrip;

import zj.health.patient.BK;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseFragmentActivity;

@Instrumented
public class DoctorItemPagerActivity extends BaseFragmentActivity implements View.OnClickListener{
	private HackyViewPager viewPager;
	private PagerSlidingTabStrip tabStrip;
	PagerFragmentDotorItemAdapter pagerAdapter;
	/**
	 * onCreate dereferences this for the title, so the launching intent must carry doctor_model.
	 */
	OnlineDoctorListItemModel doctorModel;
	ImageView rightImage;
	Button submitButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
				ActivityInfo.startTraceActivity(getClass().getName());
				super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_online_doctor_item);

		// On recreation the intent is not read; the model comes from the saved bundle.
		if (savedInstanceState == null) {
			doctorModel = (OnlineDoctorListItemModel) getIntent()
					.getSerializableExtra("doctor_model");
		} else {
			Bundles.restoreInstanceState(this, savedInstanceState);
		}

		// setRightIcon shows the icon, and it is hidden again right below because the pager starts
		// on tab 0.
		new HeaderView(this).setTitle(doctorModel.name).setRightIcon(R.drawable.btn_my_online);

		rightImage = BK.findById(this, R.id.header_right_small);
		// INVISIBLE keeps the icon's space in the header, while the submit button uses GONE.
		// onPageSelected does not fire for the starting page, so this initial state is set by
		// hand.
		rightImage.setVisibility(View.INVISIBLE);
		rightImage.setOnClickListener(this);

		submitButton = BK.findById(this, R.id.submit);
		submitButton.setOnClickListener(this);

		viewPager = BK.findById(this, R.id.pager);
		tabStrip = BK.findById(this, R.id.tabs);
		pagerAdapter = new PagerFragmentDotorItemAdapter(
				getSupportFragmentManager(), doctorModel);
		// The adapter is set on the pager before setViewPager, because the strip builds its tabs
		// from the pager's adapter.
		tabStrip.setShouldExpand(true);
		viewPager.setAdapter(pagerAdapter);
		tabStrip.setViewPager(viewPager);
		// The listener is set on the strip, which forwards page events from the pager.
		tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				CrashTrail.getInstance().onPageSelectedEnter(position,DoctorItemPagerActivity.class);
				// The casts assume position 0 is a DoctorDetailInfoFragment and position 1 is a
				// DoctorQuestionListFragment. Every selection reloads or refreshes that page, and
				// any other position is ignored.
				switch (position) {
					case 0:
						rightImage.setVisibility(View.INVISIBLE);
						submitButton.setVisibility(View.GONE);
						DoctorDetailInfoFragment detailInfoFragment = (DoctorDetailInfoFragment) pagerAdapter
								.getItem(position);
						detailInfoFragment.reload();
						break;
					case 1:
						rightImage.setVisibility(View.VISIBLE);
						submitButton.setVisibility(View.VISIBLE);
						DoctorQuestionListFragment questionListFragment = (DoctorQuestionListFragment) pagerAdapter
								.getItem(position);
						questionListFragment.refresh();
						break;
					default:
						break;
				}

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
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Bundles.saveInstanceState(this, outState);
	}

	@Override
	public void onClick(View v) {
		CrashTrail.getInstance().onClickEventEnter(v,this);
		// The header icon opens MyRecordsPagerActivity for a logged-in user.
		if(v.getId() == R.id.header_right_small) {
			if (AppContext.isLogin) {
				startActivity(new Intent(DoctorItemPagerActivity.this,MyRecordsPagerActivity.class));
			}else {
				// The login screen is built from AppConfig.loginActivity and passed from=-1. The
				// submit branch repeats the same steps.
				Intent intent = new Intent();
				intent.setComponent(new ComponentName(this,AppConfig.loginActivity));
				intent.putExtra("from",-1);
				startActivity(intent);
			}
		}else if(v.getId() == R.id.submit){
			if(AppContext.isLogin)
			{
				Intent intent = new Intent(DoctorItemPagerActivity.this,QuestionSubmitActivity.class);
				// QuestionSubmitActivity receives the doctor's id under "doctor_id".
				intent.putExtra("doctor_id", doctorModel.doctorId);
				startActivity(intent);
			}else{
				Intent intent = new Intent();
				intent.setComponent(new ComponentName(this,AppConfig.loginActivity));
				intent.putExtra("from",-1);
				startActivity(intent);
			}	
		}
	}
}
