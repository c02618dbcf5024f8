package com.lanrelor.rubik.online.task;

import android.app.Activity;

import com.lanrelor.rubik.online.activity.QuestionSubmitActivity;
import com.lanrelor.rubik.online.activity.QuestionSubmitActivity$1;
import com.pelvofen.httpclient.RequestToast;

class QuestionSubmitTask$1 implements RequestToast {
    final QuestionSubmitTask task;

    QuestionSubmitTask$1(QuestionSubmitTask task) {
        this.task = task;
    }

    /**
     * The messages are ignored. The submit screen's own runnable is posted to its UI thread.
     */
    @Override
    public final void showToast(Activity activity, String... messages) {
        QuestionSubmitActivity target = (QuestionSubmitActivity) task.dialogListener;
        target.runOnUiThread(new QuestionSubmitActivity$1(target));
    }
}
