/*
 * Collects a patient name and a code for one fee search and opens the matching list screen. The
 * type from the arguments picks the target: 0 opens FeeOutPatientListActivity and 1 opens
 * FeeHospitalZationListActivity. The submit button is enabled only while isInputValid is true.
 * InputWatcher re-checks that after every text change in either field and after the views are set
 * up. The raw text of both fields is sent as "patientName" and "patientCode" extras.
 */
package com.lanrelor.rubik.fee;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.github.frankiesardo.icepick.bundle.Bundles;

import zj.health.patient.BK;
import zj.health.patient.activitys.base.BaseFragment;

@Instrumented
public class FeeSearchFragment extends BaseFragment implements View.OnClickListener {
    Button submitButton;
    EditText nameInput, barcodeInput;
    /**
     * The type is 0 or 1, set from the "type" argument; it stays 0 when arguments are missing.
     */
    int type;
    private final String usersTag = "users";
    private final String assayUserTag = "assay_user";
    private final String examinationUsersTag = "examition_users";


    public FeeSearchFragment() {
    }

    /**
     * The index is stored under "type" and read back in onCreate on first creation only.
     */
    public static FeeSearchFragment newInstance(int index) {
        FeeSearchFragment fragment = new FeeSearchFragment();
        Bundle args = new Bundle();
        args.putInt("type", index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Bundle args = getArguments();
            if (args != null) {
                type = args.getInt("type");
            }
        } else {
            Bundles.restoreInstanceState(this, savedInstanceState);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_fragment_fee, container, false);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        submitButton = BK.findById(v, R.id.submit);
        nameInput = BK.findById(v, R.id.name_input);
        barcodeInput = BK.findById(v, R.id.barcode_input);
        submitButton.setOnClickListener(this);
        // The initial state is set once here, because the watcher fires only on later edits.
        submitButton.setEnabled(isInputValid());
        // A single watcher instance serves both fields, so an edit in either one re-checks both.
        InputWatcher textWatcher = new InputWatcher(this);
        nameInput.addTextChangedListener(textWatcher);
        barcodeInput.addTextChangedListener(textWatcher);
    }

    /**
     * Inputs are trimmed before the check, so whitespace counts as empty. For example, a name of "
     * " with code "123" gives false and keeps submit disabled.
     */
    final boolean isInputValid() {
        return !TextUtils.isEmpty(nameInput.getText().toString().trim())
                && !TextUtils.isEmpty(barcodeInput.getText().toString().trim());
    }

    @Override
    public void onClick(View v) {
    	CrashTrail.getInstance().onClickEventEnter(v, FeeSearchFragment.class);
        if (v.getId() == R.id.submit) {
            Intent in = new Intent();
            // The switch picks the target class from type; any other value leaves the Intent
            // without a target class.
            switch (type) {
                case 0:
                    in.setClass(getActivity(), FeeOutPatientListActivity.class);
                    break;
                case 1:
                    in.setClass(getActivity(), FeeHospitalZationListActivity.class);
                    break;
                default:
                    break;
            }
            // The extras carry the untrimmed text, even though validity was judged on trimmed
            // text.
            in.putExtra("patientName", nameInput.getText().toString());
            in.putExtra("patientCode", barcodeInput.getText().toString());
            startActivity(in);
        }

    }

    /**
     * The watcher holds an explicit fragment reference because it is a static nested class; it
     * reads submitButton and isInputValid through that reference.
     */
    static class InputWatcher implements TextWatcher
    {
        final FeeSearchFragment fragment;

        InputWatcher(FeeSearchFragment fragment)
        {
            this.fragment = fragment;
        }

        @Override
        public void onTextChanged(CharSequence text, int start, int before, int count)
        {
        }

        @Override
        public void beforeTextChanged(CharSequence text, int start, int count, int after)
        {
        }

        // Enables the submit button only while both inputs are filled in.
        @Override
        public void afterTextChanged(Editable editable)
        {
            this.fragment.submitButton.setEnabled(this.fragment.isInputValid());
        }
    }
}
