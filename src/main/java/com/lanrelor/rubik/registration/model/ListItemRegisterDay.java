/*
 * Reads a date and a weekday string from a non-null JSON object.
 */
package com.lanrelor.rubik.registration.model;

import org.json.JSONObject;

public class ListItemRegisterDay {
    public String date, week;

    public ListItemRegisterDay(JSONObject json) {
        date = json.optString("date");
        week = json.optString("week");
    }
}
