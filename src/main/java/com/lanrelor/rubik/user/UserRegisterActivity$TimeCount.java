package com.lanrelor.rubik.user;

import android.os.CountDownTimer;

/**
 * Counts the minute before another code may be asked for: the send-code button stays disabled and
 * shows the seconds left, then is enabled again.
 */
class UserRegisterActivity$TimeCount extends CountDownTimer {

    private final UserRegisterActivity activity;

    private final CharSequence sendText;

    UserRegisterActivity$TimeCount(UserRegisterActivity activity) {
        super(60 * 1000, 1000);
        this.activity = activity;
        this.sendText = activity.sendCodeButton.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.counting = true;
        activity.sendCodeButton.setEnabled(false);
        activity.sendCodeButton.setText(String.format(activity.nextTimesText, millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        activity.counting = false;
        activity.sendCodeButton.setText(sendText);
        activity.updateSendButton();
    }
}
