/*
 * Holds one doctor entry read from JSON. It exposes the doctor's name through getKey from
 * FactoryAdapter.AdapterSingleKeyListener.
 */
package com.lanrelor.rubik.registration.model;

import org.json.JSONObject;

import zj.health.patient.adapter.FactoryAdapter;

public class SequenceDoctorChooseModel implements FactoryAdapter.AdapterSingleKeyListener{

    public String doctorName;
    public String doctorCode;
    public String deptName;
    public String flag;
    public String possibleDoctor;

    public SequenceDoctorChooseModel(JSONObject json) {
        if (json != null) {
            doctorName = json.optString("doctorName");
            doctorCode = json.optString("doctorCode");
            deptName = json.optString("deptName");
            flag = json.optString("flag");
            possibleDoctor = json.optString("possibleDoctor");
        }
    }

    /**
     * Returns doctorName, so two entries with the same name give the same key. An entry built from
     * a null json gives null.
     */
    @Override
    public final String getKey() {
        return doctorName;
    }
}
