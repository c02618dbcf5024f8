/*
 * Wraps one AppHttpRequest with this task as its callback. The screen sets the question id and
 * starts request, parse turns the answer's question object into an OnlineQuestionModel, and
 * onResult routes the result. The comment screen's listView is filled directly here, so that field
 * must be set before the answer arrives; other listeners get the base class handling.
 */
package com.lanrelor.rubik.online.task;

import android.app.Activity;
import android.widget.ArrayAdapter;

import com.lanrelor.expertonline.R;
import com.lanrelor.rubik.online.activity.QuestionCommentActivity;
import com.lanrelor.rubik.online.model.OnlineQuestionModel;
import com.pelvofen.httpclient.adapter.AppHttpRequest;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import zj.health.patient.RequestCallBackAdapter;

/**
 * Loads one of the user's questions with its answers. The comment screen gets the question and
 * the answers as the rows of its list (its onLoadFinish means the comment was sent); any other
 * screen gets the question at onLoadFinish.
 */
public class QuestionDetailTask extends RequestCallBackAdapter {

    public AppHttpRequest request;

    public QuestionDetailTask(Activity activity, Object listener) {
        super(activity, listener);
        request = new AppHttpRequest(activity, this);
        // HT002007: picked here, the app names no api code for a question's detail.
        request.apiName = "HT002007";
    }

    /**
     * Takes a long, so the int ids callers pass are widened; each call adds a question_id
     * parameter to the same request.
     */
    public final void setQuestionId(long id) {
        request.addParam("question_id", id);
    }

    @Override
    public final Object parse(JSONObject json) {
        return new OnlineQuestionModel(json.optJSONObject("question"));
    }

    @Override
    public final void onResult(Object result) {
        if (dialogListener instanceof QuestionCommentActivity) {
            OnlineQuestionModel question = (OnlineQuestionModel) result;
            // The question text is row 0 and the answers follow it. For example, a question with
            // two answers gives three rows in the answer layout.
            List<String> rows = new ArrayList<String>();
            rows.add(question.question);
            rows.addAll(question.answers);
            ((QuestionCommentActivity) dialogListener).listView.setAdapter(
                    new ArrayAdapter<String>(activity, R.layout.list_item_online_answer, rows));
        } else {
            super.onResult(result);
        }
    }
}
