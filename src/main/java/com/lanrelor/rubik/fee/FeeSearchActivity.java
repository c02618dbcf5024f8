/*
 * Hosts the fee search screen with two tab-like buttons, outpatient and hospitalization. Each
 * button swaps in a new FeeSearchFragment for its type. The chosen button is marked selected with
 * white text. On start, outpatient (type 0) is chosen and the other button gets black text; after
 * a click, the unchosen button turns gray.
 */
package com.lanrelor.rubik.fee;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;

import zj.health.patient.BK;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseFragmentActivity;

@Instrumented
public class FeeSearchActivity extends BaseFragmentActivity implements
        View.OnClickListener {

    Button outpatientButton;

    Button hospitalizationButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
   		ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_fee_pager_tabs);
        // hideBack removes the header's back control, and the title is set on the same HeaderView.
        new HeaderView(this).hideBack().setTitle(R.string.fee_title);

        outpatientButton = BK.findById(this, R.id.fee_top_outpatient);
        hospitalizationButton = BK
                .findById(this, R.id.fee_top_hospitalization);
        hospitalizationButton.setOnClickListener(this);
        outpatientButton.setOnClickListener(this);

        // The screen starts on the outpatient search. The button states below must match this,
        // since the fragment call does not touch the buttons.
        showFragment(0);
        outpatientButton.setSelected(true);
        outpatientButton.setTextColor(getResources().getColor(R.color.white));
        hospitalizationButton.setSelected(false);
        hospitalizationButton.setTextColor(getResources().getColor(R.color.black));

		ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    // type 0 searches outpatient fees, type 1 hospitalization fees
    private void showFragment(int type) {
        // A new fragment is built on every call, so switching tabs discards anything typed into
        // the previous form.
        FeeSearchFragment fragment = FeeSearchFragment.newInstance(type);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.list_container, fragment).commit();
    }

    @Override
    public void onClick(View v) {
    	CrashTrail.getInstance().onClickEventEnter(v, this);
        // The two ids are checked with separate ifs; any other view id changes nothing.
        if (R.id.fee_top_outpatient == v.getId()) {
            showFragment(0);
            outpatientButton.setSelected(true);
            outpatientButton.setTextColor(getResources().getColor(R.color.white));
            hospitalizationButton.setSelected(false);
            // After a click, the unselected button uses gray RGB(152,152,152) rather than the
            // black color resource used at startup.
            hospitalizationButton.setTextColor(Color.rgb(152, 152, 152));
        }
        if (R.id.fee_top_hospitalization == v.getId()) {
            showFragment(1);
            hospitalizationButton.setSelected(true);
            hospitalizationButton.setTextColor(getResources().getColor(R.color.white));
            outpatientButton.setSelected(false);
            outpatientButton.setTextColor(Color.rgb(152, 152, 152));
        }

    }
}
