/*
 * Parses one possible disease from JSON; the rate is kept as the text that was sent, not as a
 * number, and is only displayed.
 */
package com.lanrelor.rubik.symptom.model;

import org.json.JSONObject;

/**
 * A disease that the chosen symptoms and answers may point to, with how well they match it (percent).
 */
public class ListItemDiseaseModel {

    public long id;
    public String name;
    public String rate;

    public ListItemDiseaseModel(JSONObject json) {
        id = json.optLong("id");
        name = json.optString("name");
        rate = json.optString("rate");
    }
}
