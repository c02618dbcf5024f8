/*
 * Parses a question and its option_list from JSON into Option objects, and orders questions by
 * their sort number.
 */
package com.lanrelor.rubik.symptom.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A question about the chosen symptoms and its options; questions are shown in the order of sort.
 */
public class ListItemQuestion implements Comparable<ListItemQuestion> {

    /** One answer to a question. */
    public static class Option {
        public long id;
        public String name;
    }

    public long id;
    public String name;
    public int sort;
    public ArrayList<Option> options = new ArrayList<Option>();

    public ListItemQuestion(JSONObject json) {
        id = json.optLong("id");
        name = json.optString("name");
        sort = json.optInt("sort");
        JSONArray list = json.optJSONArray("option_list");
        // A missing option_list leaves options empty, because the null check ends the loop at
        // once.
        for (int i = 0; list != null && i < list.length(); i++) {
            Option option = new Option();
            option.id = list.optJSONObject(i).optLong("id");
            option.name = list.optJSONObject(i).optString("name");
            options.add(option);
        }
    }

    @Override
    public int compareTo(ListItemQuestion other) {
        // Integer.compare avoids the overflow that subtracting two sort values could cause; equal
        // sorts compare as 0.
        return Integer.compare(sort, other.sort);
    }
}
