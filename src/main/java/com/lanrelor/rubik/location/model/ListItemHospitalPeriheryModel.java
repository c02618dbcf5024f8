/*
 * Reads a nearby place from JSON; a missing coordinate becomes NaN and a missing name an empty
 * string.
 */
package com.lanrelor.rubik.location.model;

import org.json.JSONObject;

/**
 * A place near the hospital.
 */
public class ListItemHospitalPeriheryModel {

    public double latitude;
    public double longitude;
    public String name;

    public ListItemHospitalPeriheryModel(JSONObject json) {
        latitude = json.optDouble("latitude");
        longitude = json.optDouble("longitude");
        name = json.optString("name");
    }
}
