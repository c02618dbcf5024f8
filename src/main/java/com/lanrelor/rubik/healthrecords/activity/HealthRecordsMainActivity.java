/*
 * Shows the signed-in user's health record. onCreate starts GetUserInfoTask with this activity as
 * both context and listener, and onLoadFinish fills the name, sex, ID card, treatment card and
 * address from the UserModel that comes back. Its layout and strings come from the user module's
 * R.
 */
package com.lanrelor.rubik.healthrecords.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.lanrelor.rubik.user.R;
import com.lanrelor.rubik.user.model.UserModel;
import com.lanrelor.rubik.user.task.GetUserInfoTask;

import zj.health.patient.BK;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadingActivity;

/**
 * The signed-in user's health record: the profile that U001007 answers.
 */
public class HealthRecordsMainActivity extends BaseLoadingActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_health_records);
        new HeaderView(this).setTitle(R.string.user_health_records);
        // The request starts right after the layout is set, so the views exist when the result
        // arrives.
        new GetUserInfoTask(this, this).request.start();
    }

    @Override
    public void onLoadFinish(Object result) {
        // The result must be a UserModel. For sex, only "1" shows the male label; any other value,
        // including null, shows the female label.
        UserModel user = (UserModel) result;
        ((TextView) BK.findById(this, R.id.health_records_name)).setText(user.name);
        ((TextView) BK.findById(this, R.id.health_records_sex)).setText("1".equals(user.sex) ? R.string.sex_male : R.string.sex_female);
        ((TextView) BK.findById(this, R.id.health_records_id_card)).setText(user.idCard);
        ((TextView) BK.findById(this, R.id.health_records_treate_card)).setText(user.treateCard);
        ((TextView) BK.findById(this, R.id.health_records_address)).setText(user.address);
    }
}
