/*
 * The hub screen of the user area. It shows either a login button or the stored real name,
 * depending on AppContext.isLogin, and routes each tapped entry to its screen. Most entries go
 * through ensureLoggedIn, which opens LoginActivity instead when no one is logged in. The public
 * static flags are switches, read here and by other user screens, that show or enable features.
 * Logout clears the shared login state and the auto-login setting before closing.
 */
package com.lanrelor.rubik.user;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrelor.resource.AppConfig;
import com.lanrelor.resource.AppContext;
import com.pelvofen.utils.ActivityUtils;
import com.pelvofen.utils.ViewUtils;

import zj.health.patient.BK;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseActivity;

public class UserCenterActivity extends BaseActivity implements View.OnClickListener {
    Button loginButton;
    Button logoutButton;
    TextView nameView;
    public static boolean showLoginEntry = true;
    /**
     * UpdateUserInfoActivity reads this to show the treatment-card field and to make it required.
     */
    public static boolean showTreateSign = false;
    /**
     * When false, the booking-history entry shows a toast instead of opening.
     */
    public static boolean bookHistoryEnabled = true;
    public static boolean showChangePass = false;
    public static boolean showTreateCardManager = false;
    /**
     * UserRegisterActivity reads this to show the doctor code field and to send it on
     * registration.
     */
    public static boolean showDoctorCode = false;
    public static boolean healthRecordsEnabled = false;
    public static boolean showLogoutButton = false;
    public static boolean openAfterLogin = true;
    public static boolean resetPasswordByRegister = true;
    TextView bookHistoryView;
    TextView treateCardView;
    TextView healthRecordsView;

    private AppConfig config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_user_center);
        loginButton = BK.findById(this, R.id.user_center_login);
        loginButton.setOnClickListener(this);
        nameView = BK.findById(this, R.id.user_center_name);
        nameView.setOnClickListener(this);

        findViewById(R.id.user_change_pass).setOnClickListener(this);
        findViewById(R.id.user_change_user_info).setOnClickListener(this);
        logoutButton = BK.findById(this, R.id.submit);
        logoutButton.setOnClickListener(this);
        bookHistoryView = BK.findById(this, R.id.user_book_history);
        bookHistoryView.setOnClickListener(this);
        treateCardView = BK.findById(this, R.id.treate_card_manager);
        treateCardView.setOnClickListener(this);
        healthRecordsView = BK.findById(this, R.id.user_health_records);
        healthRecordsView.setOnClickListener(this);
        new HeaderView(this).hideBack().setTitle(R.string.user_info_center_title);
        config = AppConfig.getInstance(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, the application's configured home activity is started.
        ActivityUtils.start(this, ((AppContext) getApplication()).getHomeActivity(), null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Login state is a shared static, so visibility is refreshed on every resume. When logged
        // in, the login button is hidden and the name and logout button are shown; when logged
        // out, the reverse.
        ViewUtils.setGone(loginButton, AppContext.isLogin);
        ViewUtils.setGone(nameView, !AppContext.isLogin);
        ViewUtils.setGone(logoutButton, !AppContext.isLogin);
        if (AppContext.isLogin) {
            String name = config.getValue("real_name");
            // An empty stored name falls back to a fixed string resource.
            if (TextUtils.isEmpty(name)) {
                nameView.setText(R.string.user_info_ok);
            } else {
                nameView.setText(name);
            }
        }
    }

    /**
     * Returns true when logged in. Otherwise it starts LoginActivity and returns false, so callers
     * open their screen only on true. The login button uses it just for the redirect.
     */
    private boolean ensureLoggedIn() {
        if (AppContext.isLogin) {
            return true;
        } else {
            startActivity(new Intent(this, LoginActivity.class));
            return false;
        }
    }

    private void openUserInfo() {
        if (ensureLoggedIn()) {
            startActivity(new Intent(this, UpdateUserInfoActivity.class));
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.user_center_login) {
            ensureLoggedIn();
        } else if (id == R.id.user_center_name) {
            openUserInfo();
        } else if (id == R.id.submit) {
            // Logout clears the static login flag and the session, stores auto_login as '0', then
            // closes this screen.
            AppConfig appConfig = AppConfig.getInstance(this);
            AppContext.isLogin = false;
            AppContext.session = null;
            appConfig.putValue("auto_login", "0");
            finish();
        } else if (id == R.id.user_change_user_info) {
            openUserInfo();
        } else if (id == R.id.user_change_pass) {
            if (ensureLoggedIn()) {
                startActivity(new Intent(this, UpdatePassActivity.class));
            }
        } else if (id == R.id.user_book_history) {
            if (!bookHistoryEnabled) {
                Toast.makeText(this, R.string.function_tip, Toast.LENGTH_SHORT).show();
            } else {
                if (ensureLoggedIn()) {
                    Intent intent=new Intent();
                    // The target class name comes from AppConfig.bookHistoryActivity, so it is
                    // resolved at run time rather than referenced as a class.
                    intent.setComponent(new ComponentName(this,AppConfig.bookHistoryActivity));
                    startActivity(intent);

                }
            }
        } else if (id == R.id.treate_card_manager) {
            if (ensureLoggedIn()) {
                startActivity(new Intent(this, TreateCardManagerActivity.class));
            }
        } else if (id == R.id.user_health_records) {
            // Login is checked first, so a logged-out user is sent to LoginActivity even when
            // health records are disabled. When logged in with the feature disabled, nothing
            // happens.
            if (ensureLoggedIn() && healthRecordsEnabled) {
                Intent i = new Intent();
                // The activity is started by class name, so no compile-time reference to it is
                // needed here.
                i.setComponent(new ComponentName(this, "com.lanrelor.rubik.healthrecords.activity.HealthRecordsMainActivity"));
                startActivity(i);
            }
        }
    }
}
