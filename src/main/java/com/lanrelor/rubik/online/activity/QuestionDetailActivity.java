/*
 * onCreate reads the question id and record type from the Intent, finds the views and calls load.
 * load sends a QuestionDetailTask with this activity as its listener. The parsed
 * OnlineQuestionModel comes back in onLoadFinish, which fills the text, up to three pictures, the
 * answers and the score area. The comment button starts the comment screen for a result, and
 * RESULT_OK from it runs load again, so a new score replaces the button. question stays null until
 * the first load finishes.
 */
package com.lanrelor.rubik.online.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lanrelor.expertonline.R;
import com.lanrelor.rubik.online.model.OnlineQuestionModel;
import com.lanrelor.rubik.online.task.QuestionDetailTask;
import com.pelvofen.utils.ViewUtils;
import com.pelvofen.widget.LinearListView;

import uk.co.senab.bitmapcache.PicassoBitmapOptions;
import uk.co.senab.bitmapcache.widget.NetworkedCacheableImageView;
import zj.health.patient.BK;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadingActivity;

/**
 * One of the user's questions (extras "question_id", "type" the record page it came from): the
 * question, the pictures sent with it (a picture opens full size), the doctor's answers, and the
 * user's score and comment once given, else the button that opens the comment screen.
 */
public class QuestionDetailActivity extends BaseLoadingActivity implements View.OnClickListener {

    /**
     * 0 when the Intent lacks the extra. It is sent to the task as question_id and to the comment
     * screen as param_id.
     */
    int questionId;
    /**
     * The record page this screen came from (0 waiting, 1 answered, as MyQuestionRecordFragment
     * passes it); it is only handed on to the comment screen.
     */
    int type;
    OnlineQuestionModel question;

    TextView questionText;
    TextView timeText;
    /**
     * Three fixed picture slots, so a question with more than three pictures shows only the first
     * three.
     */
    NetworkedCacheableImageView[] photos;
    LinearListView answerList;
    RatingBar ratingBar;
    TextView commentText;
    Button commentButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_online_question_detail);
        new HeaderView(this).setTitle(R.string.online_question_detail_title);
        questionId = getIntent().getIntExtra("question_id", 0);
        type = getIntent().getIntExtra("type", 0);
        questionText = BK.findById(this, R.id.question);
        timeText = BK.findById(this, R.id.time);
        photos = new NetworkedCacheableImageView[] {BK.findById(this, R.id.photo_1),
                BK.findById(this, R.id.photo_2), BK.findById(this, R.id.photo_3)};
        answerList = BK.findById(this, R.id.answers);
        ratingBar = BK.findById(this, R.id.ratingBar1);
        commentText = BK.findById(this, R.id.comment_text);
        commentButton = BK.findById(this, R.id.submit);
        for (NetworkedCacheableImageView photo : photos) {
            photo.setOnClickListener(this);
        }
        commentButton.setOnClickListener(this);
        load();
    }

    private void load() {
        // The activity is both the Activity the request runs in and the listener that gets the
        // parsed question. Since it is not the comment screen, the task sends the result on to
        // onLoadFinish.
        QuestionDetailTask task = new QuestionDetailTask(this, this);
        task.setQuestionId(questionId);
        // Each call builds a new task, so a reload after commenting sends a fresh request.
        task.request.start();
    }

    @Override
    public void onLoadFinish(Object result) {
        question = (OnlineQuestionModel) result;
        questionText.setText(question.question);
        timeText.setText(question.createTime + "  " + question.doctorName);
        // Slot i is hidden when the question has no i-th picture. For example, two pictures load
        // slots 0 and 1 and leave photo_3 gone.
        for (int i = 0; i < photos.length; i++) {
            ViewUtils.setGone(photos[i], i >= question.pictures.size());
            if (i < question.pictures.size()) {
                PicassoBitmapOptions options = new PicassoBitmapOptions(photos[i]);
                options.placeholderResId = R.drawable.ico_image_default;
                photos[i].loadImage(question.pictures.get(i), options);
            }
        }
        // Each answer string becomes one row; an empty answer list gives an empty list view.
        answerList.setAdapter(new ArrayAdapter<String>(this, R.layout.list_item_online_answer, question.answers));
        // A score above 0 means the user has already commented, because the model keeps 0 before
        // that. In that case the rating and comment show and the button hides; otherwise it is the
        // reverse.
        boolean commented = question.score > 0;
        ViewUtils.setGone(ratingBar, !commented);
        ViewUtils.setGone(commentText, !commented);
        ViewUtils.setGone(commentButton, commented);
        // The double score is cast to float for the RatingBar. With no score it is 0 and the bar
        // is hidden anyway.
        ratingBar.setRating((float) question.score);
        commentText.setText(question.comment);
    }

    @Override
    public void onClick(View v) {
        // The comment button passes the question id under param_id plus the record type.
        // startActivityForResult makes the outcome come back through onActivityResult.
        if (v.getId() == R.id.submit) {
            Intent intent = new Intent(this, QuestionCommentActivity.class);
            intent.putExtra("param_id", questionId);
            intent.putExtra("type", type);
            startActivityForResult(intent, 1);
        } else {
            // Any other clicked view is a picture slot, and its index picks the URL for the
            // full-size screen. Slots without a picture are gone and cannot be tapped.
            for (int i = 0; i < photos.length; i++) {
                if (v == photos[i]) {
                    startActivity(new Intent(this, ShowImgActivity.class).putExtra("img_url", question.pictures.get(i)));
                }
            }
        }
    }

    /** A comment sent from the comment screen shows here once the question is loaded again. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result, such as backing out, leaves the page as it is.
        if (resultCode == RESULT_OK) {
            load();
        }
    }
}
