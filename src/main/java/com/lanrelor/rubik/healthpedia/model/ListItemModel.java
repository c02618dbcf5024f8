/*
 * A row of the encyclopedia's lists, parsed from JSON; missing fields become 0 or empty strings.
 * intent() carries its id and name to the next screen.
 */
package com.lanrelor.rubik.healthpedia.model;

import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;

/**
 * A row of the encyclopedia's lists (ItemListFragment): a class, disease, medicine, lab test, tool
 * or vaccine; a tool also has the address of its page.
 */
public class ListItemModel {

    public long id;

    public String name;

    /**
     * Empty unless the JSON has a "url"; ToolListActivity passes it on to open the tool's page.
     */
    public String url;

    public ListItemModel(JSONObject json) {
        id = json.optLong("id");
        name = json.optString("name");
        url = json.optString("url");
    }

    /** Opens the row's screen, which reads the row as class_id / class_name. */
    public Intent intent(Context context, Class target) {
        // For example, a row with id 7 named "Flu" starts the target with class_id=7 and
        // class_name="Flu".
        return new Intent(context, target).putExtra("class_id", id).putExtra("class_name", name);
    }
}
