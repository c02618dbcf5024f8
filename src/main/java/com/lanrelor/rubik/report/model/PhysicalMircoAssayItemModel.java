/*
 * Parses one bacterium entry of a microbiology report from JSON, handing its drug_results array to
 * ParseUtil.parseList together with the element class PhysicalMircoAssayItemResltModel to fill
 * drugResults.
 */
package com.lanrelor.rubik.report.model;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

import zj.health.patient.utils.ParseUtil;

/**
 * A bacterium a microbiology report found, with its drug sensitivity tests.
 */
public class PhysicalMircoAssayItemModel implements Serializable {

    public String bacteriumName;
    public String assayResult;
    public String method;
    /**
     * Created with the object, so unlike the lists of PhysicalMircoAssayModel the constructor
     * never leaves this one null.
     */
    public ArrayList<PhysicalMircoAssayItemResltModel> drugResults = new ArrayList<PhysicalMircoAssayItemResltModel>();

    public PhysicalMircoAssayItemModel(JSONObject json) {
        bacteriumName = json.optString("bacterium_name");
        assayResult = json.optString("assay_result");
        method = json.optString("method");
        ParseUtil.parseList(drugResults, json.optJSONArray("drug_results"), PhysicalMircoAssayItemResltModel.class);
    }
}
