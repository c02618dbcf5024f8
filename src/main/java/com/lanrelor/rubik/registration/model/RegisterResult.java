/*
 * Carries the numeric id and reg_id string parsed from a registration response.
 */
package com.lanrelor.rubik.registration.model;

import org.json.JSONObject;

public class RegisterResult {
    public int id;
    public String regId;

    public RegisterResult() {
    }

    /**
     * A missing id becomes 0.
     */
    public RegisterResult(JSONObject json) {
        if (json != null) {
            id = json.optInt("id");
            regId = json.optString("reg_id");
        }
    }
}
