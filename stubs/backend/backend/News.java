/*
 * The backend stand-in's helpers for health news, departments and doctors, and medicine prices
 * (data keys "news" and "doctors").
 */
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class News {

    private News() {
    }

    /** Copies of the items whose key holds the value, with the given fields only. */
    static JSONArray select(JSONArray items, String key, long value, String... fields) throws JSONException {
        JSONArray found = new JSONArray();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            if (item.optLong(key) == value) {
                found.put(new JSONObject(item, fields));
            }
        }
        return found;
    }

    /** The articles split into one array a day, in their order (newest first). */
    static JSONArray byDay(JSONArray articles) throws JSONException {
        JSONArray days = new JSONArray();
        JSONArray day = null;
        for (int i = 0; i < articles.length(); i++) {
            JSONObject article = articles.getJSONObject(i);
            if (day == null || !day.getJSONObject(0).getString("date").equals(article.getString("date"))) {
                day = new JSONArray();
                days.put(day);
            }
            day.put(article);
        }
        return days;
    }

    /** The item with the id, or null. */
    static JSONObject find(JSONArray items, long id) throws JSONException {
        for (int i = 0; i < items.length(); i++) {
            if (items.getJSONObject(i).optLong("id") == id) {
                return items.getJSONObject(i);
            }
        }
        return null;
    }

    /** The medicines whose name holds the text. */
    static JSONArray named(JSONArray medicines, String text) throws JSONException {
        JSONArray found = new JSONArray();
        for (int i = 0; i < medicines.length(); i++) {
            if (medicines.getJSONObject(i).getString("name").contains(text)) {
                found.put(medicines.getJSONObject(i));
            }
        }
        return found;
    }
}
