/*
 * Shows one booking record and, depending on type, lets the user cancel it or go back home. The
 * type and register id come from the intent or from restored state. The type sets the title and
 * button text, and then UserBookHistoryDetailTask fetches the record, which arrives in
 * onLoadFinish and fills ten text views. With type 0, submit opens a confirm dialog whose positive
 * button starts CancelRegisterTask; with type 1, submit goes home. Back always opens the home
 * activity and finishes this one, rather than returning to the previous screen.
 */
package com.lanrelor.rubik.registration;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.resource.AppContext;
import com.lanrelor.rubik.registration.model.UserRegisterDetailModel;
import com.lanrelor.rubik.registration.task.CancelRegisterTask;
import com.lanrelor.rubik.registration.task.UserBookHistoryDetailTask;
import com.pelvofen.utils.ActivityUtils;

import zj.health.patient.BK;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadViewActivity;
import zj.health.patient.utils.UIHelper;

/**
 * 显示预约挂号详情
 * */
@Instrumented
public class UserRegisterDetailActivity extends BaseLoadViewActivity implements DialogInterface.OnClickListener, View.OnClickListener {

    /**
     * 0 when the intent has no "type" extra, which is the cancel mode.
     */
    int type;

    /**
     * 0 when the "id" extra is missing; the same value goes to both the detail request and the
     * cancel request.
     */
    int registerId;

    public String userId;
    public String bookingId;

    Button submitButton;
    TextView detailText1;
    TextView detailText2;
    TextView detailText3;
    TextView detailText4;
    TextView detailText5;
    TextView detailText6;
    TextView detailText7;
    TextView detailText8;
    TextView detailText9;
    TextView detailText10;
    /**
     * isAbleDelete values "Y" and "0" keep the cancel button visible; any other value, null
     * included, hides it in type 0.
     */
    private final String yesFlag = "Y";
    private final String zeroFlag = "0";

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_register_detail);

        submitButton = BK.findById(this, R.id.submit);
         detailText1 = BK.findById( this, R.id.item1 );
         detailText2 = BK.findById( this, R.id.item2 );
         detailText3 = BK.findById( this, R.id.item3 );
         detailText4 = BK.findById( this, R.id.item4 );
         detailText5 = BK.findById( this, R.id.item5 );
         detailText6 = BK.findById( this, R.id.item6 );
         detailText7 = BK.findById( this, R.id.item7 );
         detailText8 = BK.findById( this, R.id.item8 );
         detailText9 = BK.findById( this, R.id.item9 );
        detailText10 = BK.findById( this, R.id.item10 );
        submitButton.setOnClickListener( this );
        // Bundles.restoreInstanceState pairs with the saveInstanceState call in
        // onSaveInstanceState, so type and registerId survive recreation.
        if ( savedInstanceState == null ) {
            type = getIntent().getIntExtra("type", 0);
			registerId = getIntent().getIntExtra( "id", 0 );
        } else {
            Bundles.restoreInstanceState( this, savedInstanceState );
        }

        // The title and button text depend on type; other types keep the layout's defaults.
        switch ( type ) {
            case 0:
                new HeaderView( this ).setTitle(R.string.register_info);
                submitButton.setText(R.string.register_cancle);
                break;
            case 1:
                new HeaderView( this ).setTitle(R.string.register_info);
                submitButton.setText( R.string.back_home );
                break;
            default:
        	}
		UserBookHistoryDetailTask detailTask = new UserBookHistoryDetailTask( this, this );
		// The id is sent as a Long here, while the cancel request sends the same value as an
		// Integer.
		detailTask.request.addParam( "id", Long.valueOf( registerId ) );
		detailTask.request.start();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never just pops this activity; it always goes through
        // returnToMain.
        returnToMain();
    }

    @Override
    protected void onSaveInstanceState( Bundle outState ) {
        super.onSaveInstanceState( outState );
        Bundles.saveInstanceState( this, outState );
    }

    /**
     * These two ids tell BaseLoadViewActivity which views are the loading area and which the
     * content area.
     */
    @Override
    protected final int getLoadingViewId() {
        return R.id.register_detail_loading;
    }

    @Override
    protected final int getContentViewId() {
        return R.id.register_detail_content;
    }

    @Override
    public final void onLoadFinish( Object o ) {
        // The cast assumes UserBookHistoryDetailTask delivers a UserRegisterDetailModel.
        showDetail( (UserRegisterDetailModel) o );
    }

    public final void showDetail( UserRegisterDetailModel data ) {
        switch ( type ) {
            case 0:
                fillDetails( data );
                // The flag constants are the receivers of equals, so a null isAbleDelete hides the
                // button instead of throwing. For example, "N" hides it and "Y" keeps it.
                if(!yesFlag.equals( data.isAbleDelete ) && !zeroFlag.equals( data.isAbleDelete ) ) {
                    submitButton.setVisibility( View.GONE );
                }
                break;
            case 1:
                fillDetails( data );
                break;
            default:
        }
	}

    /**
     * Fields map in layout order, from department name in item1 through status in item10.
     */
    private void fillDetails( UserRegisterDetailModel data ) {
        detailText1.setText( data.deptName );
        detailText2.setText( data.doctName );
        detailText3.setText( data.date );
        detailText4.setText( data.registOrder );
        detailText5.setText( data.apptedId );
        detailText6.setText( data.idCard );
        detailText7.setText( data.phone );
        detailText8.setText( data.patientName );
        detailText9.setText( data.fee );
        detailText10.setText(data.status);
    }

    @Override
    public void onClick( DialogInterface dialog, int which ) {
        switch (type) {
            case 0:
                // Only the positive button cancels; the negative button or a dismissal does
                // nothing. Type 1 never opens this dialog, since its submit goes home.
                if ( which == DialogInterface.BUTTON_POSITIVE ) {
                    CancelRegisterTask cancelTask = new CancelRegisterTask( this, this );
                    cancelTask.request.addParam( "id", Integer.valueOf( registerId ) );
                    cancelTask.request.start();
                }
                break;
            case 1:
                break;
            default:
        }
	}

    private void returnToMain() {
        // The home activity comes from AppContext and is started with no extras. finish then takes
        // this screen off the back stack.
        ActivityUtils.start( this, AppContext.getInstance().getHomeActivity(), null );
        this.finish();
    }

	@Override
    public void onClick( View v ) {
        CrashTrail.getInstance().onClickEventEnter( v, this  );
		int id = v.getId();
        if( id == R.id.submit ) {
            // With types other than 0 and 1, the submit button does nothing.
            switch (type) {
                case 0:
                    UIHelper.createConfirmDialog( this, this ).show();
                    break;
                case 1:
                    returnToMain();
                    break;
                default:
            }
        }
    }
}
