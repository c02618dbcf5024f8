/*
 * Collects a feedback message and a contact string and sends them. The submit button is enabled
 * only while both fields hold non-blank text. On click, the contact must pass a phone or email
 * check, or a toast is shown and nothing is sent. A valid submit builds a FeedBackTask with this
 * activity as both host and listener. It appends a formatted suffix with the app label and version
 * to the message, adds both request params and starts the request. The Bundles helper saves and
 * restores annotated state across recreation.
 */
package com.lanrelor.rubik.more;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.resource.AppContext;
import com.lanrelor.rubik.more.task.FeedBackTask;
import com.umed.rubik.more.R;
import com.pelvofen.valid.ValidUtils;

import zj.health.patient.BK;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadingActivity;
import zj.health.patient.ui.TextWatcherAdapter;
import zj.health.patient.utils.Toaster;

@Instrumented
public class FeedBackActivity extends BaseLoadingActivity implements View.OnClickListener {

    EditText contentEdit;
    EditText userInfoEdit;
    Button submitButton;
    String contentText;
    String contactText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
		ActivityInfo.startTraceActivity(getClass().getName());
		super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_feedback);
        new HeaderView(this).setTitle(R.string.more_feedback);
        // The bundle is null on first launch, so state is restored only when the activity is
        // recreated.
        if (null != savedInstanceState) {
            Bundles.restoreInstanceState(this, savedInstanceState);
        }
        // The button's starting enabled state comes from the layout; the watcher only updates it
        // after a text change.
        contentEdit = BK.findById(this, R.id.feedback_content);
        userInfoEdit = BK.findById(this, R.id.feedback_userinfo);
        submitButton = BK.findById(this, R.id.feedback_submit);
        submitButton.setOnClickListener(this);

        // One watcher is shared by both fields, so editing either one re-checks both.
        contentEdit.addTextChangedListener(textWatcher);
        userInfoEdit.addTextChangedListener(textWatcher);

		ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
    }

    @Override
    public void onClick(View v) {
		CrashTrail.getInstance().onClickEventEnter(v,this);
        if (v.getId() == R.id.feedback_submit) {
            // The raw, untrimmed text is sent; trimming is used only for the enable check.
            contentText = contentEdit.getText().toString();
            contactText = userInfoEdit.getText().toString();
			// The contact must pass at least one check. For example, "abc" fails both and only
			// triggers the toast.
			if (ValidUtils.isPhone(contactText)  || ValidUtils.isEmail(contactText) ){
                FeedBackTask task = new FeedBackTask(this, this);
                // The resource is formatted with the app label and AppContext.versionName. The
                // result is appended straight onto the user's text, with no separator added here.
                String content = AppContext.getContext().getString(R.string.more_feedback_temp, AppContext.getContext().getApplicationInfo().loadLabel(AppContext.getContext().getPackageManager()).toString(), AppContext.versionName);
                task.request.addParam("content", contentText + content);
                task.request.addParam("contact_way", contactText);
                task.request.start();
            } else {
                Toaster.show(this, R.string.more_feedback_2);
            }
        }
    }

	/**
	 * Intentionally empty. FeedBackTask.onResult finishes this activity once the request
	 * completes.
	 */
	@Override
	public final void onLoadFinish(Object o) {

    }

    /**
     * This is created as a field initializer, before onCreate. It only touches submitButton on a
     * text change, and that happens after the views are assigned.
     */
    private TextWatcher textWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            // Both fields are trimmed before the check. For example, content "  " with contact "x"
            // leaves the button disabled.
            submitButton.setEnabled(!TextUtils.isEmpty(contentEdit.getText().toString().trim())
                    && !TextUtils.isEmpty(userInfoEdit.getText().toString().trim()));
        }
    };
}
