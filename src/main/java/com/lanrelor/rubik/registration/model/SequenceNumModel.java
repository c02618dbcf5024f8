/*
 * Holds one queue entry for a patient, read from a JSON object with every value kept as a string.
 */
package com.lanrelor.rubik.registration.model;

import org.json.JSONObject;

public class SequenceNumModel {

    public String number;
    public String patientName;
    public String queueNumber;
    public String patientId;

    /**
     * A null json leaves every field null.
     */
    public SequenceNumModel(JSONObject json) {
        if (json != null) {
            number = json.optString("number");
            patientName = json.optString("patientName");
            queueNumber = json.optString("queueNumber");
            patientId = json.optString("patientId");
        }
    }
}
