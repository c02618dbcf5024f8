/*
 * Search form for reports that takes a name and a barcode. The search button is enabled only while
 * both fields are non-blank after trimming. The barcode icon opens BarCodeActivity with request
 * code 1001. A result code of 200 with data fills the barcode field, and that edit re-runs the
 * watcher. Search opens ReportListActivity with the two field texts as the "name" and "barcode"
 * extras.
 */
package com.lanrelor.rubik.report;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.github.frankiesardo.icepick.bundle.Bundles;

import pelvofen.zxing.BarCodeActivity;

import zj.health.patient.BK;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseActivity;

public class ReportConditionActivity extends BaseActivity implements View.OnClickListener {

    EditText nameEdit;
    EditText barcodeEdit;
    Button searchButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_report_condition);

        if (savedInstanceState == null) {
            getIntent();

        } else {
            Bundles.restoreInstanceState(this, savedInstanceState);
        }

        new HeaderView(this).setTitle(R.string.report_title);
        nameEdit = BK.findById(this, R.id.et_name);
        // The same watcher is attached to both fields, so editing either one rechecks both.
        nameEdit.addTextChangedListener(textWatcher);
        barcodeEdit = BK.findById(this, R.id.et_barcode);
        barcodeEdit.addTextChangedListener(textWatcher);
        BK.findById(this, R.id.iv_barcode).setOnClickListener(this);
        searchButton = BK.findById(this, R.id.search);
        searchButton.setOnClickListener(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
    }

    public void onClick(View v) {
        // The two checks are separate ifs, but a view has only one id, so at most one branch runs
        // per click.
        if (v.getId() == R.id.iv_barcode) {
            Intent intent = new Intent(this, BarCodeActivity.class);
            intent.putExtra("type", "1");
            startActivityForResult(intent, 1001);
        }
        if (v.getId() == R.id.search) {
            Intent intent = new Intent();
            intent.setClass(this, ReportListActivity.class);
            // The extras carry the untrimmed text, even though the enable check uses trimmed text.
            intent.putExtra("name", nameEdit.getText().toString());
            intent.putExtra("barcode", barcodeEdit.getText().toString());
            startActivity(intent);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked. Any result with code 200 and non-null data sets the
        // barcode, and a missing "barcode" extra sets null.
        if (200 == resultCode && data != null) {
            barcodeEdit.setText(data.getStringExtra("barcode"));
        }
    }

    /**
     * The watcher is a field initializer, so it exists before `onCreate` attaches it. Until the
     * first edit, the button's enabled state comes from the layout.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String name = nameEdit.getText().toString().trim();
            String barcode = barcodeEdit.getText().toString().trim();
            // Example: a name of "  " and a barcode of "123" trim to "" and "123", so the button
            // stays disabled.
            searchButton.setEnabled(!(TextUtils.isEmpty(name)) && !(TextUtils.isEmpty(barcode)));
        }
    };

}
