/*
 * Collects a patient's name, gender, treatment card, ID card and phone for a registration with a
 * doctor, and shows the department and doctor name passed in the launching intent. The fields
 * start from values stored in AppConfig. One shared TextWatcher keeps the submit button enabled
 * only while the required fields hold text. On submit, the ID card and phone are checked with
 * ValidUtils before a RegisterTask is started with the form values; a loaded response handed to
 * onLoadFinish opens UserRegisterDetailActivity for the new record. Leaving through the back key
 * or the header's left button always asks for confirmation first.
 */
package com.lanrelor.rubik.registration;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.resource.AppConfig;
import com.lanrelor.rubik.registration.model.ListItemRegisterDoctorSchedule;
import com.lanrelor.rubik.registration.model.RegisterResult;
import com.lanrelor.rubik.registration.task.RegisterTask;
import com.pelvofen.valid.ValidUtils;
import com.pelvofen.widget.fonts.FontCheckbox;
import com.pelvofen.widget.titlepup.TitlePopup;

import java.util.HashMap;
import java.util.Map;

import zj.health.patient.BK;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadingActivity;
import zj.health.patient.ui.TextWatcherAdapter;
import zj.health.patient.utils.Toaster;

public class RegisterActivity extends BaseLoadingActivity implements View.OnClickListener {
    private TextView deptText;
    private TextView doctorNameText;
    private TextView priceText;
    private TextView timeText;
    private TextView serialText;
    private Button admitDateButton;
    private TitlePopup titlePopup;
    private String source;
    EditText nameEdit;
    FontCheckbox maleCheckbox;
    FontCheckbox femaleCheckbox;
    EditText treatCardEdit;
    EditText idCardEdit;
    EditText phoneEdit;
    String deptName;
    ListItemRegisterDoctorSchedule schedule;
    String doctorName;
    String doctorPosition;
    private LinearLayout genderArea;
    Button submitButton;
    private AppConfig appConfig;
    /**
     * Attached to all four edit fields, so an edit to any one of them re-evaluates the submit
     * button from the current text of every field.
     */
    private TextWatcher textWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            // Name, ID card and phone are always required; the treatment card is required only
            // once RegisterNoteActivity.requireTreatCard is set.
            submitButton.setEnabled(!TextUtils.isEmpty(nameEdit.getText())
                    && !TextUtils.isEmpty(idCardEdit.getText())
                    && !TextUtils.isEmpty(phoneEdit.getText())
                    && (!RegisterNoteActivity.requireTreatCard || !TextUtils.isEmpty(treatCardEdit.getText())));
        }
    };
    @Override
    public final void onLoadFinish(Object rootResponse) {
        // The response is cast to RegisterResult, so a response of any other type fails here with
        // a ClassCastException.
        showRegisterDetail((RegisterResult) rootResponse);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_register);
        new HeaderView(this).setTitle(R.string.register_top_title2);
        // On first launch the doctor and department names are read from the intent extras; after
        // recreation they come back through the Icepick bundle written in onSaveInstanceState.
        if (savedInstanceState == null) {

            doctorName = getIntent().getExtras().getString("doctorName");
            doctorPosition =getIntent().getExtras().getString("doctorPosition");
            deptName =getIntent().getExtras().getString("deptName");
        }else{

            Bundles.restoreInstanceState(this, savedInstanceState);
        }

        appConfig = AppConfig.getInstance(this);

        findViewById(R.id.header_left_small).setOnClickListener(this);
        deptText = BK.findById(this, R.id.register_submit_doctor_depart);
        doctorNameText = BK.findById(this, R.id.register_submit_doctor_name);
        priceText = BK.findById(this, R.id.register_submit_doctor_price);
        timeText = BK.findById(this, R.id.register_submit_doctor_time);
        admitDateButton = BK.findById(this, R.id.register_submit_doctor_admit_date);
        nameEdit = BK.findById(this, R.id.register_submit_name);
        maleCheckbox = BK.findById(this, R.id.check_male);
        femaleCheckbox = BK.findById(this, R.id.check_femal);
        genderArea = BK.findById(this, R.id.gender_area);
        // The static RegisterNoteActivity.showGender flag is read once, at creation; GONE also
        // frees the gender row's space in the layout.
        if (RegisterNoteActivity.showGender) {
            genderArea.setVisibility(View.VISIBLE);
        } else {
            genderArea.setVisibility(View.GONE);
        }
        // the male and female boxes always hold opposite states
        maleCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking male unchecks female. setChecked notifies listeners only on a real
                // change, so female's listener then asks for male to be checked, which it already
                // is, and the bounce stops after one step; unchecking male checks female the same
                // way.
                if (isChecked) {
                    femaleCheckbox.setChecked(false);
                } else {
                    femaleCheckbox.setChecked(true);
                }
            }
        });
        femaleCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    maleCheckbox.setChecked(false);
                } else {
                    maleCheckbox.setChecked(true);
                }
            }
        });
        treatCardEdit = BK.findById(this, R.id.register_submit_treat_card);
        idCardEdit = BK.findById(this, R.id.register_submit_idcard);
        phoneEdit = BK.findById(this, R.id.register_submit_phone);
        serialText = BK.findById(this, R.id.register_serial);
        submitButton = BK.findById(this, R.id.submit);

        BK.findById(this, R.id.register_submit_doctor_admit_date).setOnClickListener(this);
        BK.findById(this, R.id.submit).setOnClickListener(this);
        deptText.setText(deptName);
        doctorNameText.setText(doctorName);
        // Most watchers are attached before their field is filled, so the prefill itself
        // re-evaluates the button; the treatment card is filled before its watcher is added, so
        // its setText triggers no check.
        nameEdit.addTextChangedListener(textWatcher);
        nameEdit.setText(appConfig.getValue("real_name"));
        treatCardEdit.setText(appConfig.getValue("treate_card"));
        treatCardEdit.addTextChangedListener(textWatcher);
        idCardEdit.addTextChangedListener(textWatcher);
        idCardEdit.setText(appConfig.getValue("id_card"));
        phoneEdit.addTextChangedListener(textWatcher);
        // Phone is filled last with its watcher attached, so this afterTextChanged sees every
        // prefilled value and sets the button's starting state.
        phoneEdit.setText(appConfig.getPhone());
        // A stored user_sex of "1" checks male. Any other value sets male unchecked, and female is
        // checked by the listener only if this actually changes male's state.
        if ("1".equals(AppConfig.getValue("user_sex"))) {
            maleCheckbox.setChecked(true);
        } else {
            maleCheckbox.setChecked(false);
        }
        // The treatment card note is only ever made visible here, never hidden, so otherwise its
        // layout visibility applies.
        if (RegisterNoteActivity.requireTreatCard) {
            findViewById(R.id.treate_card_note).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        Bundles.saveInstanceState(this, outState);
    }

    /**
     * Passes type 1 and the new record's id to the detail screen; this activity stays on the back
     * stack.
     */
    public final void showRegisterDetail(RegisterResult result) {
        Intent intent = new Intent(this, UserRegisterDetailActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("id", result.id);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.register_submit_doctor_admit_date) {
            titlePopup.setWidth(120);
            titlePopup.show(v, v);
        } else if (v.getId() == R.id.submit) {
            // Submission goes ahead only when a schedule is set; otherwise the tap does nothing
            // and shows no message.
            if (schedule != null) {
                // The ID card is checked before the phone, so each tap shows at most one toast,
                // for the first invalid field.
                if (!ValidUtils.isIdCard(idCardEdit.getText().toString())) {
                    Toaster.show(this, R.string.valid_idcard);
                } else if (!ValidUtils.isPhone(phoneEdit.getText().toString())) {
                    Toaster.show(this, R.string.valid_phone);
                } else {
                    RegisterTask registerTask = new RegisterTask(this, this);
                    Map map = new HashMap<String, String>();
                    map.put("name", nameEdit.getText().toString());
                    map.put("phone", phoneEdit.getText().toString());
                    map.put("id_card", idCardEdit.getText().toString());
                    // The treatment card is sent even when empty, since it may be optional.
                    map.put("card_no", treatCardEdit.getText().toString());
                    map.put("source", source);
                    registerTask.addParams(map);
                    registerTask.request.start();
                }
            }
        } else if (v.getId() == R.id.header_left_small) {
            showQuitDialog();
        }
    }

    @Override
    public void onBackPressed() {
        showQuitDialog();
    }

    /**
     * The back key and the header's left button both end up here.
     */
    private void showQuitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.tip);
        builder.setMessage(R.string.register_quit);
        builder.setNegativeButton(R.string.tip_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(R.string.tip_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The activity finishes only after the positive button; cancel just closes the
                // dialog.
                finish();
            }
        });
        builder.create().show();
    }
}
