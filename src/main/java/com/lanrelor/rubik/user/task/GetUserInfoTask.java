/*
 * Fetches the current user's profile and, when the listener is UpdateUserInfoActivity, fills that
 * screen's name, ID card, treatment card, address and sex fields with it. parse builds a
 * UserInfoModel from the response, and onResult copies it into the form and saves it as a
 * UserModel. If onResult receives no model, the form is filled from values kept in AppConfig
 * instead, and nothing is saved. Any other listener gets the base class's result handling.
 */
package com.lanrelor.rubik.user.task;

import android.app.Activity;

import com.lanrelor.resource.AppConfig;
import com.lanrelor.rubik.user.UpdateUserInfoActivity;
import com.lanrelor.rubik.user.model.UserInfoModel;
import com.lanrelor.rubik.user.model.UserModel;
import com.pelvofen.httpclient.adapter.AppHttpRequest;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.ui.ListPagerRequestListener;

public class GetUserInfoTask extends RequestCallBackAdapter
        implements ListPagerRequestListener {
    public GetUserInfoTask(Activity activity, Object listener) {
        super(activity, listener);
        request = new AppHttpRequest(activity, this);
        request.apiName = "U001007";
    }

    public AppHttpRequest request;

    @Override
    public final int getSuccessMessage() {
        return 0;
    }

    @Override
    public final int getDefaultCode() {
        return -1;
    }

    @Override
    public final void load() {
        request.start();
    }

    @Override
    public final void loadNext() {
    }

    @Override
    public final boolean hasMore() {
        return false;
    }

    @Override
    public final Object parse(JSONObject jsonObject) {
        // Both response shapes are accepted: a nested "user" object is unwrapped, and otherwise
        // the top-level object itself is read as the profile.
        if(jsonObject.has("user")){
            return new UserInfoModel(jsonObject.optJSONObject("user"));
        }
        return new UserInfoModel(jsonObject);
    }

    @Override
    public final void onResult(Object data) {
        UserInfoModel model = (UserInfoModel) data;
        if (dialogListener instanceof UpdateUserInfoActivity) {
            UpdateUserInfoActivity updateUserInfoActivity = (UpdateUserInfoActivity) this.dialogListener;
            if (model != null) {
                updateUserInfoActivity.nameEdit.setText(model.name);
                updateUserInfoActivity.idCardEdit.setText(model.idCard);
                updateUserInfoActivity.treateEdit.setText(model.treateCard);
                updateUserInfoActivity.addressEdit.setText(model.address);
                // Sex is stored as a string. Only "1" selects male; anything else, including null,
                // selects female.
                if ("1".equals(model.sex)){
                    updateUserInfoActivity.maleRadio.setChecked(true);
                }else{
                    updateUserInfoActivity.femaleRadio.setChecked(true);
                }
            } else {
                // With no model, the values previously stored under these AppConfig keys are shown
                // instead.
                String idCard = updateUserInfoActivity.appConfig.getValue("id_card");
                String realName = updateUserInfoActivity.appConfig.getValue("real_name");
                String treateCard = updateUserInfoActivity.appConfig.getValue("treate_card");
                String addresss = updateUserInfoActivity.appConfig.getValue("addresss");
                updateUserInfoActivity.addressEdit.setText(addresss);
                String sex = AppConfig.getValue("user_sex");
                if ("1".equals(sex)){
                    updateUserInfoActivity.maleRadio.setChecked(true);
                }else{
                    updateUserInfoActivity.femaleRadio.setChecked(true);
                }
                updateUserInfoActivity.nameEdit.setText(realName);
                updateUserInfoActivity.idCardEdit.setText(idCard);
                updateUserInfoActivity.treateEdit.setText(treateCard);
            }
            // Only a profile that arrived is stored; the fallback has nothing new to keep.
            if (model == null) {
                return;
            }
            // The fetched fields are copied into a UserModel and saved through the activity, so
            // the stored user matches what the form now shows.
            UserModel userModel = new UserModel();
            userModel.userId = model.userId;
            userModel.address = model.address;
            userModel.userName = model.userName;
            userModel.name = model.name;
            userModel.idCard = model.idCard;
            userModel.treateCard = model.treateCard;
            userModel.sex = model.sex;
            userModel.save(updateUserInfoActivity);
        } else {
            // Listeners other than UpdateUserInfoActivity get the default result handling.
            super.onResult(data);
        }
    }
}
