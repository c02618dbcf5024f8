/*
 * Edits the logged-in user's profile. On creation it wires the form fields, starts a
 * GetUserInfoTask, and keeps the submit button enabled only while the required fields are filled.
 * Submitting checks the ID-card format and sends an UpdateUserInfoTask. A RegisterSuccessEvent
 * arriving on the bus between onResume and onPause then stores the entered values in AppConfig and
 * finishes the screen. The fromSource value comes from the 'from' intent extra on first creation
 * and from saved state afterwards, and it decides whether a result is set for the caller.
 */
package com.lanrelor.rubik.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import com.github.frankiesardo.icepick.bundle.Bundles;
import com.squareup.otto.Subscribe;
import com.lanrelor.resource.AppConfig;
import com.lanrelor.rubik.user.event.RegisterSuccessEvent;
import com.lanrelor.rubik.user.task.GetUserInfoTask;
import com.lanrelor.rubik.user.task.UpdateUserInfoTask;
import com.pelvofen.valid.ValidUtils;

import zj.health.patient.BK;
import zj.health.patient.BusProvider;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadingActivity;
import zj.health.patient.ui.TextWatcherAdapter;
import zj.health.patient.utils.Toaster;

public class UpdateUserInfoActivity extends BaseLoadingActivity implements View.OnClickListener {
    Button submitButton;
    public EditText nameEdit;
    public EditText treateEdit;
    public EditText idCardEdit;
    public EditText addressEdit;
    public RadioButton maleRadio;
    public RadioButton femaleRadio;
    public AppConfig appConfig;
    // Saved and restored through UpdateUserInfoActivity$$Icicle
    int fromSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_user_change_info);
        // The treatment-card marker is shown only when the user center's static flag is on. The
        // same flag makes that field required in isInputValid.
        if (UserCenterActivity.showTreateSign) {
            findViewById(R.id.treate_sign).setVisibility(View.VISIBLE);
        }
        submitButton = BK.findById(this, R.id.submit);
        nameEdit = BK.findById(this, R.id.user_update_name);
        treateEdit = BK.findById(this, R.id.user_update_treate);
        idCardEdit = BK.findById(this, R.id.user_update_idcard);
        addressEdit = BK.findById(this, R.id.user_update_address);
        maleRadio = BK.findById(this, R.id.user_update_sex);
        femaleRadio = BK.findById(this, R.id.user_update_sex_1);
        submitButton.setOnClickListener(this);
        findViewById(R.id.trcard_case).setOnClickListener(this);
        new HeaderView(this).setTitle(R.string.user_change_info);
        appConfig = AppConfig.getInstance(this);
        // A fresh launch reads the 'from' extra, which is 0 when absent. A re-creation restores
        // the saved value instead, so the extra is not read again.
        if (savedInstanceState == null) {
            fromSource = getIntent().getIntExtra("from", 0);
        } else {
            Bundles.restoreInstanceState(this, savedInstanceState);
        }

        nameEdit.addTextChangedListener(fieldWatcher);
        idCardEdit.addTextChangedListener(fieldWatcher);
        treateEdit.addTextChangedListener(fieldWatcher);

        new GetUserInfoTask(this, this).request.start();
    }
    private TextWatcherAdapter fieldWatcher = new TextWatcherAdapter() {
        final UpdateUserInfoActivity activity = UpdateUserInfoActivity.this;

        @Override
        public void afterTextChanged(Editable s) {
            activity.submitButton.setEnabled(activity.isInputValid());
        }
    };

    /**
     * Name and ID card must be non-blank after trimming, and the treatment card counts only when
     * showTreateSign is true. Example: name 'A' with ID card '  ' gives false, which disables
     * submit.
     */
    final boolean isInputValid() {
        return (!TextUtils.isEmpty(nameEdit.getText().toString().trim())) &&
                (!TextUtils.isEmpty(idCardEdit.getText().toString().trim())) &&
                (!UserCenterActivity.showTreateSign || !TextUtils.isEmpty(treateEdit.getText().toString().trim()));
    }

    @Override
    protected void onResume() {

        super.onResume();
        BusProvider.getInstance().register(this);
        // This is re-evaluated on every resume, so the button matches the current fields even if
        // no text change has fired yet.
        submitButton.setEnabled(isInputValid());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BusProvider.getInstance().unregister(this);
    }

    @Subscribe
    public void success(RegisterSuccessEvent event) {

        // The values come from the form fields at event time, not from any server reply. Sex is
        // stored as '1' when the male radio is checked and '2' otherwise.
        appConfig.putValue("real_name", nameEdit.getText().toString());
        appConfig.putValue("id_card", idCardEdit.getText().toString());
        appConfig.putValue("treate_card", treateEdit.getText().toString());
        appConfig.putValue("addresss", addressEdit.getText().toString());
        appConfig.putValue("user_sex", maleRadio.isChecked() ? "1" : "2");
        // Only callers that passed a non-zero 'from' receive result code 1003.
        if (fromSource != 0) setResult(1003);
        finish();
    }
    @Override
    public final void onLoadFinish(Object event) {}

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.trcard_case) {
            startActivity(new Intent(this, TreateCardCaseActivity.class));
        } else if (id == R.id.submit) {
            // The ID-card format is checked only on submit. A failure shows a toast and sends
            // nothing.
            if (!ValidUtils.isIdCard(idCardEdit.getText().toString())){
                Toaster.show(this, R.string.valid_idcard);
            }else {
                UpdateUserInfoTask task = new UpdateUserInfoTask(this, this);
                task.request.addParam("name", nameEdit.getText().toString());
                task.request.addParam("treate_card", treateEdit.getText().toString());
                task.request.addParam("id_card", idCardEdit.getText().toString());
                task.request.addParam("sex", maleRadio.isChecked() ? "1" : "2");
                task.request.addParam("address", addressEdit.getText().toString());
                task.request.start();
            }
        }
    }
}
