/*
 * Collects a patient's name, ID card number and phone for a booking, then submits the
 * registration. onCreate copies date, department, doctor, time and clinic-time extras from the
 * launching intent into a RegisterMsgTask. On submit, the same extras, the fee fields of
 * registerMsg and the trimmed inputs go into a RegisterTask. The submit button stays disabled
 * until all three inputs are non-empty, and the inputs can be filled from a treatment card picked
 * in another screen and returned through onActivityResult. onLoadFinish treats its result as a
 * RegisterResult and opens the registration detail screen.
 */
package com.lanrelor.rubik.registration;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.rubik.registration.model.RegisterMsgModel;
import com.lanrelor.rubik.registration.model.RegisterResult;
import com.lanrelor.rubik.registration.task.RegisterMsgTask;
import com.lanrelor.rubik.registration.task.RegisterTask;
import com.pelvofen.valid.ValidUtils;

import java.util.HashMap;
import java.util.Map;

import zj.health.patient.BK;
import zj.health.patient.BusProvider;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadingActivity;
import zj.health.patient.model.TreateCardModel;
import zj.health.patient.ui.TextWatcherAdapter;
import zj.health.patient.utils.Toaster;

@Instrumented
public class RegisterWithBoundTreatecardActivity extends BaseLoadingActivity
        implements View.OnClickListener {
    public TextView deptText;
    public TextView nameText;
    public TextView timeText;
    ImageButton backButton;
    public EditText nameEdit;
    TreateCardModel treateCard;
    public EditText idCardEdit;
    public EditText phoneEdit;
    public TextView feeText;
    public RegisterMsgModel registerMsg;
    /**
     * Matched in onActivityResult so that only the treatment-card picker's reply fills the form.
     */
    private final int REQUEST_CODE_TREATE_CARD = 10;
    public boolean confirmOnBack;
    public Button button;

    /**
     * One watcher is shared by all three inputs, so an edit in any of them re-checks the other two
     * as well. A field holding only spaces still counts as non-empty here; the trimmed values are
     * validated later, on submit.
     */
    private TextWatcher textWatch = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s)
        {
            if ((!TextUtils.isEmpty(phoneEdit.getText())) && (!TextUtils.isEmpty(nameEdit.getText())) && (!TextUtils.isEmpty(idCardEdit.getText())))
                button.setEnabled(true);
            else
                button.setEnabled(false);
        }
    };

    protected void onCreate(Bundle savedInstanceState)
    {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_register_msg_submit);
        new HeaderView(this).setTitle(R.string.register_header_step_5_title);
        // onClick reads these extras from the intent again when it builds the submit map, so the
        // launching intent must carry them for both requests.
        Map map = new HashMap();
        map.put("date", getIntent().getStringExtra("date"));
        map.put("deptCode", getIntent().getStringExtra("deptCode"));
        map.put("timeDesc", getIntent().getStringExtra("timeDesc"));
        map.put("doctCode", getIntent().getStringExtra("doctCode"));
        map.put("clinicTime", getIntent().getStringExtra("clinicTime"));
        deptText = BK.findById(this, R.id.tv_dept);
        nameText = BK.findById(this, R.id.tv_name);
        timeText = BK.findById(this, R.id.tv_time);
        feeText = BK.findById(this, R.id.tv_fee);
        phoneEdit = BK.findById(this, R.id.et_phone);
        idCardEdit = BK.findById(this, R.id.et_idcard);
        nameEdit = BK.findById(this, R.id.et_name);
        // The watchers are attached before button is assigned. This order holds because
        // afterTextChanged runs only on later edits, by which time onCreate has set button.
        phoneEdit.addTextChangedListener(textWatch);
        idCardEdit.addTextChangedListener(textWatch);
        nameEdit.addTextChangedListener(textWatch);
        button = BK.findById(this, R.id.submit);
        button.setOnClickListener(this);
        backButton = BK.findById(this, R.id.header_left_small);
        backButton.setOnClickListener(this);
        BK.findById(this, R.id.tr_treated).setOnClickListener(this);
        new RegisterMsgTask(this, this).addParams(map).request.start();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Icepick writes this activity's annotated state into outState after the framework has
        // saved its own.
        Bundles.saveInstanceState(this, outState);
    }

    @Override
    public final void onLoadFinish(Object result)
    {
        // The cast requires the delivered result to be a RegisterResult; its id is all that
        // openRegisterDetail uses.
        openRegisterDetail((RegisterResult)result);
    }

    protected void onResume()
    {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        // This activity is registered with the bus only between onResume and onPause, so it
        // receives bus events only while it is in the foreground.
        BusProvider.getInstance().register(this);
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    protected void onPause()
    {
        ActivityInfo.pauseActivity(getClass().getName());
        super.onPause();
        BusProvider.getInstance().unregister(this);
    }

    public final void openRegisterDetail(RegisterResult result)
    {
        Intent intent = new Intent(this, UserRegisterDetailActivity.class);
        // The detail screen receives type 1 and the result id; finish is not called, so this form
        // stays on the back stack beneath it.
        intent.putExtra("type", 1);
        intent.putExtra("id", result.id);
        startActivity(intent);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and RESULT_OK must match; a cancelled pick leaves the inputs and
        // treateCard as they were.
        if ((requestCode == REQUEST_CODE_TREATE_CARD) && (resultCode == RESULT_OK))
        {
            TreateCardModel card = (TreateCardModel)data.getParcelableExtra("data");
            // Each setText call fires textWatch, so once all three are set from a card that has
            // every value, the submit button becomes enabled.
            nameEdit.setText(card.name);
            idCardEdit.setText(card.idCard);
            phoneEdit.setText(card.phone);
            treateCard = card;
        }
    }

    @Override
    public void onClick(View view) {
        CrashTrail.getInstance().onClickEventEnter(view, RegisterWithBoundTreatecardActivity.this);
        // This branch has no return, so the tap also reaches the checks below; neither of them
        // matches tr_treated, so nothing more happens.
        if (view.getId() == R.id.tr_treated) {
            Intent intent = new Intent();
            intent.setAction("select_treate_card");
            intent.putExtra("isselect", true);
            intent.setComponent(new ComponentName(this, "com.lanrelor.rubik.user.TreateCardManagerActivity"));
            startActivityForResult(intent, REQUEST_CODE_TREATE_CARD);
        }
        String idCard = null;
        if (view.getId() == R.id.submit) {
            // The ID number is checked before the phone number, so when both are invalid only the
            // ID message shows; each failure returns before any request is sent.
            if (!ValidUtils.isIdCard(idCardEdit.getText().toString().trim())) {
                Toaster.show(this, "请输入正确的身份证号码.");
                return;
            }
            if (!ValidUtils.isPhone(phoneEdit.getText().toString().trim())) {
                Toaster.show(this, "请输入正确的手机号码.");
                return;
            }

            // Nothing is sent before G002006 has answered, since the fees come from registerMsg.
            if (registerMsg == null)
                return;
            // Each map key comes from one of three sources: date, time and codes from the
            // launching intent, fees from registerMsg, and patient fields from the trimmed inputs.
            Map param = new HashMap();
            param.put("date", getIntent().getStringExtra("date"));
            param.put("timeDesc", getIntent().getStringExtra("timeDesc"));
            param.put("registFee", registerMsg.registFee);
            param.put("clinicFee", registerMsg.clinicFee);
            param.put("clinicFee", registerMsg.clinicFee);
            param.put("otherFee", registerMsg.otherFee);
            param.put("clinicCharge", registerMsg.clinicCharge);
            param.put("clinicTime", getIntent().getStringExtra("clinicTime"));
            param.put("patientName", nameEdit.getText().toString().trim());
            param.put("phone", phoneEdit.getText().toString().trim());
            param.put("idCard", idCardEdit.getText().toString().trim());
            idCard = idCardEdit.getText().toString().trim();
            // Gender digit: last digit of a 15-digit ID, second-to-last of an 18-digit ID; even means female
            param.put("sex", Integer.parseInt(idCard.trim().length() == 15 ? idCard.trim().substring(idCard.length() - 1, idCard.length()) : idCard.trim().substring(idCard.length() - 2, idCard.length() - 1)) % 2 == 0 ? "女" : "男");
            param.put("deptCode", getIntent().getStringExtra("deptCode"));
            param.put("doctCode", getIntent().getStringExtra("doctCode"));
            new RegisterTask(this, this).addParams(param).request.start();

        } else if (view.getId() == R.id.header_left_small) {
            // The header's small back button always asks for confirmation, whatever confirmOnBack
            // holds.
            this.showCancelDialog();
        }
    }


    @Override
    public void onBackPressed() {
        // Hardware back asks for confirmation only when confirmOnBack is set; else it leaves.
        if (confirmOnBack)
            showCancelDialog();
        else
            super.onBackPressed();
    }

    /**
     * Builds a two-button dialog. Confirm dismisses it and finishes the activity, dropping
     * whatever was typed; cancel only dismisses it and keeps the form as it is.
     */
    private void showCancelDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.tip);
        builder.setMessage(R.string.register_submit_cancel_hint);
        builder.setPositiveButton(R.string.tip_ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                });
        builder.setNegativeButton(R.string.tip_cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }
}
