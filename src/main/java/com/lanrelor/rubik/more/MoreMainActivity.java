/*
 * A menu screen that wires five clickable views and shows the app version. onClick dispatches by
 * view id. Demo builds (AppConfig.isDemo) open the local MoreDisclaimerActivity instead of the web
 * client for terms, and show a toast instead of an update check. Feedback opens FeedBackActivity.
 * The comment row opens WebClientActivity with type, name and url extras, and the remaining button
 * opens a URL with an implicit view intent.
 */
package com.lanrelor.rubik.more;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.lanrelor.resource.AppConfig;
import com.lanrelor.resource.AppContext;
import com.umed.rubik.more.R;

import zj.health.patient.BK;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.UpdateUitl;
import zj.health.patient.activitys.WebClientActivity;
import zj.health.patient.activitys.base.BaseActivity;

@Instrumented
public class MoreMainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * This is static and mutable, so it is shared by all instances. It is read only in onCreate,
     * so a change affects only activities created afterwards.
     */
    public static boolean useNewHeader = true;
    TextView versionText;
    /**
     * Parsed as-is and opened with ACTION_VIEW when btn_weixin is clicked.
     */
    private final String weixinUrl = "https://mp.weixin.qq.com/s?__biz=EXAMPLE_BIZ&mid=0&idx=0&sn=example&scene=4#wechat_redirect ";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
				ActivityInfo.startTraceActivity(getClass().getName());
				super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_more);
        versionText = BK.findById(this, R.id.more_version_name);
        BK.findById(this, R.id.more_service_role).setOnClickListener(this);
        BK.findById(this, R.id.more_update).setOnClickListener(this);
        BK.findById(this, R.id.more_feedback).setOnClickListener(this);
        BK.findById(this, R.id.more_commont).setOnClickListener(this);

        BK.findById(this, R.id.btn_weixin).setOnClickListener(this);


        if (useNewHeader) {
            new HeaderView(this).hideBack().setTitle(R.string.more_title);
        } else {
            new HeaderView(this).setTitle(R.string.more_title);
        }
        // Formats version_info with AppContext.versionName, the same value FeedBackActivity
        // appends to feedback.
        versionText.setText(getString(R.string.version_info, AppContext.versionName));

				ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    public void onClick(View v) {
				CrashTrail.getInstance().onClickEventEnter(v,this);
				// Ids are compared in turn; a view matching none of them does nothing.
				if (v.getId() == R.id.more_service_role) {
            if (AppConfig.isDemo) {
                startActivity(new Intent(this, MoreDisclaimerActivity.class));
            } else {
                // In non-demo builds, WebClientActivity is started with no extras.
                startActivity(new Intent(this, WebClientActivity.class));//服务条款
            }
        } else if (v.getId() == R.id.more_update) {
            if (AppConfig.isDemo) {
                // The toast text says the current build is a demo.
                Toast.makeText(this, "当前版本是Demo演示版", Toast.LENGTH_LONG).show();
            } else {
                // Non-demo builds delegate the update check to UpdateUitl.
                UpdateUitl.checkUpdate(this, true);
            }
        } else if (v.getId() == R.id.more_feedback) {
            startActivity(new Intent(this, FeedBackActivity.class));//意见反馈
        } else if (v.getId() == R.id.more_commont) {
            Intent intent = new Intent(this, WebClientActivity.class);//用户反馈
            // These extra keys and values must match what WebClientActivity reads: type 1, a
            // display name from resources and a fixed page URL.
            intent.putExtra("type", 1);
            intent.putExtra("name", getString(R.string.more_commont));
            intent.putExtra("url", "http://public.clinic.example/zly/tszx.aspx");
            startActivity(intent);
        }else if (v.getId() == R.id.btn_weixin) {
            // This is an implicit intent. If no installed app handles it, startActivity throws
            // ActivityNotFoundException.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(weixinUrl)));
        }
    }


}
