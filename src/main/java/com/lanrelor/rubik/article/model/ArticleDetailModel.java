/*
 * Built from one JSON object; optString means a missing key does not throw.
 */
package com.lanrelor.rubik.article.model;

import org.json.JSONObject;

/**
 * An article's picture and its HTML body.
 */
public class ArticleDetailModel {

    public String imageUrl;
    public String content;

    public ArticleDetailModel(JSONObject json) {
        imageUrl = json.optString("image_url");
        content = json.optString("content");
    }
}
