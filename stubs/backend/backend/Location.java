package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** The hospital guide's answers, from data "guide". */
final class Location {

    /** How far from the asked point a place may be, in metres. */
    private static final double RADIUS = 3000;

    private Location() {
    }

    /** The places of the category "flag" within RADIUS of (latitude, longitude), nearest first. */
    static JSONArray nearby(JSONObject guide, JSONObject request) throws JSONException {
        final double latitude = request.getDouble("latitude");
        final double longitude = request.getDouble("longitude");
        JSONArray places = guide.getJSONArray("places");
        List<JSONObject> found = new ArrayList<>();
        for (int i = 0; i < places.length(); i++) {
            JSONObject place = places.getJSONObject(i);
            if (place.getInt("flag") == request.optInt("flag")
                    && metres(place, latitude, longitude) <= RADIUS) {
                found.add(place);
            }
        }
        found.sort(Comparator.comparingDouble(place -> metres(place, latitude, longitude)));
        return new JSONArray(found);
    }

    private static double metres(JSONObject place, double latitude, double longitude) {
        double north = (place.optDouble("latitude") - latitude) * 111320;
        double east = (place.optDouble("longitude") - longitude) * 111320 * Math.cos(Math.toRadians(latitude));
        return Math.hypot(north, east);
    }

    /** The floors of the building "id". */
    static JSONArray floors(JSONObject guide, int building) throws JSONException {
        JSONArray floors = guide.getJSONArray("floors");
        JSONArray found = new JSONArray();
        for (int i = 0; i < floors.length(); i++) {
            if (floors.getJSONObject(i).getInt("build_id") == building) {
                found.put(floors.getJSONObject(i));
            }
        }
        return found;
    }
}
