/*
 * Reads a floor row's two strings from JSON; a missing key gives an empty string.
 */
package com.lanrelor.rubik.location.model;

import org.json.JSONObject;

/**
 * One floor of a building and the areas on it.
 */
public class ListItemFloorModel {

    public String floor;
    public String areas;

    public ListItemFloorModel(JSONObject json) {
        floor = json.optString("floor");
        areas = json.optString("areas");
    }
}
