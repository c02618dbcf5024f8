/*
 * Shows a hospital's description and offers two map actions. onCreate binds the text views and
 * wires both buttons, then starts a HospitalDetailTask with this activity as its listener.
 * onLoadFinish passes the HospitalDetail to showDetail. showDetail builds the location model from
 * BaiduMapInit's static values, marks the screen as loaded and fills the text views. Both map
 * buttons return early until loaded is set, so they can't act on a null locationModel.
 * getLoadingViewId and getContentViewId name the loading and content views for
 * BaseLoadViewActivity.
 */
package com.lanrelor.rubik.location;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.rubik.location.model.HospitalDetail;
import com.lanrelor.rubik.location.model.HospitalLocationModel;
import com.lanrelor.rubik.location.task.HospitalDetailTask;
import com.lanrelor.rubik.location.utils.BaiduMapInit;

import zj.health.patient.BK;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadViewActivity;

 public class HospitalDetailActivity extends BaseLoadViewActivity {
	TextView nameView;
	TextView placeView;
	TextView trafficView;
	TextView webView;
	TextView phoneView;
	TextView departView;
	TextView descripView;
	@Override
	public final void onLoadFinish(Object result) {
		showDetail((HospitalDetail) result);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.layout_hospital_description);
		nameView = BK.findById(this,R.id.hospital_detail_name);
		placeView = BK.findById(this,R.id.hospital_detail_place);
		trafficView = BK.findById(this,R.id.hospital_detail_traffic);
		webView = BK.findById(this,R.id.hospital_detail_web);
		phoneView = BK.findById(this,R.id.hospital_detail_phone);
		departView = BK.findById(this,R.id.hospital_detail_depart);
		descripView = BK.findById(this,R.id.hospital_detail_descrip);
		findViewById(R.id.hospital_detail_navigation_perihery)
				.setOnClickListener(
						new OnClickListener() {
							@Override
							public void onClick(View v) {
								// Before the detail arrives, locationModel is still null.
								if (!loaded) {
									return;
								}
								BaiduMapInit.showPeriphery(
										HospitalDetailActivity.this,
										locationModel);
							}
						});
		findViewById(R.id.hospital_detail_navigation).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!loaded) {
					return;
				}
				BaiduMapInit.startNavigation(HospitalDetailActivity.this,
						locationModel);
			}
		});
		new HeaderView(this).setTitle(R.string.hospital_detail_title);
		// This activity is both the context and the listener of the task.
		new HospitalDetailTask(this, this).request.start();
	}

	/**
	 * Stays false until showDetail runs, and guards both map buttons.
	 */
	boolean loaded;

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Bundles.saveInstanceState(this, outState);
	}

	@Override
	protected final int getLoadingViewId() {
		return R.id.hospital_detail_loading;
	}

	@Override
	protected final int getContentViewId() {
		return R.id.hospital_detail_scroll;
	}

	HospitalLocationModel locationModel;

	public final void showDetail(HospitalDetail detail) {
		// The map location comes from BaiduMapInit's static fields, not from the loaded detail.
		locationModel = new HospitalLocationModel();
		locationModel.latitude = BaiduMapInit.latitude;
		locationModel.longitude = BaiduMapInit.longitude;
		locationModel.name = BaiduMapInit.name;
		locationModel.address = BaiduMapInit.address;
		locationModel.city = BaiduMapInit.city;
		loaded = true;
		nameView.setText(detail.name);
		placeView.setText(detail.place);
		trafficView.setText(detail.traffic);
		webView.setText(detail.web);
		phoneView.setText(detail.phone);
		departView.setText(detail.depart);
		// The description is parsed as HTML, so its markup shows as styled text rather than raw
		// tags.
		descripView.setText(Html.fromHtml(detail.description));
		loaded = true;
	}
}
