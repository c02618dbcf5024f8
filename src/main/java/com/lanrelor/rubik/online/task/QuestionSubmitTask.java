/*
 * Submits a patient's question to a chosen doctor, with image addresses attached, and then moves
 * the submitting screen to the records pager. The constructor sets the API name and session, and
 * swaps the warning toast for SilentWarningToast; fillParams then adds the question fields and
 * returns the task so calls can chain. mapErrorCode saves the last code it maps, and handleMessage
 * reads that code after the base handling to show an extra toast for 603. The listener behind
 * dialogListener must be a QuestionSubmitActivity, because onResult and the warning toast both
 * cast to it.
 */
package com.lanrelor.rubik.online.task;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.widget.Toast;

import com.lanrelor.resource.AppContext;
import com.lanrelor.rubik.online.activity.MyRecordsPagerActivity;
import com.lanrelor.rubik.online.activity.QuestionSubmitActivity;
import com.lanrelor.rubik.online.model.UpLoadFileModel;
import com.pelvofen.httpclient.RequestToast;
import com.pelvofen.httpclient.adapter.AppHttpRequest;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;

public class QuestionSubmitTask extends RequestCallBackAdapter {

    Context context;
    public AppHttpRequest request;

    public QuestionSubmitTask(Activity context, Object tag) {
        super(context, tag);
        this.context = context;
        request = new AppHttpRequest(context, this);
        request.apiName = "HT002006";
        // The session is read once, here, so a session that changes after the task is built is not
        // sent.
        request.addParam("S", AppContext.session);
        request.warningToast = new SilentWarningToast(this);
    }

    /**
     * The raw list is cast to List<String>, so a non-String element throws ClassCastException
     * inside the loop. A null list still sends "list" as an empty JSON array, and two paths
     * produce two entries that both carry the "01" tag.
     */
    public final QuestionSubmitTask fillParams(int doctorId, String question, List imgs) {
        request.addParam("doctor_id", Integer.valueOf(doctorId));
        request.addParam("question", question);
        JSONArray arr = new JSONArray();
        if (imgs != null) {
            for (String img : (List<String>) imgs) {
                arr.put(new UpLoadFileModel(img, "01").toJson());
            }
        }
        request.addParam("list", arr);
        return this;
    }

    @Override
    public final int getSuccessMessage() {
        return 0;
    }

    @Override
    public final Object parse(JSONObject json) {
        // optString returns an empty string when ret_info is absent; onResult ignores the value
        // either way.
        return json.optString("ret_info");
    }

    @Override
    public final void onResult(Object result) {
        QuestionSubmitActivity activity = (QuestionSubmitActivity) dialogListener;
        activity.startActivity(new Intent(activity, MyRecordsPagerActivity.class));
        activity.finish();
    }

    @Override
    public final int getDefaultCode() {
        return -1;
    }

    /**
     * Starts at 0 and keeps only the latest mapped code, so the 603 toast depends on mapErrorCode
     * running before handleMessage.
     */
    int statusCode;

    @Override
    public final int mapErrorCode(int code) {
        statusCode = code;
        return super.mapErrorCode(code);
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // 603: a question is still open or the doctor is offline
        if (statusCode == 603)
            Toast.makeText(context, "您还有问题进行中或该医生已离线", Toast.LENGTH_SHORT).show();
    }

    static class SilentWarningToast implements RequestToast {
        final QuestionSubmitTask task;

        SilentWarningToast(QuestionSubmitTask task) {
            this.task = task;
        }

        @Override
        public final void showToast(Activity activity, String... messages) {
            // Instead of showing any of the messages, it posts QuestionSubmitActivity.NoOpRunnable
            // to the submitting screen's UI thread.
            QuestionSubmitActivity target = (QuestionSubmitActivity) task.dialogListener;
            target.runOnUiThread(new QuestionSubmitActivity.NoOpRunnable(target));
        }
    }
}
