/*
 * Fetches a paged list of doctors and hands the results to the screen that asked for them. The
 * constructor builds one page request with this task as its callback. load and loadNext drive that
 * request. parse turns the list array in each response into doctor items, and onResult passes them
 * on.
 */
package com.lanrelor.rubik.doctor.task;

import android.app.Activity;

import com.lanrelor.rubik.doctor.DoctorListActivity;
import com.lanrelor.rubik.doctor.DoctorListFragment;
import com.lanrelor.rubik.doctor.model.ListItemDoctor;
import com.pelvofen.httpclient.adapter.AppHttpPageRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.utils.ParseUtil;

public class DoctorListTask extends RequestCallBackAdapter implements ListPagerRequestListener {

	public final int getPageStart() {
		return 0;
	}

	@Override
	public final Object parse(JSONObject response) {
		JSONArray data = response.optJSONArray("list");
		ArrayList<ListItemDoctor> doctors = new ArrayList<ListItemDoctor>();
		ParseUtil.parseList(doctors, data, ListItemDoctor.class);
		return doctors;
	}

	@Override
	public final void onResult(Object result) {
		ArrayList<ListItemDoctor> doctors = (ArrayList<ListItemDoctor>) result;
		// Only a DoctorListFragment or DoctorListActivity listener receives the doctors; any other
		// listener type gets nothing.
		if (dialogListener instanceof DoctorListFragment) {
			((DoctorListFragment)dialogListener).onLoadFinish(doctors);
		} else if(dialogListener instanceof DoctorListActivity) {
			((DoctorListActivity)dialogListener).showDoctors(doctors);
		}
	}

	@Override
	public final int getDefaultCode() {
		return -1;
	}

	@Override
	public final void load() {
		pageRequest.reset();
	}

	@Override
	public final void loadNext() {
		pageRequest.start();
	}

	public final void cancelRequest() {
		pageRequest.cancel();
	}

	@Override
	public final boolean hasMore() {
		// Reports more pages until the request flags that all pages have been requested.
		return !pageRequest.isAllPagesRequested();
	}

	public AppHttpPageRequest pageRequest;

	public DoctorListTask(Activity activity, Object dialogListener) {
		super(activity, dialogListener);
		pageRequest = new AppHttpPageRequest(activity, this);
		pageRequest.apiName = "Z003006";
	}
	
	public final DoctorListTask setFacultyId(long facultyId){
		// Adds the faculty filter to the request parameters and returns this so the call can be
		// chained onto construction.
		pageRequest.addParam("faculty_id", facultyId);
		return this;
	}

}
