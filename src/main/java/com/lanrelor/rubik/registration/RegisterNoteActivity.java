/*
 * Shows a registration notice screen with two entry buttons and a toggle for an extra section.
 * Both entry buttons first pass a login check; when the user is not logged in, the login screen
 * opens instead and that click ends there. The open button flips the extra section between shown
 * and hidden and swaps its own icon to match, so the icon always reflects the next action.
 */
package com.lanrelor.rubik.registration;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.lanrelor.resource.AppConfig;
import com.lanrelor.resource.AppContext;
import com.pelvofen.utils.ViewUtils;

import zj.health.patient.BK;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseActivity;
import zj.health.patient.utils.Utils;

@Instrumented
public class RegisterNoteActivity extends BaseActivity
        implements View.OnClickListener {
    View moreView;
    ImageView openImageView;
    public static boolean isTreatCardBound = false;
    public static boolean isTimeShown = false;
    public static boolean showGender = false;
    public static boolean isDepartShown = false;
    public static boolean isDoctorShown = true;
    public static boolean requireTreatCard = false;
    public static boolean isFourthStepDone = false;


    protected void onCreate(Bundle savedInstanceState)
    {
        // The start and end trace calls wrap all of onCreate, so the timing covers inflating the
        // layout and wiring every view.
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_register_note);
        // Kept as fields because the toggle branch of onClick reads and changes both views on
        // every tap.
        moreView = BK.findById(this, R.id.register_note_more);
        openImageView = BK.findById(this, R.id.register_note_open);
        BK.findById(this, R.id.register_note_submit_1).setOnClickListener(this);
        BK.findById(this, R.id.register_note_submit_2).setOnClickListener(this);
        BK.findById(this, R.id.register_note_open).setOnClickListener(this);
        new HeaderView(this).setTitle(Utils.getAttrString(this, R.attr.register_title));
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    /**
     * Returns true at once when AppContext.isLogin is set; otherwise it starts the activity named
     * by AppConfig.loginActivity with extra "from" = 1 and returns false. Callers must stop on
     * false, or the next screen would open on top of the login screen.
     */
    private boolean checkLoggedIn()
    {
        if (AppContext.isLogin)
            return true;
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(this, AppConfig.loginActivity));
        intent.putExtra("from", 1);
        startActivity(intent);
        return false;
    }

    @Override
    public void onClick(View view) {
        // Logged before any branch, so every tap is recorded even when a later check returns
        // early.
        CrashTrail.getInstance().onClickEventEnter(view, RegisterNoteActivity.this);
        if (view.getId() == R.id.register_note_submit_1) {
            if (!checkLoggedIn())
                return;
            startActivity(new Intent(this, RegisterDepartListActivity.class));
        } else if (view.getId() == R.id.register_note_submit_2) {
            if (!checkLoggedIn())
                return;
            startActivity(new Intent(this, SequenceMainActivity.class));
        } else if (view.getId() == R.id.register_note_open) {
            // Only VISIBLE counts as expanded: that tap collapses the section and shows the open
            // icon; any other state expands it and shows the close icon.
            if (moreView.getVisibility() == View.VISIBLE) {
                ViewUtils.setGone(moreView, true);
                openImageView.setImageResource(R.drawable.btn_register_note_open_selector);
            } else {
                ViewUtils.setGone(moreView, false);
                openImageView.setImageResource(R.drawable.btn_register_note_close_selector);
            }
        }
    }
}
