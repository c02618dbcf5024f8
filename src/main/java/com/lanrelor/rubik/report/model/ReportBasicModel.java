/*
 * Builds one report summary from a JSON object, reading hospital, department and check time as
 * strings and parsing "attachment_list" into ReportAttachmentModel items.
 */
package com.lanrelor.rubik.report.model;

import java.util.ArrayList;

import org.json.JSONObject;

import zj.health.patient.utils.ParseUtil;

public class ReportBasicModel {

    public String hospitalName;
    public String departmentName;
    public String checkTime;
    public ArrayList attachmentList = new ArrayList();

    public ReportBasicModel(JSONObject json) {
        hospitalName = json.optString("hospital_name");
        departmentName = json.optString("department_name");
        checkTime = json.optString("check_time");
        // attachmentList is created at declaration, so it is never null here; optJSONArray gives
        // null when the key is absent, and parseList gets that null.
        ParseUtil.parseList(attachmentList, json.optJSONArray("attachment_list"), ReportAttachmentModel.class);
    }
}
