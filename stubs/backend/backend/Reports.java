package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Reports: data "reports"."patients", each with its name, barcode and lists of reports. */
final class Reports {

    private Reports() {
    }

    /** The list of the given kind of the patient the request's name and barcode find; empty when none. */
    static JSONArray of(JSONObject data, JSONObject request, String kind) throws JSONException {
        JSONArray patients = data.getJSONObject("reports").getJSONArray("patients");
        for (int i = 0; i < patients.length(); i++) {
            JSONObject patient = patients.getJSONObject(i);
            if (patient.getString("name").equals(request.optString("name").trim())
                    && patient.getString("barcode").equals(request.optString("barcode").trim())) {
                return new JSONArray(patient.getJSONArray(kind).toString());
            }
        }
        return new JSONArray();
    }
}
