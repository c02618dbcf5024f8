package zj.health.patient.utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * Turns the lists of an answer into models.
 */
public final class ParseUtil {

    /**
     * Adds one model per object of the array to the list, each built by the model's
     * (JSONObject) constructor; an absent array adds nothing. Returns the list.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static List parseList(List list, JSONArray array, Class type) {
        if (array == null) {
            return list;
        }
        try {
            for (int i = 0; i < array.length(); i++) {
                list.add(type.getConstructor(JSONObject.class).newInstance(array.optJSONObject(i)));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(type + " needs a public (JSONObject) constructor", e);
        }
        return list;
    }
}
