/*
 * Reads the hospital's detail fields from a JSON object; a missing key becomes an empty string
 * rather than null, so no field is null after construction.
 */
package com.lanrelor.rubik.location.model;

import org.json.JSONObject;

/**
 * The hospital's own details; the description is HTML.
 */
public class HospitalDetail {

    public String name;
    public String place;
    public String traffic;
    public String web;
    public String phone;
    public String depart;
    public String description;

    public HospitalDetail(JSONObject json) {
        name = json.optString("name");
        place = json.optString("place");
        traffic = json.optString("traffic");
        web = json.optString("web");
        phone = json.optString("phone");
        depart = json.optString("depart");
        description = json.optString("description");
    }
}
