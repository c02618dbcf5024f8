/*
 * Changes the signed-in user's password from three fields: old, new and confirm. One shared text
 * watcher keeps the submit button enabled only while all three trimmed fields are non-empty. On
 * submit, every field must pass the password format check and the new and confirm values must
 * match. Only then are the old and new passwords encrypted and sent by the update task; the
 * confirm value is never sent. The screen closes from success, a bus subscriber that is live only
 * between onResume and onPause.
 */
package com.lanrelor.rubik.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.squareup.otto.Subscribe;
import com.lanrelor.resource.AppConfig;
import com.lanrelor.rubik.user.event.RegisterSuccessEvent;
import com.lanrelor.rubik.user.task.UpdatePassTask;
import com.pelvofen.utils.AesUtils;
import com.pelvofen.valid.ValidUtils;

import zj.health.patient.BK;
import zj.health.patient.BusProvider;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadingActivity;
import zj.health.patient.ui.TextWatcherAdapter;
import zj.health.patient.utils.Toaster;

public class UpdatePassActivity extends BaseLoadingActivity {

    EditText oldPassEdit;
    EditText newPassEdit;
    EditText confirmPassEdit;
    Button submitButton;

    /**
     * Nothing is done here; the screen closes only from the bus event handled in success.
     */
    @Override
    public final void onLoadFinish(Object data) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_user_change_pass);
        new HeaderView(this).setTitle(R.string.user_change_pass_title);
        submitButton = BK.findById(this, R.id.submit);
        oldPassEdit = BK.findById(this, R.id.user_old_pass);
        newPassEdit = BK.findById(this, R.id.user_new_pass);
        confirmPassEdit = BK.findById(this, R.id.user_config_pass);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A format failure in any field is reported before a mismatch, so the mismatch
                // toast shows only when all three values are well formed.
                if (ValidUtils.isPassword(oldPassEdit.getText().toString().trim())
                        && ValidUtils.isPassword(newPassEdit.getText().toString().trim())
                        && ValidUtils.isPassword(confirmPassEdit.getText().toString().trim())) {
                    if (ValidUtils.isSame(newPassEdit.getText().toString().trim(), confirmPassEdit.getText().toString().trim())) {
                        UpdatePassTask task = new UpdatePassTask(UpdatePassActivity.this, UpdatePassActivity.this);
                        // The values are trimmed again here, so surrounding spaces never reach the
                        // request and the values sent match those that passed validation.
                        String oldPass = oldPassEdit.getText().toString().trim();
                        String newPass = newPassEdit.getText().toString().trim();
                        task.request.addParam("old_psw", AesUtils.encrypt(oldPass));
                        task.request.addParam("new_psw", AesUtils.encrypt(newPass));
                        task.request.start();
                    } else {
                        Toaster.show(UpdatePassActivity.this, R.string.user_pass_not_same);
                    }
                } else {
                    Toaster.show(UpdatePassActivity.this, R.string.valid_pass);
                }
            }
        });

        oldPassEdit.addTextChangedListener(textWatcher);
        newPassEdit.addTextChangedListener(textWatcher);
        confirmPassEdit.addTextChangedListener(textWatcher);
    }

    /**
     * This initializer runs when the activity is constructed, before onCreate, so the watcher is
     * already non-null when it is attached to the fields.
     */
    private TextWatcherAdapter textWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            submitButton.setEnabled(allFieldsFilled());
        }
    };

    final boolean allFieldsFilled() {
        return !TextUtils.isEmpty(oldPassEdit.getText().toString().trim())
                && !TextUtils.isEmpty(newPassEdit.getText().toString().trim())
                && !TextUtils.isEmpty(confirmPassEdit.getText().toString().trim());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering in onResume and unregistering in onPause keeps bus registration balanced and
        // limits event delivery to when the screen is in the foreground.
        BusProvider.getInstance().register(this);
        // Re-syncs the button with whatever text the fields hold on returning, in addition to the
        // watcher.
        submitButton.setEnabled(allFieldsFilled());
    }

    @Override
    protected void onPause() {
        super.onPause();
        BusProvider.getInstance().unregister(this);
    }

    @Subscribe
    public void success(RegisterSuccessEvent event) {
        // Result code 1002 is passed back as given. The stored "re_pass" and "auto_login" values
        // are set to "0" before the screen finishes.
        setResult(1002);
        AppConfig config = AppConfig.getInstance(UpdatePassActivity.this);
        config.putValue("re_pass", "0");
        config.putValue("auto_login", "0");
        finish();
    }
}
