/*
 * Shows one doctor's details, read from the serialized ListItemDoctor in the intent extra
 * "doctor". It fills four text views once, in onCreate.
 */
package com.lanrelor.rubik.doctor;

import android.os.Bundle;
import android.widget.TextView;

import com.lanrelor.rubik.doctor.model.ListItemDoctor;

import zj.health.patient.BK;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseActivity;

/**
 * One doctor: name, professional title, what the doctor treats best and the introduction.
 */
public class DoctorInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_doctor_info);
        new HeaderView(this).setTitle(R.string.doctor_info_title);

        // The starting intent must carry a ListItemDoctor under "doctor", because every line below
        // reads its fields. The skill line is not set directly: the doctor_skill string resource
        // is formatted with the skill as its argument.
        ListItemDoctor doctor = (ListItemDoctor) getIntent().getSerializableExtra("doctor");
        ((TextView) BK.findById(this, R.id.doctor_name)).setText(doctor.name);
        ((TextView) BK.findById(this, R.id.doctor_title)).setText(doctor.title);
        ((TextView) BK.findById(this, R.id.doctor_skill)).setText(getString(R.string.doctor_skill, doctor.skill));
        ((TextView) BK.findById(this, R.id.doctor_intro)).setText(doctor.intro);
    }
}
