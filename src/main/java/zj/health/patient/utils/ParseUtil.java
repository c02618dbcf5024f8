/*
 * Builds model lists from JSON arrays by calling each model class's JSONObject constructor through
 * reflection.
 */
package zj.health.patient.utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the lists of an answer into models.
 */
public final class ParseUtil {

    /**
     * Adds one model per object of the array to the list (a new ArrayList when the list is null),
     * each built by the model's (JSONObject) constructor; an absent array adds nothing. Returns the
     * list.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T extends List> T parseList(T list, JSONArray array, Class type) {
        if (list == null) {
            list = (T) new ArrayList();
        }
        if (array == null) {
            return list;
        }
        try {
            for (int i = 0; i < array.length(); i++) {
                // optJSONObject gives null for an element that is not an object, such as a number,
                // and the constructor then receives null. The constructor is looked up again for
                // every element.
                list.add(type.getConstructor(JSONObject.class).newInstance(array.optJSONObject(i)));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(type + " needs a public (JSONObject) constructor", e);
        }
        return list;
    }
}
