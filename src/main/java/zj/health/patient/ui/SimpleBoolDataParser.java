/*
 * Receives each page's JSON and stores what it parses itself rather than returning it.
 */
package zj.health.patient.ui;

import org.json.JSONObject;

/**
 * Parses a page of an answer into the list it fills itself.
 */
public abstract class SimpleBoolDataParser {

    public abstract void parseData(JSONObject json);
}
