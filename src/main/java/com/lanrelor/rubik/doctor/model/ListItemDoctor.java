/*
 * Parses one doctor from JSON, where absent fields become 0 or empty strings. It is Serializable,
 * so a whole doctor can travel as an intent extra.
 */
package com.lanrelor.rubik.doctor.model;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A doctor of a department: name, professional title, what the doctor treats best, introduction.
 */
public class ListItemDoctor implements Serializable {

    /**
     * A fixed version number lets serialized instances be read back as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    public long id;
    public String name;
    public String title;
    public String skill;
    public String intro;

    public ListItemDoctor(JSONObject json) {
        id = json.optLong("id");
        name = json.optString("name");
        title = json.optString("title");
        skill = json.optString("skill");
        intro = json.optString("intro");
    }
}
