/*
 * Builds a department from one JSON object; a missing "id" reads as 0 and a missing "name" as an
 * empty string.
 */
package com.lanrelor.rubik.doctor.model;

import org.json.JSONObject;

/**
 * A department of the hospital.
 */
public class ListItemDepartment {

    public long id;
    public String name;

    public ListItemDepartment(JSONObject json) {
        id = json.optLong("id");
        name = json.optString("name");
    }
}
