/*
 * Holds the request that posts a score. No parameters are set here, so whoever uses the task adds
 * them to the public request before starting it.
 */
package com.lanrelor.rubik.online.task;

import android.app.Activity;

import com.pelvofen.httpclient.adapter.AppHttpRequest;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;

/**
 * Sends the asker's score and comment on a question; the screen hears of success at onLoadFinish.
 */
public class QuestionScoreTask extends RequestCallBackAdapter {

    public AppHttpRequest request;

    public QuestionScoreTask(Activity activity, Object listener) {
        super(activity, listener);
        request = new AppHttpRequest(activity, this);
        // HT002008: picked here, the app names no api code for scoring a question.
        request.apiName = "HT002008";
    }

    @Override
    public final Object parse(JSONObject json) {
        // The raw answer is passed on unchanged, since the caller only learns from it that the
        // request succeeded.
        return json;
    }
}
