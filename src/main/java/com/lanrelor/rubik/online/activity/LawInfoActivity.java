/*
 * Fills eight text views from string resources by replacing literal placeholder words. "hospital"
 * becomes a fixed clinic name and "app" becomes the app label. Laws 1–2 get both substitutions,
 * laws 3–4 only the clinic name, and laws 5–8 only the app label.
 */
package com.lanrelor.rubik.online.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.lanrelor.expertonline.R;

import zj.health.patient.BK;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseActivity;

@Instrumented
public class LawInfoActivity extends BaseActivity {

	/**
	 * String.replace swaps every occurrence, including inside longer words. For example,
	 * "hospitality" becomes the clinic name followed by "ity".
	 */
	public final String hospitalPlaceholder = "hospital";

	public final String appPlaceholder = "app";

	private HeaderView header;

	private TextView law1Text;

	private TextView law2Text;

	private TextView law3Text;

	private TextView law4Text;

	private TextView law5Text;

	private TextView law6Text;

	private TextView law7Text;

	private TextView law8Text;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ActivityInfo.startTraceActivity(getClass().getName());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_ask_online_statement_detail);

		header = new HeaderView(this);
		header.setTitle(R.string.ask_online_law_info);

		// The manifest label must be a string resource. A literal label leaves labelRes at 0, and
		// getString then throws Resources.NotFoundException.
		String app = getString(getApplicationInfo().labelRes);

		law1Text = BK.findById(this, R.id.law_1);
		// The clinic name is replaced first, then the app label. For example, "use app at
		// hospital" becomes "use <label> at " followed by the clinic name.
		law1Text.setText(getString(R.string.ask_online_law_content_1)
				.replace(hospitalPlaceholder,
						"示范诊所")
				.replace(appPlaceholder, app));

		law2Text = BK.findById(this, R.id.law_2);
		law2Text.setText(getString(R.string.ask_online_law_content_1_1)
				.replace(hospitalPlaceholder,
						"示范诊所")
				.replace(appPlaceholder, app));
		// Only the clinic name is replaced here, so any "app" in this text stays as written.
		law3Text = BK.findById(this, R.id.law_3);
		law3Text.setText(getString(R.string.ask_online_law_content_3_1)
				.replace(hospitalPlaceholder,
						"示范诊所"));
		law4Text = BK.findById(this, R.id.law_4);
		law4Text.setText(getString(R.string.ask_online_law_content_4_2)
				.replace(hospitalPlaceholder,
						"示范诊所"));
		// Only the app label is replaced from here on, so any "hospital" stays as written.
		law5Text = BK.findById(this, R.id.law_5);
		law5Text.setText(
                getString(R.string.ask_online_law_content_2_1).replace(appPlaceholder, app));
		law6Text = BK.findById(this, R.id.law_6);
		law6Text.setText(getString(R.string.ask_online_law_content_4).replace(
				appPlaceholder, app));
		law7Text = BK.findById(this, R.id.law_7);
		law7Text.setText(getString(R.string.ask_online_law_content_5_1)
				.replace(appPlaceholder, app));
		law8Text = BK.findById(this, R.id.law_8);
		law8Text.setText(getString(R.string.ask_online_law_content_7_1)
				.replace(appPlaceholder, app));

		ActivityInfo.endTraceActivity(getClass().getName());
	}
}
