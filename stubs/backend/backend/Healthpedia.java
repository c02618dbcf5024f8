package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.function.Predicate;

/** The health encyclopedia's data (data.json "healthpedia"): lists filtered by the request, details by id. */
final class Healthpedia {

    static JSONArray list(JSONObject data, String key) throws JSONException {
        return data.getJSONObject("healthpedia").getJSONArray(key);
    }

    /** The rows {id, name and the given keys} of the items that pass the test. */
    static JSONArray rows(JSONArray items, Predicate<JSONObject> test, String... keys) throws JSONException {
        JSONArray rows = new JSONArray();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            if (test.test(item)) {
                JSONObject row = new JSONObject().put("id", item.get("id")).put("name", item.get("name"));
                for (String key : keys) {
                    row.put(key, item.get(key));
                }
                rows.put(row);
            }
        }
        return rows;
    }

    /** Whether the item's array under the key holds the value. */
    static boolean holds(JSONObject item, String key, long value) {
        JSONArray values = item.optJSONArray(key);
        for (int i = 0; values != null && i < values.length(); i++) {
            if (values.optLong(i) == value) {
                return true;
            }
        }
        return false;
    }

    /** The item of the request's id, or null. */
    static JSONObject find(JSONArray items, JSONObject request) throws JSONException {
        for (int i = 0; i < items.length(); i++) {
            if (items.getJSONObject(i).getLong("id") == request.optLong("id")) {
                return items.getJSONObject(i);
            }
        }
        return null;
    }
}
