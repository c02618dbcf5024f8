/*
 * Holds a file's url and type and turns them into the {url, type} object a question's picture list
 * uses.
 */
package com.lanrelor.rubik.online.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An uploaded file a question refers to: its address and its kind ("01" a picture).
 */
public class UpLoadFileModel {

    public String url;
    public String type;

    public UpLoadFileModel(String url, String type) {
        this.url = url;
        this.type = type;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        // A null url or type leaves that key out, since put with a null value removes the name.
        try {
            json.put("url", url);
            json.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
