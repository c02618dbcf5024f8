/*
 * Covers the account screens against Backend: login, registration, password reset and recovery,
 * the user centre, password change, profile editing and the health record. setUp clears the static
 * AppContext login flag and session so each test starts signed out. Texted codes and new passwords
 * are read from the backend's recorded SMS and fed back into the forms. SignIn.as then confirms
 * each new password by signing in through the login screen.
 */
package com.lanrelor.rubik.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zj.health.patient.MainLooper.await;
import static zj.health.patient.MainLooper.settle;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrelor.resource.AppConfig;
import com.lanrelor.resource.AppContext;
import com.lanrelor.rubik.healthrecords.activity.HealthRecordsMainActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class UserAccountTest {

    /**
     * Kept so tests can read what the backend stored, such as sent SMS texts and user records.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        // Login state lives in static fields, so it is reset here; a signed-in state left over
        // from another test would skip the checks.
        AppContext.isLogin = false;
        AppContext.session = null;
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static boolean toast(String text) {
        // Compared this way round, the check is simply false when no toast has been shown yet.
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    private String sms(String phone) throws Exception {
        // optString falls back to null until an SMS for the phone is recorded, so await keeps
        // waiting until the text exists.
        return await(() -> backend.data.getJSONObject("sms").optString(phone, null));
    }

    @Test
    public void wrongPasswordIsRefusedAndTheRightOneSignsIn() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.user_name, "13800138000");
        type(login, R.id.user_pass, "abc999");
        login.findViewById(R.id.submit).performClick();
        // A wrong password gives an error toast and leaves the user signed out.
        await(() -> toast("用户名或密码错误"));
        assertFalse(AppContext.isLogin);

        type(login, R.id.user_pass, "abc123");
        ((android.widget.CheckBox) login.findViewById(R.id.user_rember_psw)).setChecked(true);
        login.findViewById(R.id.submit).performClick();
        await(() -> login.isFinishing());
        assertTrue(AppContext.isLogin);
        assertNotNull(AppContext.getSessionId());
        // A plain login opens the user centre and stores the user's real name in AppConfig.
        assertEquals(UserCenterActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("1", AppConfig.getValue("re_pass"));
        assertEquals("张三", AppConfig.getValue("real_name"));

        LoginActivity again = Robolectric.setupActivity(LoginActivity.class);
        assertEquals("abc123", ((EditText) again.findViewById(R.id.user_pass)).getText().toString());
    }

    @Test
    public void loginAskedForByAScreenAnswersIt() throws Exception {
        // from = 1 marks a login asked for by another screen. It finishes with result code 1002
        // and starts no activity.
        Intent intent = new Intent().putExtra("from", 1);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        type(login, R.id.user_name, "13800138000");
        type(login, R.id.user_pass, "abc123");
        login.findViewById(R.id.submit).performClick();
        await(() -> login.isFinishing());
        assertEquals(1002, shadowOf(login).getResultCode());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void registrationWithTheTextedCodeReturnsToLoginWithThePhone() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.findViewById(R.id.user_register).performClick();
        Intent open = shadowOf(login).getNextStartedActivity();
        // The register link opens UserRegisterActivity with the "register" action.
        assertEquals("register", open.getAction());
        UserRegisterActivity register = Robolectric.buildActivity(UserRegisterActivity.class, open).setup().get();

        type(register, R.id.user_phone, "13700137000");
        register.findViewById(R.id.user_config_num).performClick();
        // The SMS text is a fixed prefix followed by the code, so removing the prefix leaves the
        // code.
        String code = sms("13700137000").replace("您的验证码是", "");
        // Once a code has been requested, the send-code button is disabled.
        assertFalse(register.findViewById(R.id.user_config_num).isEnabled());

        type(register, R.id.user_ver, code);
        type(register, R.id.user_pass, "pass_01");
        type(register, R.id.user_config_pass, "pass_01");
        register.findViewById(R.id.submit).performClick();
        await(() -> register.isFinishing());
        assertTrue(toast("注册成功，请登录"));
        Intent back = shadowOf(register).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        // After registration the screen returns to LoginActivity with the new phone in the "phone"
        // extra.
        assertEquals("13700137000", back.getStringExtra("phone"));

        // The return intent is delivered to a login screen through newIntent. The new account is
        // then proved by signing in with it.
        Robolectric.buildActivity(LoginActivity.class).setup().newIntent(back);
        SignIn.as("13700137000", "pass_01");
    }

    @Test
    public void passwordResetWithTheTextedCode() throws Exception {
        // The same register screen, opened with the "forget_pswd" action, serves as the reset form
        // and shows its own title.
        UserRegisterActivity reset = Robolectric.buildActivity(UserRegisterActivity.class,
                new Intent("forget_pswd")).setup().get();
        assertEquals("找回密码", ((TextView) reset.findViewById(R.id.header_title)).getText().toString());
        type(reset, R.id.user_phone, "13800138000");
        reset.findViewById(R.id.user_config_num).performClick();
        type(reset, R.id.user_ver, sms("13800138000").replace("您的验证码是", ""));
        type(reset, R.id.user_pass, "fresh_pw");
        type(reset, R.id.user_config_pass, "fresh_pw");
        reset.findViewById(R.id.submit).performClick();
        await(() -> reset.isFinishing());
        assertTrue(toast("密码已重置，请用新密码登录"));
        SignIn.as("13800138000", "fresh_pw");
    }

    @Test
    public void forgottenPasswordTextsANewOne() throws Exception {
        // With this static flag false, the forgotten password link texts a new password instead of
        // opening the reset form. The finally block restores it to true because the flag outlives
        // the test.
        UserCenterActivity.resetPasswordByRegister = false;
        try {
            LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
            // Without a phone number the link only asks for one through a toast.
            login.findViewById(R.id.user_password_find).performClick();
            assertTrue(toast("请输入手机号码"));
            type(login, R.id.user_name, "13800138000");
            login.findViewById(R.id.user_password_find).performClick();
            AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
            // Confirming the dialog makes the backend text a new password, which follows a fixed
            // prefix in the SMS.
            confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            String text = sms("13800138000");
            await(() -> toast("新密码已通过短信发送至您的手机"));
            SignIn.as("13800138000", text.replace("您的新密码是", ""));
        } finally {
            UserCenterActivity.resetPasswordByRegister = true;
        }
    }

    @Test
    public void userCentreShowsTheUserAndLogsOut() throws Exception {
        UserCenterActivity signedOut = Robolectric.setupActivity(UserCenterActivity.class);
        // Signed out, the change password entry opens the login screen instead.
        signedOut.findViewById(R.id.user_change_pass).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(signedOut).getNextStartedActivity().getComponent().getClassName());

        SignIn.as("13800138000", "abc123");
        UserCenterActivity centre = Robolectric.setupActivity(UserCenterActivity.class);
        assertEquals("张三", ((TextView) centre.findViewById(R.id.user_center_name)).getText().toString());
        // entries and screens are index-matched: clicking entries[i] must start screens[i].
        int[] entries = {R.id.user_change_pass, R.id.user_change_user_info, R.id.user_book_history,
                R.id.treate_card_manager, R.id.user_health_records};
        String[] screens = {UpdatePassActivity.class.getName(), UpdateUserInfoActivity.class.getName(),
                AppConfig.bookHistoryActivity, TreateCardManagerActivity.class.getName(),
                HealthRecordsMainActivity.class.getName()};
        for (int i = 0; i < entries.length; i++) {
            centre.findViewById(entries[i]).performClick();
            assertEquals(screens[i], shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
        }

        // Logging out clears the flag and the session id and finishes the centre.
        centre.findViewById(R.id.submit).performClick();
        assertFalse(AppContext.isLogin);
        assertNull(AppContext.getSessionId());
        assertTrue(centre.isFinishing());
    }

    @Test
    public void changedPasswordSignsOutAndTheNewOneSignsIn() throws Exception {
        SignIn.as("13800138000", "abc123");
        UpdatePassActivity change = Robolectric.setupActivity(UpdatePassActivity.class);
        type(change, R.id.user_old_pass, "abc123");
        type(change, R.id.user_new_pass, "new_pw1");
        type(change, R.id.user_config_pass, "new_pw2");
        change.findViewById(R.id.submit).performClick();
        // The new password and its confirmation are compared on the form, before any request.
        assertTrue(toast("两次输入的新密码不一致"));

        type(change, R.id.user_config_pass, "new_pw1");
        change.findViewById(R.id.submit).performClick();
        await(() -> change.isFinishing());
        assertTrue(toast("密码修改成功，请重新登录"));
        // A changed password signs the user out and finishes with result code 1002, the same code
        // a requested login answers with.
        assertEquals(1002, shadowOf(change).getResultCode());
        assertFalse(AppContext.isLogin);
        assertNull(AppContext.getSessionId());
        SignIn.as("13800138000", "new_pw1");
    }

    @Test
    public void profileIsLoadedAndSaved() throws Exception {
        SignIn.as("13800138000", "abc123");
        UpdateUserInfoActivity profile = Robolectric.setupActivity(UpdateUserInfoActivity.class);
        EditText name = profile.findViewById(R.id.user_update_name);
        // The profile fills in after the backend answers, so the test waits for the name before
        // reading the ID number.
        await(() -> name.getText().toString().equals("张三"));
        assertEquals("110101199003071234", ((EditText) profile.findViewById(R.id.user_update_idcard)).getText().toString());

        name.setText("张小三");
        type(profile, R.id.user_update_address, "天津市南开区");
        profile.findViewById(R.id.submit).performClick();
        await(() -> profile.isFinishing());
        assertTrue(toast("保存成功"));
        // Saving updates both the locally stored real name and the backend's user record.
        assertEquals("张小三", AppConfig.getValue("real_name"));
        JSONObject user = backend.data.getJSONArray("users").getJSONObject(0);
        assertEquals("张小三", user.getString("name"));
        assertEquals("天津市南开区", user.getString("address"));

        // The trcard_case entry on the profile opens TreateCardCaseActivity.
        profile.findViewById(R.id.trcard_case).performClick();
        assertEquals(TreateCardCaseActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void healthRecordShowsTheSignedInUser() throws Exception {
        SignIn.as("13800138000", "abc123");
        HealthRecordsMainActivity records = Robolectric.setupActivity(HealthRecordsMainActivity.class);
        TextView idCard = records.findViewById(R.id.health_records_id_card);
        // The health record loads the signed-in user's ID number and shows the sex the record
        // gives.
        await(() -> idCard.getText().toString().equals("110101199003071234"));
        assertEquals("男", ((TextView) records.findViewById(R.id.health_records_sex)).getText().toString());
    }

    @Test
    public void signedInCallsWithoutASessionAreRefused() throws Exception {
        // Without signing in, the password change reaches the backend and is refused with a toast
        // asking to log in.
        UpdatePassActivity change = Robolectric.setupActivity(UpdatePassActivity.class);
        type(change, R.id.user_old_pass, "abc123");
        type(change, R.id.user_new_pass, "new_pw1");
        type(change, R.id.user_config_pass, "new_pw1");
        change.findViewById(R.id.submit).performClick();
        await(() -> toast("请先登录"));
        // settle lets any pending work run, so a late finish would show up in the check below.
        settle();
        assertFalse(change.isFinishing());
    }
}
