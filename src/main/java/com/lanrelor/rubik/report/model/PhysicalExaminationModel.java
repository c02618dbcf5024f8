/*
 * Parses one examination report from JSON; the time comes from the key check_time, and any missing
 * key yields an empty string.
 */
package com.lanrelor.rubik.report.model;

import org.json.JSONObject;

/**
 * One examination report: what was examined, when, and what was found.
 */
public class PhysicalExaminationModel {

    public String name;
    public String checkTime;
    public String result;

    public PhysicalExaminationModel(JSONObject json) {
        name = json.optString("name");
        checkTime = json.optString("check_time");
        result = json.optString("result");
    }
}
