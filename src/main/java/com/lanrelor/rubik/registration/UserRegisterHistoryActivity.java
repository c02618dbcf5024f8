/*
 * Hosts the booking-history list. The type comes from the intent, or from saved state after
 * recreation, and is saved again through Bundles. Only type 0 sets the title and puts a new
 * UserBookHistoryFragment into list_container. Any other type leaves the container empty and the
 * title unset.
 */
package com.lanrelor.rubik.registration;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.github.frankiesardo.icepick.bundle.Bundles;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseFragmentActivity;

/**
 * 预约挂号记录
 * */
@Instrumented
public class UserRegisterHistoryActivity extends BaseFragmentActivity {

    int type;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_list_fragment);

        if ( savedInstanceState == null ) {
            // The fallback is the field's own starting value, 0, so a missing extra opens the
            // booking-record list.
            type = getIntent().getIntExtra( "type", type );
        } else {
            Bundles.restoreInstanceState( this, savedInstanceState );
        }

        // This also runs after recreation, so a new fragment replaces any fragment the manager
        // restored into list_container.
        switch ( type ) {
            case 0:
                new HeaderView( this ).setTitle( R.string.user_register_record );
                UserBookHistoryFragment f = UserBookHistoryFragment.newInstance();
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.replace( R.id.list_container, f );
                ft.commit();
                break;
            default:
        }
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected void onSaveInstanceState( Bundle outState ) {
        super.onSaveInstanceState( outState );
        // Saves type so the restore branch in onCreate gets it back.
        Bundles.saveInstanceState( this, outState );
    }

}
