/*
 * Holds the summary of a pending registration read from JSON, with schedule, fees, department and
 * doctor kept as strings. RegisterMsgTask builds it, fills RegisterWithBoundTreatecardActivity's
 * text views from it and stores it on that activity.
 */
package com.lanrelor.rubik.registration.model;

import org.json.JSONObject;

public class RegisterMsgModel {
    public String registDetailId;
    public String date;
    public String timeDesc;
    public String clinicTime;
    public String week;
    public String registOrder;
    public String registFee;
    public String clinicFee;
    public String otherFee;
    public String clinicCharge;
    public String deptCode;
    public String deptName;
    public String doctCode;
    public String doctName;

    /**
     * The no-argument form leaves every field null.
     */
    public RegisterMsgModel() {
    }

    /**
     * All values, fees included, stay strings as sent. A missing key gives an empty string, and a
     * null json leaves every field null.
     */
    public RegisterMsgModel(JSONObject json) {
        if (json != null) {
            registDetailId = json.optString("registDetailId");
            date = json.optString("date");
            timeDesc = json.optString("timeDesc");
            clinicTime = json.optString("clinicTime");
            week = json.optString("week");
            registOrder = json.optString("registOrder");
            registFee = json.optString("registFee");
            clinicFee = json.optString("clinicFee");
            otherFee = json.optString("otherFee");
            clinicCharge = json.optString("clinicCharge");
            deptCode = json.optString("deptCode");
            deptName = json.optString("deptName");
            doctCode = json.optString("doctCode");
            doctName = json.optString("doctName");
        }
    }
}
