/*
 * Built from one doctor entry of a list or detail answer, and Serializable so it can travel in an
 * Intent extra or fragment arguments.
 */
package com.lanrelor.rubik.online.model;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A doctor who answers questions online; the rating is the average of the scores his answers got.
 */
public class OnlineDoctorListItemModel implements Serializable {

    public int doctorId;
    public String name;
    public String photo;
    public String position;
    public String skill;
    public String introduction;
    public double rating;

    public OnlineDoctorListItemModel(JSONObject json) {
        doctorId = json.optInt("doctor_id");
        name = json.optString("name");
        photo = json.optString("photo");
        position = json.optString("position");
        skill = json.optString("skill");
        introduction = json.optString("introduction");
        // A missing rating gives 0, which shows as an empty rating bar; missing strings become
        // empty.
        rating = json.optDouble("rating", 0);
    }
}
