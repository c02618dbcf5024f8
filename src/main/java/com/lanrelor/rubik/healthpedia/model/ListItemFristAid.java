/*
 * A first-aid topic: a list row that also carries its text, which is empty when the JSON has no
 * "content".
 */
package com.lanrelor.rubik.healthpedia.model;

import org.json.JSONObject;

/**
 * A first-aid topic: its name and its text.
 */
public class ListItemFristAid extends ListItemModel {

    public String content;

    public ListItemFristAid(JSONObject json) {
        super(json);
        content = json.optString("content");
    }
}
