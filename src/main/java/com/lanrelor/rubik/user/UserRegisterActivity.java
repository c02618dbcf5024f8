/*
 * One form serves two flows: registering a new account and, when the intent action is
 * 'forget_pswd', resetting a password. The user requests a validation code with the send button,
 * which also starts a 60-second TimeCount lockout. The user then fills in phone, code and both
 * passwords and submits. Submission validates phone, password and confirmation, then starts
 * UserRegisterTask or ResetPassTask with the password encrypted by AesUtils. A
 * RegisterSuccessEvent from the bus, heard only between onResume and onPause, opens LoginActivity
 * with the phone number prefilled and closes this screen.
 */
package com.lanrelor.rubik.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.squareup.otto.Subscribe;
import com.lanrelor.rubik.user.event.RegisterSuccessEvent;
import com.lanrelor.rubik.user.task.PhoneValidTask;
import com.lanrelor.rubik.user.task.ResetPassTask;
import com.lanrelor.rubik.user.task.UserRegisterTask;
import com.pelvofen.utils.ActivityUtils;
import com.pelvofen.utils.AesUtils;
import com.pelvofen.valid.ValidUtils;

import zj.health.patient.BK;
import zj.health.patient.BusProvider;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadingActivity;
import zj.health.patient.utils.TextWatcherFactory;
import zj.health.patient.utils.Toaster;

public class UserRegisterActivity extends BaseLoadingActivity {

    Button sendCodeButton;
    Button submitButton;

    EditText phoneEdit;
    EditText passwordEdit;
    EditText validCodeEdit;
    EditText confirmPasswordEdit;
    EditText doctorCodeEdit;
    LinearLayout doctorCodeArea;
    TimeCount timer;
    private TextWatcherFactory watcherFactory;
    String nextTimesText;
    String action;
    boolean counting = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_user_register);
        Intent intent = getIntent();
        action = intent.getAction();
        doctorCodeArea = BK.findById(this, R.id.area_doc_code);
        doctorCodeEdit = BK.findById(this, R.id.user_doctor_code);
        // The doctor code area is shown only when this user-center flag is on. The same flag
        // decides whether the code is sent on registration.
        if (UserCenterActivity.showDoctorCode) {
            doctorCodeArea.setVisibility(View.VISIBLE);
        }
        sendCodeButton = BK.findById(this, R.id.user_config_num);
        phoneEdit = BK.findById(this, R.id.user_phone);
        passwordEdit = BK.findById(this, R.id.user_pass);
        validCodeEdit = BK.findById(this, R.id.user_ver);
        confirmPasswordEdit = BK.findById(this, R.id.user_config_pass);
        submitButton = BK.findById(this, R.id.submit);
        HeaderView headerView = new HeaderView(this);
        // Any action other than 'forget_pswd', including none, takes the registration path. The
        // action is checked again on submit and on send.
        if ("forget_pswd".equals(action)) {
            headerView.setTitle(R.string.user_forget_pass);
            submitButton.setText(R.string.submit);
        } else {
            headerView.setTitle(R.string.user_register_title);
        }
        submitButton.setOnClickListener(new View.OnClickListener() {
            final UserRegisterActivity activity = UserRegisterActivity.this;

            @Override
            public void onClick(View v) {
                // Checks run in order and stop at the first failure with its toast: phone format,
                // then the password rule, then the confirmation match. The validation code is not
                // checked here and is sent trimmed, as typed.
                if (!ValidUtils.isPhone(activity.phoneEdit.getText().toString().trim())) {
                    Toaster.show(activity, R.string.valid_phone);
                } else if (!ValidUtils.isPassword(activity.passwordEdit.getText().toString().trim())) {
                    Toaster.show(activity, R.string.valid_pass);
                } else if (!ValidUtils.isSame(activity.passwordEdit.getText().toString(), activity.confirmPasswordEdit.getText().toString().trim())) {
                    Toaster.show(activity, R.string.valid_pass_same);
                } else if("forget_pswd".equals(activity.action)){
                    ResetPassTask task = new ResetPassTask(activity, activity);
                    task.request.addParam("phone", activity.phoneEdit.getText().toString().trim());
                    task.request.addParam("valid", activity.validCodeEdit.getText().toString().trim());
                    task.request.addParam("password", AesUtils.encrypt(activity.passwordEdit.getText().toString().trim()));
                    task.request.addParam("type", "1");
                    task.request.start();
                }else {
                    UserRegisterTask task=new UserRegisterTask(activity, activity);
                    task.request.addParam("phone", activity.phoneEdit.getText().toString().trim());
                    task.request.addParam("password", AesUtils.encrypt(activity.passwordEdit.getText().toString().trim()));
                    task.request.addParam("valid", activity.validCodeEdit.getText().toString().trim());
                    task.request.addParam("type", "1");
                    if (UserCenterActivity.showDoctorCode) {
                        task.request.addParam("doctor", activity.doctorCodeEdit.getText().toString().trim());
                    }
                    task.request.start();
                }
            }
        });
        sendCodeButton.setOnClickListener(new View.OnClickListener() {
            final UserRegisterActivity activity = UserRegisterActivity.this;

            @Override
            public void onClick(View v) {
                if (!ValidUtils.isPhone(activity.phoneEdit.getText().toString().trim())) {
                    Toaster.show(activity, R.string.valid_phone);
                } else {
                    // The second PhoneValidTask parameter is '1' for the reset flow and '0' for
                    // registration.
                    if("forget_pswd".equals(activity.action)){
                        new PhoneValidTask(activity, activity).setParams(activity.phoneEdit.getText().toString().trim(), "1").request.start();
                    }else {
                        new PhoneValidTask(activity, activity).setParams(activity.phoneEdit.getText().toString().trim(), "0").request.start();
                    }

                    // The countdown starts as soon as the request is started, whatever the
                    // request's outcome. Each press replaces the timer field with a new TimeCount.
                    activity.timer = new TimeCount(activity);
                    activity.timer.start();
                }
            }
        });
        // The four watched fields feed the factory, which is handed the submit button. onResume
        // calls check() to apply the current state.
        watcherFactory = new TextWatcherFactory();
        watcherFactory.watch(phoneEdit)
                .watch(validCodeEdit)
                .watch(passwordEdit)
                .watch(confirmPasswordEdit);
        watcherFactory.button = submitButton;

        // This is the format string for the countdown label, loaded once and read by TimeCount on
        // every tick.
        nextTimesText = getString(R.string.user_next_times);
        phoneEdit.addTextChangedListener(phoneWatcher);
    }

    private TextWatcher phoneWatcher = new TextWatcher() {
        final UserRegisterActivity activity = UserRegisterActivity.this;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            activity.updateSendButton();
        }
    };

    /**
     * The button is enabled whenever the trimmed phone is non-empty. TimeCount disables it on each
     * tick and calls this again when it ends.
     */
    final void updateSendButton() {
        sendCodeButton.setEnabled(!TextUtils.isEmpty(phoneEdit.getText().toString().trim()));
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer keeps its tick and finish callbacks from touching the views of a
        // destroyed activity.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        BusProvider.getInstance().register(this);
        watcherFactory.check();
        updateSendButton();
    }
    @Override
    protected void onPause() {
        super.onPause();
        BusProvider.getInstance().unregister(this);
    }
    @Subscribe
    public void success(RegisterSuccessEvent event) {
        // The trimmed phone is passed to LoginActivity as the 'phone' extra in both flows, before
        // this screen finishes.
        ActivityUtils.start(this, LoginActivity.class, new ActivityUtils.OnIntentPutListener() {
            final UserRegisterActivity activity = UserRegisterActivity.this;

            @Override
            public final void put(Intent intent) {
                intent.putExtra("phone", activity.phoneEdit.getText().toString().trim());
            }
        });
        finish();
    }
    @Override
    public final void onLoadFinish(Object event) {}

    /**
     * Counts the minute before another code may be asked for: the send-code button stays disabled and
     * shows the seconds left, then is enabled again.
     */
    static class TimeCount extends CountDownTimer {

        private final UserRegisterActivity activity;

        private final CharSequence sendText;

        TimeCount(UserRegisterActivity activity) {
            // The countdown runs 60,000 ms in total, with a tick every 1,000 ms.
            super(60 * 1000, 1000);
            this.activity = activity;
            // The button's label is captured before the first tick replaces it, so onFinish can
            // put it back.
            this.sendText = activity.sendCodeButton.getText();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            activity.counting = true;
            activity.sendCodeButton.setEnabled(false);
            // Example: 42,300 ms left gives 42 by integer division, which is then formatted into
            // nextTimesText.
            activity.sendCodeButton.setText(String.format(activity.nextTimesText, millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            activity.counting = false;
            activity.sendCodeButton.setText(sendText);
            // This re-enables the button only if a phone number is still entered.
            activity.updateSendButton();
        }
    }
}
