/*
 * Collects a patient id for one sequence type and opens SequenceClinicLabelChooseActivity with
 * that id and the type. The type arrives through the arguments set by newInstance. The submit
 * button stays disabled while the trimmed input is empty, and it is checked again after every text
 * change. A card-picker button starts an activity for result with request code 101. A returned
 * "patientId" is written into the input, which fires the text watcher and enables submit.
 */
package com.lanrelor.rubik.registration;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.github.frankiesardo.icepick.bundle.Bundles;

import zj.health.patient.BK;
import zj.health.patient.OnLoadingDialogListener;
import zj.health.patient.activitys.base.BaseFragment;

@Instrumented
public class SequenceMainFragment extends BaseFragment implements OnClickListener, OnLoadingDialogListener {

    /**
     * Stays 0 when the fragment has no arguments.
     */
    int sequenceType;

	private final String usersTag = "users";
	private final String assayUserTag = "assay_user";
	private final String examinationUsersTag = "examition_users";

	TextView patientIdInput;
	Button submitButton;

	/**
	 * The type is stored under "type", the same key onCreate reads back.
	 */
	public static SequenceMainFragment newInstance( int sequenceType ) {
        SequenceMainFragment f = new SequenceMainFragment();
        Bundle args = new Bundle();
        args.putInt( "type", sequenceType );
        f.setArguments(args);
        return f;
	}

	@Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
		// A fresh start reads the type from the arguments. After recreation, Bundles restores the
		// saved fields instead.
		if (savedInstanceState == null) {
			if ( getArguments() != null ) {
				sequenceType = getArguments().getInt( "type" );
			}
		} else {
			Bundles.restoreInstanceState(this, savedInstanceState);
		}
	}

	@Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        return inflater.inflate( R.layout.layout_fragment_sequence_main, container, false );
	}

	@Override
    public void onViewCreated( View view, Bundle savedInstanceState ) {
        super.onViewCreated( view, savedInstanceState );
		submitButton = BK.findById( view, R.id.submit );
		patientIdInput = BK.findById( view, R.id.name_input );

        BK.findById( view, R.id.iv_select_treated_card ).setOnClickListener(this);
		submitButton.setOnClickListener( this );
		// Sets the starting state from whatever text the input already holds, so a restored id
		// keeps submit enabled.
		submitButton.setEnabled( hasPatientId() );

		patientIdInput.addTextChangedListener( new TextWatcher() {

			@Override
            public void onTextChanged( CharSequence s, int start, int before, int count ) {
			}

			@Override
            public void beforeTextChanged( CharSequence s, int start, int count, int after ) {
			}

			@Override
            public void afterTextChanged( Editable s ) {
				// This also runs when onActivityResult calls setText, so choosing a card enables
				// submit with no typing.
				submitButton.setEnabled( hasPatientId() );
			}
		} );
	}

	/**
	 * The text is trimmed first, so input such as "   " counts as empty and keeps submit disabled.
	 */
	final boolean hasPatientId() {
        return !TextUtils.isEmpty( patientIdInput.getText().toString().trim() );
	}

	/**
	 * These loading callbacks are required by OnLoadingDialogListener and are left empty here,
	 * because this fragment starts no loading request itself.
	 */
	@Override
    public final void handleMessage( Message msg ) {
	}

	@Override
    public final void onLoading() {
	}

	@Override
    public final void onLoadFinish( Object o ) {
	}

	@Override
    public void onClick( View v ) {
        CrashTrail.getInstance().onClickEventEnter( v , SequenceMainFragment.class  );
		int id = v.getId();
		if ( id == R.id.submit ) {
            Intent i = new Intent();
            i.setClass(getActivity(), SequenceClinicLabelChooseActivity.class);
            // The untrimmed text is sent, so surrounding spaces that passed the trimmed check
            // reach the next screen unchanged.
            i.putExtra("patientId", patientIdInput.getText().toString());
            i.putExtra("type", sequenceType);
            startActivity(i);
        } else if (id == R.id.iv_select_treated_card ){//选择就诊卡
            Intent i = new Intent();
            i.setAction("select_treate_card");
            // The target is named by a class-name string, so renaming or moving that activity is
            // not caught at compile time.
            i.setClassName(getActivity(), "com.lanrelor.rubik.user.TreateCardManagerActivity");
            i.putExtra("isReturnPatientId", true);
            // Request code 101 must match the check in onActivityResult, or the returned card will
            // be ignored.
            startActivityForResult(i, 101);
        }
    }

	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 101 is used; if the "patientId" extra is missing,
        // the input keeps its text.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK){
            String cardNumber = data.getStringExtra("patientId");
            if (cardNumber != null){
                patientIdInput.setText(cardNumber);
            }
        }
    }
}
