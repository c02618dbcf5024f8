/*
 * Signs a user in by typing the phone and password into LoginActivity and pressing submit. It
 * returns once AppContext.isLogin holds and the login screen is finishing. Backend must already be
 * running.
 */
package com.lanrelor.rubik.user;

import static org.robolectric.Shadows.shadowOf;
import static zj.health.patient.MainLooper.await;

import android.widget.EditText;

import com.lanrelor.resource.AppContext;

import org.robolectric.Robolectric;

/** Test helper: signs in through the login screen (which then opens the user centre). */
public final class SignIn {

    public static LoginActivity as(String phone, String password) throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.user_name)).setText(phone);
        ((EditText) login.findViewById(R.id.user_pass)).setText(password);
        login.findViewById(R.id.submit).performClick();
        // Both must hold: the flag shows that the session was taken, and finishing shows that the
        // screen has handed over.
        await(() -> AppContext.isLogin && login.isFinishing());
        // Discards the user centre intent the login started, so it is not mistaken for one under
        // test.
        shadowOf(login).getNextStartedActivity();
        return login;
    }
}
