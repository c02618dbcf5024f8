/*
 * Shows one doctor's profile and lets the user start a question addressed to that doctor. onCreate
 * takes the doctor model from the "doctor_model" intent extra on a fresh launch, or passes the
 * saved bundle to Bundles on recreation. It then inflates the layout and calls setViewData, which
 * looks up the views, fills them and wires the ask button. The doctorItem field is shared by the
 * view filling and the click handler, so both expect it to be set before setViewData runs.
 */
package com.lanrelor.rubik.online.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.expertonline.R;
import com.lanrelor.resource.AppConfig;
import com.lanrelor.resource.AppContext;
import com.lanrelor.rubik.online.model.OnlineDoctorListItemModel;
import com.pelvofen.analytics.Analytics;

import uk.co.senab.bitmapcache.PicassoBitmapOptions;
import uk.co.senab.bitmapcache.widget.NetworkedCacheableImageView;

import zj.health.patient.BK;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseFragmentActivity;

/**
 * 点名提问——医生信息
 */
@Instrumented
public class OnLineDoctorQusetionListActivity extends BaseFragmentActivity {

    private HeaderView header;
    private NetworkedCacheableImageView doctorPhoto;
    private TextView doctorName;
    private RatingBar ratingBar;
    private TextView doctorPosition;
    private TextView doctorSpecialSkill;
    private Button askDoctorButton;

    /**
     * Doctor being displayed; read directly by setViewData and the ask button handler with no null
     * check.
     */
    OnlineDoctorListItemModel doctorItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
		// Trace start and end calls bracket all of onCreate, so everything between them is
		// measured together.
		ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // A null bundle means a fresh launch, so the intent is the only source of the doctor
        // model.
        if (savedInstanceState == null) {
            doctorItem = (OnlineDoctorListItemModel) getIntent().getSerializableExtra("doctor_model");
        } else {
            Bundles.restoreInstanceState(this, savedInstanceState);
        }
        // The layout must be inflated before setViewData, because every view lookup there needs
        // it.
        setContentView(R.layout.layout_ask_online_qustion_list_fragment);

        setViewData();
		Analytics.onEvent(this, this);
		com.welvilio.agent.android.harvest.ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    /**
     * Mirrors the Bundles restore in onCreate so state survives recreation.
     */
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
    }

    private void setViewData() {
        doctorPhoto = BK.findById(this, R.id.doctor_photo);
        doctorName = BK.findById(this, R.id.doctor_name);
        ratingBar = BK.findById(this, R.id.ratingBar1);
        doctorPosition = BK.findById(this, R.id.doctor_position);
        doctorSpecialSkill = BK.findById(this, R.id.doctor_especial_skill);
        askDoctorButton = BK.findById(this, R.id.ask_doctor);

        askDoctorButton.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
				CrashTrail.getInstance().onClickEventEnter(v,OnLineDoctorQusetionListActivity.class);
                Intent intent = new Intent();
                // Signed-out users go to the login screen named in AppConfig instead of the
                // question form; no question is started for them.
                if (!AppContext.isLogin) {
                    intent.setComponent(new ComponentName(OnLineDoctorQusetionListActivity.this, AppConfig.loginActivity));
                    // Passes 1 under "from" to the login screen; its meaning is left to that
                    // screen.
                    intent.putExtra("from", 1);
                    startActivity(intent);
                } else {
                    // A fresh explicit intent replaces the empty one built above; the doctor id
                    // tells the submit screen who receives the question.
                    intent = new Intent(OnLineDoctorQusetionListActivity.this, QuestionSubmitActivity.class);
                    intent.putExtra("doctor_id", doctorItem.doctorId);
                    startActivity(intent);
                }
            }
        });
        header = new HeaderView(this);
        header.setTitle(R.string.online_ask_doctor_title);

        // The placeholder drawable is shown in the photo view until the remote image at
        // doctorItem.photo loads.
        PicassoBitmapOptions options = new PicassoBitmapOptions(doctorPhoto);
        options.placeholderResId = R.drawable.bg_default_doctor;
        doctorPhoto.loadImage(doctorItem.photo, options);
        doctorName.setText(doctorItem.name);
        doctorPosition.setText(doctorItem.position);
        // The localized label is concatenated in front of the skill text, so a skill of
        // "cardiology" is shown right after the label.
        doctorSpecialSkill.setText(AppContext.getInstance().getResources().getString(R.string.online_ask_doctor_especial_skill) + doctorItem.skill);
        // RatingBar takes a float, so the model's rating is cast before display.
        ratingBar.setRating((float) doctorItem.rating);
    }
}
