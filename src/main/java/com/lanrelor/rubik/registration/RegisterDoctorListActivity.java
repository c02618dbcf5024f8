/*
 * Lists the doctors scheduled in one department on one date, filters them by name, and opens a
 * chosen doctor's schedule. onCreate sends the Intent's department code and date as parameters of
 * a ListRegisterSchedulesTask. The base class returns the result through onLoadFinish to
 * showDoctorList, which stores it in a static field. onSearch filters that stored full list.
 * Tapping a doctor with free slots passes the doctor model with department, week and date to
 * RegisterDoctorScheduleActivity.
 */
package com.lanrelor.rubik.registration;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.rubik.registration.adapter.ListItemRegisterScheduleAdapter;
import com.lanrelor.rubik.registration.model.ListItemRegisterDoctorModel;
import com.lanrelor.rubik.registration.task.ListRegisterSchedulesTask;

import java.util.ArrayList;
import java.util.Iterator;

import zj.health.patient.BK;
import zj.health.patient.CustomSearchView;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadViewActivity;
import zj.health.patient.utils.Toaster;

public class RegisterDoctorListActivity extends BaseLoadViewActivity
implements AdapterView.OnItemClickListener, CustomSearchView.OnSearchListener {
    ListView listView;
    TextView emptyView;
    String deptCode;
    String deptName;
    String week;
    String date;

    /**
     * Static, so every instance shares it; it holds the unfiltered result of the last load and is
     * the only list filterDoctors searches.
     */
    private static ArrayList doctorList;

    private ListItemRegisterScheduleAdapter adapter;
    private CustomSearchView searchView;

    @Override
    public final void onLoadFinish(Object o) {
        this.showDoctorList((ArrayList) o);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_register_doctor);
        listView = BK.findById(this, R.id.list_view);
        emptyView = BK.findById(this, R.id.emptyview);

        // On first launch the fields are read from the Intent; after recreation Bundles restores
        // them from the saved state instead.
        if (savedInstanceState == null) {
            deptCode = getIntent().getStringExtra("deptCode");
            deptName = getIntent().getStringExtra("dept_name");
            week = getIntent().getStringExtra("week");
        } else {
            Bundles.restoreInstanceState(this, savedInstanceState);
        }
        emptyView.setText(R.string.tip_no_searh_result);
        listView.setOnItemClickListener(this);
        new HeaderView(this).setTitle(R.string.register_header_step_3_title);

        // These are read from the Intent on every creation, even after a restore, so the request
        // always uses the values the activity was launched with.
        date = getIntent().getStringExtra("date");
        String docDeptCode = getIntent().getStringExtra("deptCode");

        ListRegisterSchedulesTask task = new ListRegisterSchedulesTask(this, this);
        task.pageRequest.addParam("deptCode", docDeptCode);
        task.pageRequest.addParam("date", date);
        task.pageRequest.fetchAll();

        searchView = new CustomSearchView(this);
        searchView.setup();
        searchView.setVisible(true).setOnSearchListener(this).setHint(R.string.doctor_search_tip);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected final int getLoadingViewId() {
        return R.id.register_doctor_loading;
    }

    @Override
    protected final int getContentViewId() {
        return R.id.list_view;
    }

    public final void showDoctorList(ArrayList list) {
        RegisterDoctorListActivity.doctorList = list;
        adapter = new ListItemRegisterScheduleAdapter(this, list);
        listView.setAdapter(adapter);
        if (list == null || list.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        ListItemRegisterDoctorModel model = (ListItemRegisterDoctorModel) listView.getItemAtPosition(pos);
        // Free slots are totalCount minus usedCount, both parsed from strings, and only a
        // difference of exactly zero blocks navigation. For example, 20 and 20 shows the
        // fully-booked toast, while 20 and 18 opens the schedule screen. A non-numeric count makes
        // parseInt throw NumberFormatException.
        if (Integer.parseInt(model.totalCount) - Integer.parseInt(model.usedCount) == 0) {
            Toaster.show(RegisterDoctorListActivity.this, "已满号");
        } else {
            Intent intent = new Intent(RegisterDoctorListActivity.this,
                    RegisterDoctorScheduleActivity.class);
            intent.putExtra("doctorId", model.doctorId);
            intent.putExtra("doctorName", model.doctorName);
            intent.putExtra("deptName", deptName);
            intent.putExtra("doctorPosition", model.doctorPosition);
            intent.putExtra("week", week);
            intent.putExtra("date", date);
            // RegisterDoctorScheduleActivity reads this back with getParcelableExtra("model").
            intent.putExtra("model", model);
            startActivity(intent);
        }
    }

    @Override
    public final void onSearch(String keyword) {
        // Each search wraps a new filtered list in a fresh adapter and leaves the stored full list
        // untouched, so a later search starts again from every doctor.
        adapter = new ListItemRegisterScheduleAdapter(this, filterDoctors(keyword));
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        if (adapter.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Matches doctorName as a case-insensitive substring, so "li" matches "Li Wei". An empty
     * keyword keeps every doctor, and before any load has finished the result is an empty list.
     */
    private static ArrayList filterDoctors(String keyword) {
        ArrayList list = new ArrayList();
        if (doctorList != null) {
            for (Iterator it = doctorList.iterator(); it.hasNext();) {
               ListItemRegisterDoctorModel doctor = (ListItemRegisterDoctorModel) it.next();
               if (doctor.doctorName.toLowerCase().contains(keyword.toLowerCase())) {
                  list.add(doctor);
               }
            }
        }
        return list;
    }
}
