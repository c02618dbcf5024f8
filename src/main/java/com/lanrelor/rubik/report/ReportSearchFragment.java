/*
 * Search form for one report type, chosen by the "type" argument: 0 or 1. Submit stays disabled
 * until both name and barcode are non-empty. Type 0 shows one help link and type 1 shows four;
 * each link opens ReportHelpActivity with its own index from 0 to 4. When rememberUser is set, the
 * name is saved on submit and prefilled on the next view, under a separate key per type. Submit
 * then opens the assay list for type 0 or the examination list for type 1, passing the typed
 * values.
 */
package com.lanrelor.rubik.report;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.github.frankiesardo.icepick.bundle.Bundles;

import zj.health.patient.BK;
import zj.health.patient.activitys.base.BaseFragment;

@Instrumented
public class ReportSearchFragment extends BaseFragment implements
		View.OnClickListener {

	EditText nameInput;
	EditText barcodeInput;
	Button submitButton;

	TextView codeLink1;
	TextView codeLink2;
	TextView codeLink3;
	TextView codeLink4;
	TextView codeLink5;

	int type;

	/**
	 * The type goes into the arguments Bundle, so it survives recreation of the fragment by the
	 * framework.
	 */
	public static ReportSearchFragment newInstance(int type) {
		ReportSearchFragment fragment = new ReportSearchFragment();
		Bundle args = new Bundle();
		args.putInt("type", type);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On a first create, type comes from the arguments; if there are none it stays 0. On
		// recreation, the saved fields are restored instead.
		if (savedInstanceState == null) {
			Bundle b = getArguments();
			if (b != null) {
				type = b.getInt("type");
			}
		} else {
			Bundles.restoreInstanceState(this, savedInstanceState);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.layout_fragment_report, container,
				false);
	}

	@Override
	public void onViewCreated(View parent, Bundle savedInstanceState) {
		super.onViewCreated(parent, savedInstanceState);
		submitButton = BK.findById(parent, R.id.submit);
		nameInput = BK.findById(parent, R.id.name_input);
		barcodeInput = BK.findById(parent, R.id.barcode_input);

		// Any type other than 0 or 1 shows no help links.
		if (type == 0) {
			codeLink1 = BK.findById(parent, R.id.code_link1);
			codeLink1.setVisibility(View.VISIBLE);
			codeLink1.setOnClickListener(this);
		} else if (type == 1) {
			codeLink2 = BK.findById(parent, R.id.code_link2);
			codeLink3 = BK.findById(parent, R.id.code_link3);
			codeLink4 = BK.findById(parent, R.id.code_link4);
			codeLink5 = BK.findById(parent, R.id.code_link5);
			codeLink2.setVisibility(View.VISIBLE);
			codeLink3.setVisibility(View.VISIBLE);
			codeLink4.setVisibility(View.VISIBLE);
			codeLink5.setVisibility(View.VISIBLE);

			codeLink2.setOnClickListener(this);
			codeLink3.setOnClickListener(this);
			codeLink4.setOnClickListener(this);
			codeLink5.setOnClickListener(this);
		}

		submitButton.setOnClickListener(this);
		// Set once here because the watcher runs only on later edits. Without this line, the
		// button would start out enabled even when both fields are empty.
		submitButton.setEnabled(isInputValid());
		// One watcher serves both inputs and re-checks both fields on every edit.
		TextWatcher watcher = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				submitButton.setEnabled(isInputValid());
			}
		};
		nameInput.addTextChangedListener(watcher);
		barcodeInput.addTextChangedListener(watcher);

		if (ReportSearchActivity.rememberUser) {
			// 从SharedPreferences中读取保存的用户名
			SharedPreferences sharedPreferences = getActivity()
					.getSharedPreferences(usersPrefName, Activity.MODE_PRIVATE);
			if (sharedPreferences != null) {
				// getString returns null when nothing is saved, and setText(null) leaves the field
				// empty. Setting the text fires the watcher, which refreshes the submit button.
				switch (type) {
				case 0:
					nameInput.setText(sharedPreferences.getString(assayUserKey,
							null));
					break;
				case 1:
					nameInput.setText(sharedPreferences.getString(
							examitionUsersKey, null));
					break;
				}
			}
		}
	}

	/**
	 * Both fields must have at least one character; whitespace counts. For example, name "A" with
	 * barcode "" gives false, and name "A" with barcode " " gives true.
	 */
	final boolean isInputValid() {
		return !TextUtils.isEmpty(nameInput.getText())
				&& !TextUtils.isEmpty(barcodeInput.getText());
	}

	@Override
	public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, R.class);
		int id = v.getId();
		if (id == R.id.submit) {
			// Saving happens before navigation, so the name is already stored when the list screen
			// opens.
			if (ReportSearchActivity.rememberUser) {
				// 保存用户名
				SharedPreferences sharedPreferences = getActivity()
						.getSharedPreferences(usersPrefName,
								Activity.MODE_PRIVATE);

				if (sharedPreferences != null) {
					SharedPreferences.Editor editor = sharedPreferences.edit();
					switch (type) {
					case 0:
						editor.putString(assayUserKey, nameInput.getText()
								.toString());
						break;
					case 1:
						editor.putString(examitionUsersKey, nameInput.getText()
								.toString());
						break;
					}
					// commit() writes synchronously, so the value is saved before the next
					// activity starts.
					editor.commit();
				}
			}

			Intent intent = new Intent();
			// The same type value selects both the saved key and the target screen, which keeps
			// the two in step.
			switch (type) {
			case 0:
				intent.setClass(getActivity(), ReportAssayListActivity.class);
				break;
			case 1:
				intent.setClass(getActivity(),
						ReportExaminationListActivity.class);
				break;
			}

			// The extras carry the raw field text without trimming, under "patientName" and
			// "patientCode".
			intent.putExtra("patientName", nameInput.getText().toString());
			intent.putExtra("patientCode", barcodeInput.getText().toString());
			startActivity(intent);

		} else if (id == R.id.code_link1) {
			// Help links map in order to help types: link1 to 0, link2 to 1, and so on up to link5
			// to 4.
			Intent intent = new Intent(getActivity(), ReportHelpActivity.class);
			intent.putExtra("type", 0);
			startActivity(intent);

		} else if (id == R.id.code_link2) {
			Intent intent = new Intent(getActivity(), ReportHelpActivity.class);
			intent.putExtra("type", 1);
			startActivity(intent);

		} else if (id == R.id.code_link3) {
			Intent intent = new Intent(getActivity(), ReportHelpActivity.class);
			intent.putExtra("type", 2);
			startActivity(intent);

		} else if (id == R.id.code_link4) {
			Intent intent = new Intent(getActivity(), ReportHelpActivity.class);
			intent.putExtra("type", 3);
			startActivity(intent);

		} else if (id == R.id.code_link5) {
			Intent intent = new Intent(getActivity(), ReportHelpActivity.class);
			intent.putExtra("type", 4);
			startActivity(intent);

		}
	}

	/**
	 * The prefill and the save both use this file name and these keys, so a change must be made in
	 * both paths at once.
	 */
	private final String usersPrefName = "users";
	private final String assayUserKey = "assay_user";
	private final String examitionUsersKey = "examition_users";
}
