/*
 * Parses one lab report from JSON: the header strings come straight from optString, while each of
 * the two result lists is built only when its key is present, so a caller tells a plain report
 * from a microbiology one by which list is non-null.
 */
package com.lanrelor.rubik.report.model;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

import zj.health.patient.utils.ParseUtil;

/**
 * One lab report: its header, and either result rows or, for microbiology, the bacteria found with
 * their drug tests (null when the answer has none of that kind).
 */
public class PhysicalMircoAssayModel implements Serializable {

    public String name;
    public String reportCode;
    public String auditName;
    public String sendTime;
    public String auditTime;
    public ArrayList<PhysicalAssayDetailMode> assayItems;
    public ArrayList<PhysicalMircoAssayItemModel> microItems;

    public PhysicalMircoAssayModel(JSONObject json) {
        name = json.optString("name");
        reportCode = json.optString("report_code");
        auditName = json.optString("audit_name");
        sendTime = json.optString("send_time");
        auditTime = json.optString("audit_time");
        // has() checks for the key, not its value: a present key always yields a non-null list,
        // even if nothing is parsed into it.
        if (json.has("assay_items")) {
            assayItems = new ArrayList<PhysicalAssayDetailMode>();
            ParseUtil.parseList(assayItems, json.optJSONArray("assay_items"), PhysicalAssayDetailMode.class);
        }
        if (json.has("micro_items")) {
            microItems = new ArrayList<PhysicalMircoAssayItemModel>();
            ParseUtil.parseList(microItems, json.optJSONArray("micro_items"), PhysicalMircoAssayItemModel.class);
        }
    }
}
