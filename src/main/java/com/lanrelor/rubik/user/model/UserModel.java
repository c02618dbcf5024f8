/*
 * Holds the user's profile. It is filled from a JSON object, or left empty by the no-argument
 * constructor. save then copies it into AppConfig, where other code can read it by key.
 */
package com.lanrelor.rubik.user.model;

import android.content.Context;

import com.lanrelor.resource.AppConfig;

import org.json.JSONObject;

/**
 * The signed-in user's profile, as the server answers it.
 */
public class UserModel {

    public String userId;
    public String userName;
    public String name;
    public String idCard;
    public String treateCard;
    public String address;
    /** "1" male, "2" female. */
    public String sex;

    /**
     * Leaves every field null; the JSON constructor is the only one that fills fields.
     */
    public UserModel() {
    }

    /**
     * optString turns a missing key into "", so a partial answer still yields a model with empty
     * fields rather than nulls.
     */
    public UserModel(JSONObject json) {
        userId = json.optString("user_id");
        userName = json.optString("user_name");
        name = json.optString("name");
        idCard = json.optString("id_card");
        treateCard = json.optString("treate_card");
        address = json.optString("address");
        sex = json.optString("sex");
    }

    /** Keeps the profile under the keys the other screens read. */
    public void save(Context context) {
        AppConfig config = AppConfig.getInstance(context);
        // userName is not among the saved values; only the fields below are written.
        config.putValue("user_id", userId);
        // The name field is stored under real_name, not name.
        config.putValue("real_name", name);
        config.putValue("id_card", idCard);
        config.putValue("treate_card", treateCard);
        // The key is spelled with three s's, and readers must use exactly that spelling to find
        // the address.
        config.putValue("addresss", address);
        config.putValue("user_sex", sex);
    }
}
