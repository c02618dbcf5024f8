/*
 * Parses one drug sensitivity entry from JSON; it is Serializable so that it can be serialized
 * inside its bacterium model, and absent keys give empty strings.
 */
package com.lanrelor.rubik.report.model;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One drug tested against a bacterium.
 */
public class PhysicalMircoAssayItemResltModel implements Serializable {

    public String drugName;
    public String testMethod;
    public String sensitivityResult;

    public PhysicalMircoAssayItemResltModel(JSONObject json) {
        drugName = json.optString("drug_name");
        testMethod = json.optString("test_method");
        sensitivityResult = json.optString("sensitivity_result");
    }
}
