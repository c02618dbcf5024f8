/*
 * Lets the user rate and comment on a question, then closes on success. onCreate reads the
 * question id and type from the intent on a fresh launch, or restores them through Bundles. It
 * starts a QuestionDetailTask for that id. The submit button rejects blank text. Otherwise it
 * sends a QuestionScoreTask with the id, star rating, text and a fixed type "1". A response
 * reaches onLoadFinish, which shows a toast, sets RESULT_OK and finishes. onPause also stops any
 * playback held by MediaUtil.
 */
package com.lanrelor.rubik.online.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.expertonline.R;
import com.lanrelor.rubik.online.task.QuestionDetailTask;
import com.lanrelor.rubik.online.task.QuestionScoreTask;

import zj.health.patient.BK;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadingActivity;
import zj.health.patient.utils.MediaUtil;
import zj.health.patient.utils.Toaster;

/**
 * 点名提问——对提问评论
 */
@Instrumented
public class QuestionCommentActivity extends BaseLoadingActivity {

    /**
     * Question id used both to load its detail and as the score target.
     */
    int paramId;
    public int type;

    public ListView listView;
    RatingBar ratingBar;
    EditText commentText;
    private Button submitButton;

    @Override
    public final void onLoadFinish(Object response) {
        // Only the score task reports here (the detail task fills the list itself), so a response
        // means the comment was sent: the screen closes with the finish toast.
        finishWithToast();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_question_comment);
        HeaderView header = new HeaderView(this);
        header.setTitle(R.string.btn_add_comment);

        listView = BK.findById(this, android.R.id.list);
        ratingBar = BK.findById(this, R.id.ratingBar1);
        commentText = BK.findById(this, R.id.comment_text);
        submitButton = BK.findById(this, R.id.submit);
        submitButton.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, QuestionCommentActivity.class);
                // Text made only of spaces is rejected by the trim. A non-blank comment is sent as
                // typed, without trimming.
                if (TextUtils.isEmpty(commentText.getText().toString().trim())) {
                    Toaster.show(QuestionCommentActivity.this, R.string.ask_online_content_null);
                } else {
                    QuestionScoreTask task = new QuestionScoreTask(QuestionCommentActivity.this, QuestionCommentActivity.this);
                    task.request.addParam("target_id", Integer.valueOf(paramId));
                    // The bar's current value is sent as a float, e.g. 4.0 when four stars are
                    // filled.
                    task.request.addParam("score", Float.valueOf(ratingBar.getRating()));
                    task.request.addParam("content", commentText.getText().toString());
                    // Sent as the literal "1" regardless of the type field read from the intent.
                    task.request.addParam("type", "1");
                    task.request.start();
                }
            }
        });
        if (savedInstanceState == null) {
            // The id defaults to 0 and the type to -1 when the extras are absent.
            paramId = getIntent().getIntExtra("param_id", 0);
            type = getIntent().getIntExtra("type", -1);
        } else {
            Bundles.restoreInstanceState(this, savedInstanceState);
        }
        // The detail request is started on every onCreate, including after recreation, using
        // paramId as set above.
        QuestionDetailTask detailTask = new QuestionDetailTask(this, this);
        detailTask.setQuestionId(paramId);
        detailTask.request.start();
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
    }

    public final void finishWithToast() {
        Toaster.show(this, R.string.tip_comment_finish);
        // RESULT_OK with no data intent tells a caller that started this screen for a result that
        // the comment went through.
        setResult(RESULT_OK, null);
        finish();
    }

    @Override
    protected void onPause() {
        ActivityInfo.pauseActivity(this.getClass().getName());
        super.onPause();
        // Playback is stopped after the superclass pause, so audio does not continue once this
        // screen leaves the foreground.
        MediaUtil.getInstance().stop();
    }
}
