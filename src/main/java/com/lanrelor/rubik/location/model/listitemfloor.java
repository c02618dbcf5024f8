/*
 * Holds one floor entry read from JSON; optInt and optString give 0 and an empty string for
 * missing keys.
 */
package com.lanrelor.rubik.location.model;

import org.json.JSONObject;

public class listitemfloor {
    public int id;
    public String buildName;

    public listitemfloor(){}

    public listitemfloor(JSONObject info) {
        id = info.optInt("id");
        buildName = info.optString("build_name");
    }
}
