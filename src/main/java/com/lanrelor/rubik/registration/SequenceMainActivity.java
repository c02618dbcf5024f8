/*
 * Shows a two-tab screen where each tab puts a new SequenceMainFragment into the list container:
 * the normal button passes sequence type 0 and the expert button passes type 1. onCreate opens on
 * type 0 and marks the normal button selected. onClick replaces the fragment for the tapped tab
 * and swaps the selected state and text colour of the two buttons, so the selected tab is white.
 * The fragment itself holds the type and carries it on to the next screen.
 */
package com.lanrelor.rubik.registration;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;

import zj.health.patient.BK;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseFragmentActivity;

@Instrumented
public class SequenceMainActivity extends BaseFragmentActivity implements OnClickListener {

    Button normalButton;
    Button expertButton;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView( R.layout.layout_sequence_main_tabs );
        new HeaderView( this ).setTitle(R.string.sequence_main_title);

        normalButton = BK.findById( this, R.id.sequence_top_normal );
        expertButton = BK.findById( this, R.id.sequence_top_expert );
        expertButton.setOnClickListener(this);
        normalButton.setOnClickListener(this);
        // The first fragment is type 0 so that it matches the normal button, which is selected
        // just below.
        showFragment( 0 );

        normalButton.setSelected(true);
        normalButton.setTextColor(getResources().getColor(R.color.white));

        expertButton.setSelected(false);
        // At start the unselected expert button uses the black colour resource; after any tap, the
        // unselected button uses gray rgb(152, 152, 152) instead.
        expertButton.setTextColor(getResources().getColor(R.color.black));
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    /**
     * replace removes whatever fragment is in list_container, so only one tab's fragment exists at
     * a time; commit schedules the swap rather than running it right away.
     */
    private void showFragment( int sequenceType ) {
        SequenceMainFragment f = SequenceMainFragment.newInstance( sequenceType );
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.list_container, f);
        ft.commit();
    }

    @Override
    public void onClick( View v ) {
        CrashTrail.getInstance().onClickEventEnter( v, this );
        // The two checks are separate ifs, but a view has one id, so at most one branch runs.
        // Tapping the tab that is already selected still builds and swaps in a new fragment.
        if( R.id.sequence_top_normal == v.getId() ) {
            showFragment(0);
            normalButton.setSelected(true);
            normalButton.setTextColor(getResources().getColor(R.color.white));

            expertButton.setSelected(false);
            expertButton.setTextColor(Color.rgb(152, 152, 152));
        }
        if( R.id.sequence_top_expert == v.getId() ){
            showFragment(1);
            expertButton.setSelected(true);
            expertButton.setTextColor(getResources().getColor(R.color.white));

            normalButton.setSelected(false);
            normalButton.setTextColor(Color.rgb(152, 152, 152));
        }
    }
}
