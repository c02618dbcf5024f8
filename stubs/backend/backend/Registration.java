/*
 * The registration and queue lookup part of the backend stand-in, over data
 * "registration" (departments, bookable days, doctors' sessions with their time slots and fees,
 * the bookings) and "queue" (patients' visits, the doctors of each clinic label, the waiting rows).
 * A booking takes a place of its slot and belongs to the signed-in user; cancelling gives it back.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class Registration {

    private Registration() {
    }

    /** G002015: the doctors' sessions of a department on a day, with their places. */
    static JSONArray sessions(JSONObject registration, JSONObject request) throws JSONException {
        JSONArray sessions = registration.getJSONArray("sessions");
        JSONArray list = new JSONArray();
        for (int i = 0; i < sessions.length(); i++) {
            JSONObject session = sessions.getJSONObject(i);
            if (session.getString("deptCode").equals(request.optString("deptCode"))
                    && session.getString("date").equals(request.optString("date"))) {
                int total = 0;
                int used = 0;
                JSONArray slots = session.getJSONArray("slots");
                for (int j = 0; j < slots.length(); j++) {
                    total += slots.getJSONObject(j).getInt("total");
                    used += slots.getJSONObject(j).getInt("used");
                }
                list.put(new JSONObject().put("doctCode", session.getString("doctCode"))
                        .put("doctName", session.getString("doctName")).put("doctPosition", session.getString("doctPosition"))
                        .put("deptCode", session.getString("deptCode")).put("deptName", session.getString("deptName"))
                        .put("timeDesc", session.getString("timeDesc"))
                        .put("totalCount", String.valueOf(total)).put("usedCount", String.valueOf(used)));
            }
        }
        return list;
    }

    /** The session the request names by date, deptCode, timeDesc and doctCode, or null. */
    static JSONObject session(JSONObject registration, JSONObject request) throws JSONException {
        JSONArray sessions = registration.getJSONArray("sessions");
        for (int i = 0; i < sessions.length(); i++) {
            JSONObject session = sessions.getJSONObject(i);
            if (session.getString("date").equals(request.optString("date"))
                    && session.getString("deptCode").equals(request.optString("deptCode"))
                    && session.getString("timeDesc").equals(request.optString("timeDesc"))
                    && session.getString("doctCode").equals(request.optString("doctCode"))) {
                return session;
            }
        }
        return null;
    }

    /** G002005: the time slots of a session with the places left. */
    static JSONArray slots(JSONObject session) throws JSONException {
        JSONArray slots = session.getJSONArray("slots");
        JSONArray list = new JSONArray();
        for (int i = 0; i < slots.length(); i++) {
            JSONObject slot = slots.getJSONObject(i);
            list.put(new JSONObject().put("clinic_time", slot.getString("clinic_time"))
                    .put("numCanBeRegisted", String.valueOf(slot.getInt("total") - slot.getInt("used"))));
        }
        return list;
    }

    /** The slot of the session at the request's clinicTime, or null. */
    static JSONObject slot(JSONObject session, JSONObject request) throws JSONException {
        JSONArray slots = session.getJSONArray("slots");
        for (int i = 0; i < slots.length(); i++) {
            if (slots.getJSONObject(i).getString("clinic_time").equals(request.optString("clinicTime"))) {
                return slots.getJSONObject(i);
            }
        }
        return null;
    }

    /** G002006: what booking the slot costs, and the order number it would get. */
    static JSONObject fee(JSONObject answer, JSONObject session, JSONObject slot) throws JSONException {
        for (String key : new String[] {"date", "week", "timeDesc", "registFee", "clinicFee", "otherFee", "clinicCharge",
                "deptCode", "deptName", "doctCode", "doctName"}) {
            answer.put(key, session.getString(key));
        }
        return answer.put("registDetailId", session.getString("doctCode") + "-" + slot.getString("clinic_time"))
                .put("clinicTime", slot.getString("clinic_time"))
                .put("registOrder", String.valueOf(slot.getInt("used") + 1));
    }

    /** G002007: books the slot for the signed-in user; the answer names the booking. */
    static JSONObject book(JSONObject registration, JSONObject session, JSONObject slot, JSONObject request,
            JSONObject user) throws JSONException {
        int id = registration.getInt("next_id");
        registration.put("next_id", id + 1);
        slot.put("used", slot.getInt("used") + 1);
        JSONObject booking = new JSONObject().put("id", id).put("user", user.getString("phone"))
                .put("apptedId", String.format("YY%06d", id)).put("registOrder", String.valueOf(slot.getInt("used")))
                .put("clinicTime", slot.getString("clinic_time")).put("fee", request.optString("clinicCharge"))
                .put("status", "已预约").put("is_able_delete", "Y");
        for (String key : new String[] {"date", "week", "timeDesc", "deptCode", "deptName", "doctCode", "doctName",
                "clinicType"}) {
            booking.put(key, session.getString(key));
        }
        for (String key : new String[] {"patientName", "idCard", "phone", "sex"}) {
            booking.put(key, request.optString(key));
        }
        registration.getJSONArray("bookings").put(booking);
        return booking;
    }

    /** G002009: the user's bookings, the newest first. */
    static JSONArray bookings(JSONObject registration, JSONObject user) throws JSONException {
        JSONArray bookings = registration.getJSONArray("bookings");
        JSONArray list = new JSONArray();
        for (int i = bookings.length() - 1; i >= 0; i--) {
            JSONObject booking = bookings.getJSONObject(i);
            if (booking.getString("user").equals(user.getString("phone"))) {
                list.put(new JSONObject().put("id", booking.getInt("id")).put("date", booking.getString("date"))
                        .put("week", booking.getString("week")).put("deptName", booking.getString("deptName"))
                        .put("doctName", booking.getString("doctName")).put("status", booking.getString("status")));
            }
        }
        return list;
    }

    /** The user's booking with the request's id, or null. */
    static JSONObject booking(JSONObject registration, JSONObject request, JSONObject user) throws JSONException {
        JSONArray bookings = registration.getJSONArray("bookings");
        for (int i = 0; i < bookings.length(); i++) {
            JSONObject booking = bookings.getJSONObject(i);
            if (booking.getInt("id") == request.optInt("id", -1) && booking.getString("user").equals(user.getString("phone"))) {
                return booking;
            }
        }
        return null;
    }

    /** G002010: the booking as the detail screen reads it. */
    static JSONObject detail(JSONObject answer, JSONObject booking) throws JSONException {
        for (String key : new String[] {"id", "deptName", "doctName", "patientName", "idCard", "phone", "sex", "apptedId",
                "registOrder", "fee", "status", "is_able_delete"}) {
            answer.put(key, booking.get(key));
        }
        String date = booking.getString("date");
        return answer.put("dept_name", booking.getString("deptName"))
                .put("date", date + " " + booking.getString("week") + " " + booking.getString("timeDesc") + " "
                        + booking.getString("clinicTime"))
                .put("appointDate", date).put("appointScheduleTime", booking.getString("clinicTime"))
                .put("reportStartTime", booking.getString("clinicTime").substring(0, 5))
                .put("clinicType", booking.optString("clinicType"))
                .put("guide", "请于就诊时段前到门诊" + booking.getString("deptName") + "报到");
    }

    /** G002008: cancels the booking and gives its place back to the slot. */
    static void cancel(JSONObject registration, JSONObject booking) throws JSONException {
        booking.put("status", "已取消").put("is_able_delete", "N");
        JSONObject session = session(registration, booking);
        JSONObject slot = slot(session, new JSONObject().put("clinicTime", booking.getString("clinicTime")));
        slot.put("used", slot.getInt("used") - 1);
    }

    /** The items of the array whose key holds the value. */
    static JSONArray where(JSONArray items, String key, String value) throws JSONException {
        JSONArray list = new JSONArray();
        for (int i = 0; i < items.length(); i++) {
            if (items.getJSONObject(i).getString(key).equals(value)) {
                list.put(items.getJSONObject(i));
            }
        }
        return list;
    }
}
