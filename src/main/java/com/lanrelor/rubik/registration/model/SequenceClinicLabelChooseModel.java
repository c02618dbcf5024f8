/*
 * Holds one patient visit record read from a JSON object, with every value kept as a string.
 */
package com.lanrelor.rubik.registration.model;

import org.json.JSONObject;

public class SequenceClinicLabelChooseModel {

    public String visitDate;
    public String clinicLabel;
    public String name;
    public String patientId;
    public String visitNo;
    public String visitDept;

    /**
     * A null json leaves all six fields null, and missing keys give empty strings.
     */
    public SequenceClinicLabelChooseModel(JSONObject json) {
        if (json != null) {
            visitDate = json.optString("visitDate");
            clinicLabel = json.optString("clinicLabel");
            name = json.optString("name");
            patientId = json.optString("patientId");
            visitNo = json.optString("visitNo");
            visitDept = json.optString("visitDept");
        }
    }
}
