/*
 * Built from one entry of the department list, and Serializable so it can go whole into an Intent
 * extra.
 */
package com.lanrelor.rubik.online.model;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A department that answers questions online.
 */
public class OnlineFacultyListItemModel implements Serializable {

    public long id;
    public String name;
    public String description;

    public OnlineFacultyListItemModel(JSONObject json) {
        // Missing fields give 0 and empty strings.
        id = json.optLong("id");
        name = json.optString("name");
        description = json.optString("description");
    }
}
