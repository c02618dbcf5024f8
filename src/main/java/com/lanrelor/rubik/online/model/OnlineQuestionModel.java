/*
 * Built from one question object. The answers and pictures are flattened to lists of strings,
 * taking each entry's content and url, and both lists start empty, so they are never null.
 */
package com.lanrelor.rubik.online.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A question asked online: its text, the doctor's answers, the pictures sent with it (list of
 * {url, type}) and the asker's score and comment once given (score 0 before).
 */
public class OnlineQuestionModel {

    public int id;
    public String question;
    public String createTime;
    public String doctorName;
    public List<String> answers = new ArrayList<String>();
    public List<String> pictures = new ArrayList<String>();
    public double score;
    public String comment;

    public OnlineQuestionModel(JSONObject json) {
        id = json.optInt("id");
        question = json.optString("question");
        createTime = json.optString("create_time");
        doctorName = json.optString("doctor_name");
        // A missing answers array leaves the list empty.
        JSONArray array = json.optJSONArray("answers");
        for (int i = 0; array != null && i < array.length(); i++) {
            answers.add(array.optJSONObject(i).optString("content"));
        }
        // Pictures come from the list key, and each entry's type is dropped.
        array = json.optJSONArray("list");
        for (int i = 0; array != null && i < array.length(); i++) {
            pictures.add(array.optJSONObject(i).optString("url"));
        }
        // 0 when missing, which the screens read as not yet scored.
        score = json.optDouble("score", 0);
        comment = json.optString("comment");
    }
}
