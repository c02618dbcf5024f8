/*
 * Maps one booking-history list entry from JSON into public fields for display.
 */
package com.lanrelor.rubik.registration.model;

import org.json.JSONObject;

public class ListItemRegisterBookHistoryModel {

    public String date, doctorName, week, status, deptName;
    public int id;

    /**
     * json must be non-null. A missing id becomes 0 through optInt, and missing text keys become
     * empty strings.
     */
    public ListItemRegisterBookHistoryModel(JSONObject json) {
        date = json.optString("date");
        doctorName = json.optString("doctName");
        id = json.optInt("id");
        week = json.optString("week");
        status = json.optString("status");
        deptName = json.optString("deptName");
    }
}
