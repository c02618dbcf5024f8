/*
 * Collects the card number, holder name, ID number and phone, checks them in that order and sends
 * them as one request through TreateCardBindTask. Only the first failing check is toasted, nothing
 * is sent until all checks pass, and onBindSuccess closes the screen.
 */
package com.lanrelor.rubik.user;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lanrelor.rubik.user.task.TreateCardBindTask;
import com.pelvofen.valid.ValidUtils;

import java.util.HashMap;
import java.util.Map;

import zj.health.patient.BK;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadingActivity;
import zj.health.patient.model.TreateCardModel;
import zj.health.patient.utils.Toaster;

/**
 * Binds a treatment card to the account: card number, the holder's name, ID number and phone
 * (prefilled from the extra "data" card when given). The code names no api code for the bind:
 * U001010, between the list (U001009) and the unbind (U001011).
 */
public class TreateCardBindActivity extends BaseLoadingActivity implements View.OnClickListener {

    EditText cardNoEdit;
    EditText nameEdit;
    EditText idCardEdit;
    EditText phoneEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_treate_card_bind);
        new HeaderView(this).setTitle(R.string.treate_card_bind);
        cardNoEdit = BK.findById(this, R.id.treate_card_no);
        nameEdit = BK.findById(this, R.id.treate_card_name);
        idCardEdit = BK.findById(this, R.id.treate_card_id_card);
        phoneEdit = BK.findById(this, R.id.treate_card_phone);
        BK.findById(this, R.id.submit).setOnClickListener(this);
        // A card passed as the parcelable extra data prefills all four fields; without it the form
        // starts empty.
        TreateCardModel card = getIntent().getParcelableExtra("data");
        if (card != null) {
            cardNoEdit.setText(card.cardNo);
            nameEdit.setText(card.name);
            idCardEdit.setText(card.idCard);
            phoneEdit.setText(card.phone);
        }
    }

    @Override
    public void onClick(View v) {
        // Each value is trimmed first, so a field of only spaces counts as empty and stray spaces
        // are not sent.
        String cardNo = cardNoEdit.getText().toString().trim();
        String name = nameEdit.getText().toString().trim();
        String idCard = idCardEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();
        // Card number and name only need to be non-empty, while ID number and phone are checked
        // for format by ValidUtils; for example, an empty name with a bad phone shows only
        // tip_treate_card_empty.
        if (cardNo.length() == 0 || name.length() == 0) {
            Toaster.show(this, R.string.tip_treate_card_empty);
        } else if (!ValidUtils.isIdCard(idCard)) {
            Toaster.show(this, R.string.valid_idcard);
        } else if (!ValidUtils.isPhone(phone)) {
            Toaster.show(this, R.string.valid_phone);
        } else {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("card_no", cardNo);
            params.put("name", name);
            params.put("id_card", idCard);
            params.put("phone", phone);
            new TreateCardBindTask(this, this).sendRequest("U001010", params);
        }
    }

    /** Back to the card list, which loads the cards anew. */
    public void onBindSuccess() {
        // Finishing returns to whichever screen opened this one.
        finish();
    }

    @Override
    public void onLoadFinish(Object result) {
    }
}
