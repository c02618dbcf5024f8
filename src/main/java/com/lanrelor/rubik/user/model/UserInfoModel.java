/*
 * Adds nothing to UserModel; it only passes the JSON object to UserModel's parsing constructor.
 */
package com.lanrelor.rubik.user.model;

import org.json.JSONObject;

/**
 * The profile as U001007 answers it: the same fields as UserModel.
 */
public class UserInfoModel extends UserModel {

    public UserInfoModel(JSONObject json) {
        super(json);
    }
}
