/*
 * Shows the bookable time slots of one doctor on one date and forwards a chosen slot to
 * RegisterWithBoundTreatecardActivity. onCreate takes the doctor model, date and week from the
 * Intent and fills the header text views. It then sends date, department code, time description
 * and doctor id as parameters of a RegisterDoctorScheduleTask. The base class returns the loaded
 * slot list through onLoadFinish to showSchedules. A tapped slot becomes a new Intent that repeats
 * those request values and adds the slot's clinicTime.
 */
package com.lanrelor.rubik.registration;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.rubik.registration.adapter.ListItemRegisterDoctorShceduleAdapter;
import com.lanrelor.rubik.registration.model.DoctorScheduleTimePair;
import com.lanrelor.rubik.registration.model.ListItemRegisterDoctorModel;
import com.lanrelor.rubik.registration.task.RegisterDoctorScheduleTask;

import java.util.ArrayList;

import zj.health.patient.BK;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadViewActivity;
import zj.health.patient.utils.Toaster;

public class RegisterDoctorScheduleActivity extends BaseLoadViewActivity
        implements AdapterView.OnItemClickListener {
    ListView listView;
    TextView emptyView;
    ListItemRegisterDoctorModel doctor;
    TextView msgView;
    TextView weekView;
    TextView dayView;
    String date;

    private ListItemRegisterDoctorShceduleAdapter adapter;

    @Override
    public final void onLoadFinish(Object o) {
        this.showSchedules((ArrayList) o);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_register_doctor_schedule);
        new HeaderView(this).setTitle(R.string.register_header_step_4_title);
        listView = BK.findById(this, R.id.list_view);
        emptyView = BK.findById(this, R.id.emptyview);
        weekView = BK.findById(this, R.id.week);
        dayView = BK.findById(this, R.id.day);
        msgView = BK.findById(this, R.id.msg);
        emptyView.setText(R.string.tip_no_searh_result);

        // The launching Intent must carry the doctor model under "model". It is dereferenced at
        // once for deptName and doctorName, so launching without it throws NullPointerException.
        doctor = getIntent().getParcelableExtra("model");
        msgView.setText("  " + doctor.deptName + "  " + doctor.doctorName);
        date = getIntent().getStringExtra("date");
        dayView.setText(date);
        String week = getIntent().getStringExtra
                ("week");
        weekView.setText(week);
        listView.setOnItemClickListener(this);
        RegisterDoctorScheduleTask task = new RegisterDoctorScheduleTask(this, this);
        task.pageRequest.addParam("date", date);
        // The same four values that select the slots here are forwarded unchanged in onItemClick.
        // The next screen can then identify the booking by date, department, time description,
        // doctor and clinic time.
        task.pageRequest.addParam("deptCode", doctor.deptCode);
        task.pageRequest.addParam("timeDesc", doctor.timeDesc);
        task.pageRequest.addParam("doctCode", doctor.doctorId);
        task.pageRequest.reset();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
    }

    @Override
    protected final int getLoadingViewId() {
        return R.id.register_doctor_loading;
    }

    @Override
    protected final int getContentViewId() {
        return R.id.list_view;
    }

    public final void showSchedules(ArrayList data) {
        // Each load replaces the previous adapter; a null or empty result shows the empty view
        // instead of slots.
        adapter = new ListItemRegisterDoctorShceduleAdapter(this, data);
        listView.setAdapter(adapter);
        if (data == null || data.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // The item comes from the adapter field set in showSchedules, which is the adapter the
        // list is displaying, so the position maps to the row that was tapped.
        DoctorScheduleTimePair model = (DoctorScheduleTimePair)adapter.getItem(pos);
        // A slot is full only when canRegisterNum is exactly the string "0"; any other value,
        // including null, lets the user continue.
        if ("0".equals(model.canRegisterNum)) {
            Toaster.show(RegisterDoctorScheduleActivity.this, "已满号");
        } else {
            Intent intent = new Intent(RegisterDoctorScheduleActivity.this,
                    RegisterWithBoundTreatecardActivity.class);
            intent.putExtra("date", date);
            intent.putExtra("deptCode", doctor.deptCode);
            intent.putExtra("timeDesc", doctor.timeDesc);
            intent.putExtra("doctCode", doctor.doctorId);
            intent.putExtra("clinicTime", model.clinicTime);

            startActivity(intent);
        }
    }

}
