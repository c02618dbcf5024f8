package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Fee search, from data "fees": patients found by name and ID number, each with outpatient
 * visits (items) and inpatient stays (fee groups of items). Costs, group fees and totals are summed
 * from the items' amount and price. Rows carry the fields the app's fee models read.
 */
final class Fee {

    /** The patient whose name and ID number the request gives, or null. */
    private static JSONObject patient(JSONObject fees, JSONObject request) throws JSONException {
        JSONArray patients = fees.getJSONArray("patients");
        for (int i = 0; i < patients.length(); i++) {
            JSONObject patient = patients.getJSONObject(i);
            if (patient.getString("name").equals(request.optString("name").trim())
                    && patient.getString("idNo").equalsIgnoreCase(request.optString("idNo").trim())) {
                return patient;
            }
        }
        return null;
    }

    /** The patient with the request's patientId, or null. */
    private static JSONObject patientById(JSONObject fees, JSONObject request) throws JSONException {
        JSONArray patients = fees.getJSONArray("patients");
        for (int i = 0; i < patients.length(); i++) {
            if (patients.getJSONObject(i).getString("patientId").equals(request.optString("patientId"))) {
                return patients.getJSONObject(i);
            }
        }
        return null;
    }

    /** C001003: the patient's outpatient visits, newest first as seeded; none for an unknown patient. */
    static JSONArray visits(JSONObject fees, JSONObject request) throws JSONException {
        JSONObject patient = patient(fees, request);
        JSONArray rows = new JSONArray();
        JSONArray visits = patient == null ? new JSONArray() : patient.getJSONArray("visits");
        for (int i = 0; i < visits.length(); i++) {
            rows.put(visit(patient, visits.getJSONObject(i), new JSONObject()));
        }
        return rows;
    }

    /** C001004: fills the answer with the visit of the request's patientId and visitNo; false if none. */
    static boolean visitDetail(JSONObject fees, JSONObject request, JSONObject answer) throws JSONException {
        JSONObject patient = patientById(fees, request);
        JSONArray visits = patient == null ? new JSONArray() : patient.getJSONArray("visits");
        for (int i = 0; i < visits.length(); i++) {
            if (visits.getJSONObject(i).getString("visitNo").equals(request.optString("visitNo"))) {
                visit(patient, visits.getJSONObject(i), answer);
                return true;
            }
        }
        return false;
    }

    /** C001001: the patient's inpatient stays; none for an unknown patient. */
    static JSONArray stays(JSONObject fees, JSONObject request) throws JSONException {
        JSONObject patient = patient(fees, request);
        JSONArray rows = new JSONArray();
        JSONArray stays = patient == null ? new JSONArray() : patient.getJSONArray("stays");
        for (int i = 0; i < stays.length(); i++) {
            rows.put(stay(patient, stays.getJSONObject(i), new JSONObject()));
        }
        return rows;
    }

    /** C001002: fills the answer with the stay of the request's patientId and visitId; false if none. */
    static boolean stayDetail(JSONObject fees, JSONObject request, JSONObject answer) throws JSONException {
        JSONObject patient = patientById(fees, request);
        JSONArray stays = patient == null ? new JSONArray() : patient.getJSONArray("stays");
        for (int i = 0; i < stays.length(); i++) {
            if (stays.getJSONObject(i).getString("visitId").equals(request.optString("visitId"))) {
                stay(patient, stays.getJSONObject(i), answer);
                return true;
            }
        }
        return false;
    }

    private static JSONObject visit(JSONObject patient, JSONObject visit, JSONObject row) throws JSONException {
        JSONArray items = new JSONArray();
        BigDecimal total = BigDecimal.ZERO;
        JSONArray seeded = visit.getJSONArray("items");
        for (int i = 0; i < seeded.length(); i++) {
            JSONObject item = new JSONObject(seeded.getJSONObject(i).toString());
            BigDecimal costs = costs(item);
            total = total.add(costs);
            items.put(item.put("idNo", patient.getString("idNo")).put("patientId", patient.getString("patientId"))
                    .put("visitDate", visit.getString("registeringDate").substring(0, 10))
                    .put("costs", costs.toPlainString()));
        }
        return row.put("idNo", patient.getString("idNo")).put("patientId", patient.getString("patientId"))
                .put("visitNo", visit.getString("visitNo")).put("name", patient.getString("name"))
                .put("sex", patient.getString("sex")).put("age", patient.getString("age"))
                .put("registeringDate", visit.getString("registeringDate"))
                .put("chargeType", visit.getString("chargeType")).put("visitDept", visit.getString("visitDept"))
                .put("totalFee", total.toPlainString()).put("list", items);
    }

    private static JSONObject stay(JSONObject patient, JSONObject stay, JSONObject row) throws JSONException {
        JSONArray groups = new JSONArray();
        BigDecimal total = BigDecimal.ZERO;
        JSONArray seeded = stay.getJSONArray("groups");
        for (int i = 0; i < seeded.length(); i++) {
            JSONObject group = seeded.getJSONObject(i);
            JSONArray items = new JSONArray();
            BigDecimal fee = BigDecimal.ZERO;
            for (int j = 0; j < group.getJSONArray("items").length(); j++) {
                JSONObject item = new JSONObject(group.getJSONArray("items").getJSONObject(j).toString());
                BigDecimal costs = costs(item);
                fee = fee.add(costs);
                items.put(item.put("patientId", patient.getString("patientId")).put("visitId", stay.getString("visitId"))
                        .put("classOnInpRcpt", group.getString("listName")).put("costs", costs.toPlainString()));
            }
            total = total.add(fee);
            groups.put(new JSONObject().put("listName", group.getString("listName"))
                    .put("fee", fee.toPlainString()).put("list", items));
        }
        return row.put("idNo", patient.getString("idNo")).put("name", patient.getString("name"))
                .put("sex", patient.getString("sex")).put("patientId", patient.getString("patientId"))
                .put("visitId", stay.getString("visitId"))
                .put("admissionDateTime", stay.getString("admissionDateTime"))
                .put("deptAdmissionTo", stay.getString("deptAdmissionTo"))
                .put("dischargeDateTime", stay.getString("dischargeDateTime"))
                .put("deptDischargeFrom", stay.getString("deptDischargeFrom"))
                .put("totalFee", total.toPlainString()).put("list", groups);
    }

    private static BigDecimal costs(JSONObject item) throws JSONException {
        return new BigDecimal(item.getString("amount")).multiply(new BigDecimal(item.getString("price")))
                .setScale(2, RoundingMode.HALF_UP);
    }
}
