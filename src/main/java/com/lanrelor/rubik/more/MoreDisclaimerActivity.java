/*
 * Shows a static terms-of-service layout under a header titled with more_s, with no state or input
 * handling. MoreMainActivity opens it only in demo builds.
 */
package com.lanrelor.rubik.more;

import android.os.Bundle;

import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.umed.rubik.more.R;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseActivity;

/**
 * 功能：服务条款
 */
@Instrumented
public class MoreDisclaimerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
		ActivityInfo.startTraceActivity(getClass().getName());
		super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_more_disclaimer);
        new HeaderView(this).setTitle(R.string.more_s);

		ActivityInfo.endTraceActivity(getClass().getName());
    }
}
