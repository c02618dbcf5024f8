/*
 * Holds one lab result row parsed from a JSON object; every field is read with optString, so a
 * missing key leaves an empty string rather than null.
 */
package com.lanrelor.rubik.report.model;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One result row of a lab report; state is N (normal), H / CH (high), L / CL (low), 阴 or 阳.
 */
public class PhysicalAssayDetailMode implements Serializable {

    public String name;
    public String range;
    public String result;
    public String unit;
    public String state;

    public PhysicalAssayDetailMode(JSONObject json) {
        name = json.optString("name");
        range = json.optString("range");
        result = json.optString("result");
        unit = json.optString("unit");
        state = json.optString("state");
    }
}
