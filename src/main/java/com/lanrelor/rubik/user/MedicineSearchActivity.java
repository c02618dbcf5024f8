/*
 * Searches medicines by name. A click checks that the name field is not empty, then builds a
 * RequestBuilder call with the name as "itemName" and a parser that turns the response's "list"
 * array into MedicineSearchModel items. The parsed list arrives in onLoadFinish. A non-empty
 * result opens MedicineSearchResultActivity with the list as the "list" extra, and an empty or
 * null one shows a no-data toast.
 */
package com.lanrelor.rubik.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.rubik.user.model.MedicineSearchModel;

import java.util.ArrayList;

import org.json.JSONObject;

import zj.health.patient.BK;
import zj.health.patient.HeaderView;
import zj.health.patient.OnLoadingDialogListener;
import zj.health.patient.activitys.base.BaseLoadingActivity;
import zj.health.patient.ui.RequestBuilder;
import zj.health.patient.utils.ParseUtil;
import zj.health.patient.utils.Toaster;

/**
 * 药品查询
 */
@Instrumented
public class MedicineSearchActivity extends BaseLoadingActivity implements View.OnClickListener,OnLoadingDialogListener {

    private EditText medicineNameEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_medicine_search);

        new HeaderView(this).setTitle(R.string.medicine_search_title);

        medicineNameEdit = BK.findById(this, R.id.et_medicine_name);

        BK.findById(this, R.id.btn_submit).setOnClickListener(this);

        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
    }

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, this);
        // The check runs before the view id is examined, so it applies to every click. Text is not
        // trimmed, so a name of only spaces passes.
        if (TextUtils.isEmpty(medicineNameEdit.getText())) {
            Toaster.show(this, "请输入要查询的药品名称");
            return;
        }

        if (v.getId() == R.id.btn_submit) {
            RequestBuilder builder = new RequestBuilder(this, this)
                    .api("Y001006")
                    .param("itemName", medicineNameEdit.getText().toString());
            // Runs on the response JSON, and its return value is what onLoadFinish later receives.
            builder.parser = new RequestBuilder.RequestParse() {
                @Override
                public final Object parse(JSONObject jo) {

                    ArrayList<MedicineSearchModel> list = new ArrayList<MedicineSearchModel>();

                    ParseUtil.parseList(list, jo.optJSONArray("list"), MedicineSearchModel.class);

                    return list;
                }
            };
            builder.request();
        }
    }

    @Override
    public final void onLoadFinish(Object result) {
        ArrayList<MedicineSearchModel> list = (ArrayList<MedicineSearchModel>) result;

        // Both null and an empty list lead to the toast, so the result screen never opens without
        // items.
        if (list != null && list.size() > 0) {
            startActivity(new Intent(this, MedicineSearchResultActivity.class).putExtra("list", list));
        } else {
            Toaster.show(this, "查无数据");
        }
    }
}
