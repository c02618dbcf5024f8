/*
 * Shows the login form, refills saved credentials and logs in through LoginTask. onCreate reads
 * user_name, re_pass, auto_login and pass_word from AppConfig, and pass_word holds the password
 * encrypted with the user name as key. When auto_login is "1" and the values pass validation, it
 * logs in at once. login() sends the name and an encrypted password, and the result arrives in
 * onLoadFinish. onLoginSuccess then writes the checkbox choices and credentials back before
 * finishing. The forgotten-password confirm dialog reports to onClick(DialogInterface, int).
 */
package com.lanrelor.rubik.user;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.resource.AppConfig;
import com.lanrelor.rubik.user.model.UserModel;
import com.lanrelor.rubik.user.task.ForgetPassTask;
import com.lanrelor.rubik.user.task.LoginTask;
import com.pelvofen.utils.AesUtils;
import com.pelvofen.valid.ValidUtils;

import zj.health.patient.BK;
import zj.health.patient.activitys.base.BaseLoadingActivity;
import zj.health.patient.ui.TextWatcherAdapter;
import zj.health.patient.utils.Toaster;
import zj.health.patient.utils.UIHelper;

@Instrumented
public class LoginActivity extends BaseLoadingActivity implements DialogInterface.OnClickListener {

    EditText userNameEdit;
    EditText passwordEdit;
    Button submitButton;
    TextView titleView;
    /**
     * Taken from the "from" extra, default 0, only on first creation. A nonzero value makes
     * onLoginSuccess set result code 1002.
     */
    int fromSource;

    CheckBox autoLoginBox;
    CheckBox rememberPasswordBox;


    private LoginTask loginTask;
    /**
     * Submit stays disabled unless both trimmed fields are non-empty, so a password of only spaces
     * keeps it off.
     */
    private TextWatcher textWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            submitButton.setEnabled(!TextUtils.isEmpty(userNameEdit.getText().toString().trim())
                    && !TextUtils.isEmpty(passwordEdit.getText().toString().trim()));
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_user_login);
        submitButton = BK.findById(this, R.id.submit);
        titleView = BK.findById(this, R.id.header_title);
        passwordEdit = BK.findById(this, R.id.user_pass);
        userNameEdit = BK.findById(this, R.id.user_name);
        autoLoginBox = BK.findById(this, R.id.user_auto_login);
        rememberPasswordBox = BK.findById(this, R.id.user_rember_psw);
        findViewById(R.id.header_left_small).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, LoginActivity.class);
                finish();
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, LoginActivity.class);
                login();
            }
        });

        findViewById(R.id.user_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, LoginActivity.class);
                Intent registerIntent = new Intent(LoginActivity.this, UserRegisterActivity.class);
                registerIntent.setAction("register");
                startActivity(registerIntent);
            }
        });
        findViewById(R.id.user_password_find).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, LoginActivity.class);
                // The static flag sends the user to registration in "forget_pswd" mode. Otherwise
                // the user name must be a non-empty valid phone before the confirm dialog appears,
                // and that dialog's positive button triggers ForgetPassTask.
                if (UserCenterActivity.resetPasswordByRegister) {
                    Intent intent = new Intent(LoginActivity.this, UserRegisterActivity.class);
                    intent.setAction("forget_pswd");
                    startActivity(intent);
                } else if (TextUtils.isEmpty(userNameEdit.getText().toString())) {
                    Toaster.show(LoginActivity.this, R.string.tip_empty_phone);
                } else if (!ValidUtils.isPhone(userNameEdit.getText().toString())) {
                    Toaster.show(LoginActivity.this, R.string.valid_phone);
                } else {
                    UIHelper.createConfirmDialog(LoginActivity.this, LoginActivity.this)
                            .show();
                }
            }
        });
        // Any click on auto login ticks remember password, because auto login reuses the stored
        // password.
        findViewById(R.id.user_auto_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, LoginActivity.class);
                rememberPasswordBox.setChecked(true);
            }
        });
        // Unticking remember password also unticks auto login, so auto login is never on without a
        // stored password.
        findViewById(R.id.user_rember_psw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, LoginActivity.class);
                if (!rememberPasswordBox.isChecked())
                    autoLoginBox.setChecked(false);
            }
        });
        titleView.setText(R.string.user_login_title);
        // The intent extra is read only on first creation. After recreation, the saved bundle is
        // restored instead.
        if (savedInstanceState == null) {
            fromSource = getIntent().getIntExtra("from", 0);
        } else {
            Bundles.restoreInstanceState(this, savedInstanceState);
        }
        userNameEdit.addTextChangedListener(textWatcher);
        passwordEdit.addTextChangedListener(textWatcher);
        // Obtained before the static getValue reads below, and the return value is not kept.
        AppConfig.getInstance(this);
        String rememberPassword=AppConfig.getValue("re_pass");
        String savedUserName= AppConfig.getValue("user_name");
        String autoLogin= AppConfig.getValue("auto_login");
        userNameEdit.setText(savedUserName);
        Log.e("", "<<<<<<<AUTO_LOGIN : "+autoLogin);

        // Auto-login restores both boxes and decrypts the password. It submits only if the name is
        // a valid phone and the password passes ValidUtils.isPassword, and otherwise it leaves the
        // filled form for the user.
        if ("1".equals(autoLogin)) {
            autoLoginBox.setChecked(true);
            rememberPasswordBox.setChecked(true);
            // The stored password is encrypted with the user name as key
            String finalPass = AppConfig.getValue("pass_word");
            passwordEdit.setText(AesUtils.decryptWithKey(savedUserName, finalPass));
            if (ValidUtils.isPhone(userNameEdit.getText().toString())
                    && ValidUtils.isPassword(passwordEdit.getText().toString())) {
                login();
            }
        } else if ("1".equals(rememberPassword)) {
            autoLoginBox.setChecked(false);
            rememberPasswordBox.setChecked(true);
            String finalPass = AppConfig.getValue("pass_word");
            passwordEdit.setText(AesUtils.decryptWithKey(savedUserName, finalPass));
        } else {
            autoLoginBox.setChecked(false);
            rememberPasswordBox.setChecked(false);
        }
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        userNameEdit.setText(intent.getStringExtra("phone"));
        passwordEdit.setText(null);
    }

    /**
     * Builds a new LoginTask on every call. The password is trimmed and then encrypted with
     * AesUtils.encrypt without the user-name key, while the user name is sent as typed.
     */
    final void login() {
        loginTask = new LoginTask(this, this);
        String userName = userNameEdit.getText().toString();
        String password = passwordEdit.getText().toString();
        loginTask.request.addParam("login_name", userName);
        loginTask.request.addParam("type", "1");
        loginTask.request.addParam("password", AesUtils.encrypt(password.trim()));
        loginTask.request.start();
    }

    @Override
    public final void onLoadFinish(Object result) {
        onLoginSuccess((UserModel) result);
    }

    /**
     * Persists one of three states. With auto login ticked, re_pass and auto_login are "1" and the
     * password is stored encrypted with the user name as key. With remember only, auto_login is
     * "0". With neither, pass_word is emptied so no password can be restored later.
     */
    public final void onLoginSuccess(UserModel um) {
        AppConfig config=AppConfig.getInstance(this);
        String userName = userNameEdit.getText().toString();
        config.loginName = userName;
        config.putValue("user_name", userName);
        if (autoLoginBox.isChecked()) {
            config.putValue("re_pass","1");
            config.putValue("auto_login", "1");
            config.putValue("pass_word",AesUtils.encryptWithKey(userName, passwordEdit.getText().toString()));
        } else if (rememberPasswordBox.isChecked()) {
            config.putValue("re_pass","1");
            config.putValue("auto_login", "0");
            config.putValue("pass_word", AesUtils.encryptWithKey(userName, passwordEdit.getText().toString()));
        } else {
            config.putValue("re_pass","0");
            config.putValue("auto_login", "0");
            config.putValue("pass_word", "");
        }
        um.save(this);
        // A nonzero fromSource returns result 1002 to the caller. Otherwise UserCenterActivity
        // opens only when its static openAfterLogin flag is set.
        if (fromSource != 0) {
            setResult(1002);
        } else if (UserCenterActivity.openAfterLogin) {
            startActivity(new Intent(this, UserCenterActivity.class));
        }
        SystemClock.sleep(500);
        finish();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the positive button sends ForgetPassTask, carrying the phone already validated
        // before the dialog was shown.
        if (DialogInterface.BUTTON_POSITIVE == which) {
            ForgetPassTask forgetPassTask = new ForgetPassTask(this, this);
            String phone = userNameEdit.getText().toString();
            forgetPassTask.request.addParam("phone", phone);
            forgetPassTask.request.start();
        }

    }
}
