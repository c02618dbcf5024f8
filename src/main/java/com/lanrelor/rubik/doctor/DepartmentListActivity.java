/*
 * onCreate sets up the header and the list's tap handling, then starts the Z003005 request. Its
 * parser turns the response's list array into ListItemDepartment items, and onLoadFinish receives
 * that list and sets it as the adapter. The loading and content view ids tell the base activity
 * which views it manages while loading.
 */
package com.lanrelor.rubik.doctor;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.lanrelor.rubik.doctor.adapter.ListItemDepartmentAdapter;
import com.lanrelor.rubik.doctor.model.ListItemDepartment;

import java.util.ArrayList;

import zj.health.patient.BK;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadViewActivity;
import zj.health.patient.ui.RequestBuilder;
import zj.health.patient.utils.ParseUtil;

/**
 * The hospital's departments; a department opens its doctors.
 */
public class DepartmentListActivity extends BaseLoadViewActivity {

    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_department_list);
        new HeaderView(this).setTitle(R.string.department_list_title);

        listView = BK.findById(this, R.id.department_list);
        // The tapped department's id and name go to DoctorListActivity as class_id and class_name.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            ListItemDepartment department = (ListItemDepartment) parent.getItemAtPosition(position);
            startActivity(new Intent(this, DoctorListActivity.class)
                    .putExtra("class_id", department.id)
                    .putExtra("class_name", department.name));
        });

        // The app names no api code for the department list; Z003005 sits beside the doctors'
        // Z003006.
        new RequestBuilder(this)
                .api("Z003005")
                .setParse(json -> ParseUtil.parseList(new ArrayList(), json.optJSONArray("list"), ListItemDepartment.class))
                .request();
    }

    @Override
    public void onLoadFinish(Object result) {
        // result is the ArrayList built by the parser in onCreate.
        listView.setAdapter(new ListItemDepartmentAdapter(this, (ArrayList) result));
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.loading_view;
    }

    @Override
    protected int getContentViewId() {
        return R.id.department_list;
    }
}
