/*
 * Holds the full detail of one user registration, read from a JSON object.
 * UserBookHistoryDetailTask builds it and passes it to UserRegisterDetailActivity.showDetail.
 */
package com.lanrelor.rubik.registration.model;

import org.json.JSONObject;

public class UserRegisterDetailModel {

    /**
     * Filled from the dept_name key, while deptName below comes from the deptName key, so the two
     * can hold different values.
     */
    public String departmentName;
    public String patientName;
    public String idCard;
    public String phone;
    public String sex;
    public String apptedId;
    public String registOrder;
    public String deptName;
    public String doctName;
    public String guide;
    public String fee;
    public String date;
    public String clinicType;
    public String appointDate;
    public String appointScheduleTime;
    public String reportStartTime;
    public String status;
    /**
     * Read with optInt, so a missing or non-numeric id becomes 0.
     */
    public int id;
    /**
     * Kept as the raw is_able_delete string; no boolean conversion happens here.
     */
    public String isAbleDelete;

    /**
     * A null json leaves the string fields null and id at 0.
     */
    public UserRegisterDetailModel(JSONObject json) {
        if (json != null) {
            this.id = json.optInt("id");
            this.departmentName = json.optString("dept_name");
            this.patientName = json.optString("patientName");
            this.idCard = json.optString("idCard");
            this.phone = json.optString("phone");
            this.sex = json.optString("sex");
            this.apptedId = json.optString("apptedId");
            this.registOrder = json.optString("registOrder");
            this.deptName = json.optString("deptName");
            this.doctName = json.optString("doctName");
            this.guide = json.optString("guide");
            this.fee = json.optString("fee");
            this.date = json.optString("date");
            this.clinicType = json.optString("clinicType");
            this.appointDate = json.optString("appointDate");
            this.appointScheduleTime = json.optString("appointScheduleTime");
            this.reportStartTime = json.optString("reportStartTime");
            this.status = json.optString("status");
            this.isAbleDelete = json.optString("is_able_delete");
        }
    }
}
