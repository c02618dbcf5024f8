/*
 * Reads the url field of an upload answer; a missing field gives an empty string from optString.
 */
package com.lanrelor.rubik.online.model;

import org.json.JSONObject;

/**
 * The answer to a picture upload: where the server keeps the picture.
 */
public class ImageUploadResultModel {

    public String url;

    public ImageUploadResultModel(JSONObject json) {
        url = json.optString("url");
    }
}
