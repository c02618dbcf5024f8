/*
 * Maps one department list entry, including its description and age limit, from JSON into strings.
 */
package com.lanrelor.rubik.registration.model;

import org.json.JSONObject;

public class ListItemRegisterDepartModel {

    public String deptName, deptCode, describe;
    public String ageLimit;

    /**
     * A null json leaves every field null instead of throwing.
     */
    public ListItemRegisterDepartModel(JSONObject json) {
        if (json != null) {
            this.deptName = json.optString("deptName");
            this.deptCode = json.optString("deptCode");
            this.describe = json.optString("describe");
            this.ageLimit = json.optString("age_limit");
        }
    }
}
