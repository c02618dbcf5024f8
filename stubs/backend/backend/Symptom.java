package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The symptom check's answers, from the data's "symptoms": body parts, symptoms per part
 * with the sex ("M", "F" or "" for both) and age range they occur in, questions per symptom, and
 * diseases with the symptoms and answers that point to them.
 */
final class Symptom {

    /** Z010002: the symptoms of part class_id for the request's sex and age. */
    static JSONArray symptoms(JSONObject data, JSONObject request) throws JSONException {
        JSONArray all = data.getJSONArray("symptoms");
        JSONArray found = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject symptom = all.getJSONObject(i);
            int age = request.optInt("age");
            if (symptom.getLong("part_id") == request.optLong("class_id") && fits(symptom, request)
                    && age >= symptom.getInt("min_age") && age <= symptom.getInt("max_age")) {
                found.put(new JSONObject().put("id", symptom.get("id")).put("name", symptom.get("name")));
            }
        }
        return found;
    }

    /** Z010008: the questions about the symptoms of symptom_id_list. */
    static JSONArray questions(JSONObject data, JSONObject request) throws JSONException {
        Set<Long> symptoms = ids(request.optJSONArray("symptom_id_list"));
        JSONArray all = data.getJSONArray("questions");
        JSONArray found = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            if (symptoms.contains(all.getJSONObject(i).getLong("symptom_id"))) {
                found.put(all.getJSONObject(i));
            }
        }
        return found;
    }

    /**
     * Z010006: the diseases of the request's sex that share a symptom with symptom_id_list, best
     * first. A shared symptom counts 2, a shared answer (question_option_id_list) 1; rate is the
     * percent of what the disease could score.
     */
    static JSONArray diseases(JSONObject data, JSONObject request) throws JSONException {
        Set<Long> symptoms = ids(request.optJSONArray("symptom_id_list"));
        Set<Long> options = ids(request.optJSONArray("question_option_id_list"));
        JSONArray all = data.getJSONArray("diseases");
        List<JSONObject> found = new ArrayList<>();
        for (int i = 0; i < all.length(); i++) {
            JSONObject disease = all.getJSONObject(i);
            int matched = shared(disease.getJSONArray("symptoms"), symptoms);
            if (matched > 0 && fits(disease, request)) {
                int score = 2 * matched + shared(disease.getJSONArray("options"), options);
                int most = 2 * disease.getJSONArray("symptoms").length() + disease.getJSONArray("options").length();
                found.add(new JSONObject().put("id", disease.get("id")).put("name", disease.get("name"))
                        .put("rate", 100 * score / most));
            }
        }
        found.sort((a, b) -> b.optInt("rate") - a.optInt("rate"));
        return new JSONArray(found);
    }

    private static boolean fits(JSONObject item, JSONObject request) {
        return item.optString("sex").isEmpty() || item.optString("sex").equals(request.optString("sex"));
    }

    private static int shared(JSONArray ids, Set<Long> chosen) throws JSONException {
        int count = 0;
        for (int i = 0; i < ids.length(); i++) {
            if (chosen.contains(ids.getLong(i))) {
                count++;
            }
        }
        return count;
    }

    private static Set<Long> ids(JSONArray array) throws JSONException {
        Set<Long> ids = new HashSet<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            ids.add(array.getLong(i));
        }
        return ids;
    }
}
