/*
 * Starts a payment from each launching or new intent and returns a failure result if it finishes
 * before a result is marked delivered. startPayment passes the intent's data URI, or the
 * order_info extra when that URI is absent or empty, to a PayTask with a LauncherPayCallback.
 * Lifecycle callbacks are wrapped in ActivityInfo trace calls.
 */
package com.alipay.android.mini.window.sdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alipay.android.app.PayResult;
import com.alipay.android.app.pay.PayTask;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.instrumentation.Instrumented;

import appcontext.AppContext2;
import environment.PayEnvironment;

@Instrumented
public class MiniLaucherActivity extends Activity {
    /**
     * Stays false until markResultDelivered is called; finish reads it to decide whether to set
     * the failure result.
     */
    boolean resultDelivered = false;

    /**
     * Always returns true.
     */
    static boolean markResultDelivered(MiniLaucherActivity activity) {
        activity.resultDelivered = true;
        return true;
    }

    @Override
    public void finish() {
        ActivityInfo.finishActivity(this.getClass().getName());
        if(!this.resultDelivered) {
            PayResult payResult = PayResult.getInstance();
            // Carries the shared PayResult's status as a string and its memo, with an empty
            // result; result code 0 equals Activity.RESULT_CANCELED.
            Intent failedIntent = new Intent("com.alipay.android.app.pay.ACTION_PAY_FAILED");
            failedIntent.putExtra("resultStatus", String.valueOf(payResult.resultStatus));
            failedIntent.putExtra("memo", payResult.memo);
            failedIntent.putExtra("result", "");
            this.setResult(0, failedIntent);
        }
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        super.getWindow().setBackgroundDrawable(null);
        super.getWindow().getDecorView().setBackgroundDrawable(null);
        // Initialised before startPayment runs, in debug mode when PayEnvironment reports it.
        AppContext2.getInstance().init(this.getApplicationContext(), PayEnvironment.isDebugMode());
        this.startPayment(this.getIntent());
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.startPayment(intent);
    }

    @Override
    public void onPause() {
        ActivityInfo.pauseActivity(this.getClass().getName());
        super.onPause();
    }

    @Override
    public void onResume() {
        ActivityInfo.resumeActivity(this.getClass().getName(), this.getClass().getName());
        super.onResume();
        ActivityInfo.endResumeTrace(this.getClass().getName());
    }

    @Override
    public void onStart() {
        ActivityInfo.onStartTrace(this.getClass().getSimpleName());
        super.onStart();
        ActivityInfo.endStartTrace(this.getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        super.onStop();
        ActivityInfo.stopActivity();
    }

    private void startPayment(Intent intent) {
        try {
            String uriString;
            Uri data = intent.getData();
            if(data == null) {
                uriString = null;
            } else {
                uriString = data.toString();
            }

            // Fall back to the order info extra when no data URI is given
            String orderInfo = TextUtils.isEmpty(uriString) ? intent.getStringExtra("order_info") : uriString;

            (new PayTask(this, new LauncherPayCallback(this))).execute(new String[]{orderInfo});
        } catch (Exception e) {
            // Any exception while reading the intent or starting the task ends the activity, and
            // with no result delivered finish sends the failure result.
            this.finish();
        }
    }
}
