/*
 * The online consultation's part of the backend stand-in: reading a multipart upload,
 * and the doctors and questions as the app reads them (a doctor's rating is the average of the
 * scores his questions got; a question shows its doctor's name, never the asker).
 */
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Online {

    /** One part of a multipart body: its file name (null for a field) and its bytes. */
    record Part(String fileName, byte[] data) {
    }

    private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");

    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

    /** The parts of a multipart/form-data body by name, or null when the body is not multipart. */
    static Map<String, Part> multipart(String contentType, byte[] body) {
        if (contentType == null || !contentType.startsWith("multipart/form-data")) {
            return null;
        }
        byte[] delimiter = ("\r\n--" + contentType.substring(contentType.indexOf("boundary=") + 9).trim())
                .getBytes(StandardCharsets.ISO_8859_1);
        byte[] data = new byte[body.length + 2];
        data[0] = '\r';
        data[1] = '\n';
        System.arraycopy(body, 0, data, 2, body.length);
        Map<String, Part> parts = new LinkedHashMap<>();
        for (int at = indexOf(data, delimiter, 0); at >= 0 && data.length > at + delimiter.length + 1
                && data[at + delimiter.length] != '-'; ) {
            int head = at + delimiter.length + 2;
            int content = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), head);
            int end = content < 0 ? -1 : indexOf(data, delimiter, content + 4);
            if (end < 0) {
                break;
            }
            String headers = new String(data, head, content - head, StandardCharsets.UTF_8);
            Matcher name = NAME.matcher(headers);
            Matcher fileName = FILE_NAME.matcher(headers);
            if (name.find()) {
                parts.put(name.group(1), new Part(fileName.find() ? fileName.group(1) : null,
                        Arrays.copyOfRange(data, content + 4, end)));
            }
            at = end;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        for (int i = from; i <= data.length - part.length; i++) {
            int j = 0;
            while (j < part.length && data[i + j] == part[j]) {
                j++;
            }
            if (j == part.length) {
                return i;
            }
        }
        return -1;
    }

    static JSONObject doctor(JSONObject online, int doctorId) throws JSONException {
        JSONArray doctors = online.getJSONArray("doctors");
        for (int i = 0; i < doctors.length(); i++) {
            if (doctors.getJSONObject(i).getInt("doctor_id") == doctorId) {
                return doctors.getJSONObject(i);
            }
        }
        return null;
    }

    static JSONObject doctorView(JSONObject online, JSONObject doctor) throws JSONException {
        JSONArray questions = online.getJSONArray("questions");
        double sum = 0;
        int count = 0;
        for (int i = 0; i < questions.length(); i++) {
            JSONObject question = questions.getJSONObject(i);
            if (question.getInt("doctor_id") == doctor.getInt("doctor_id") && question.getDouble("score") > 0) {
                sum += question.getDouble("score");
                count++;
            }
        }
        return new JSONObject(doctor.toString()).put("rating", count == 0 ? 0 : Math.round(sum * 10 / count) / 10.0);
    }

    /** The question without its asker, with its doctor's name and its pictures' addresses on this server. */
    static JSONObject questionView(JSONObject online, String base, JSONObject question) throws JSONException {
        JSONObject view = new JSONObject(question.toString());
        view.remove("phone");
        JSONArray pictures = view.getJSONArray("list");
        for (int i = 0; i < pictures.length(); i++) {
            if (pictures.getJSONObject(i).getString("url").startsWith("/")) {
                pictures.getJSONObject(i).put("url", base + pictures.getJSONObject(i).getString("url"));
            }
        }
        return view.put("doctor_name", doctor(online, question.getInt("doctor_id")).getString("name"));
    }

    /** The questions the filter takes, newest first, as the app reads them. */
    static JSONArray questions(JSONObject online, String base, Predicate<JSONObject> filter) throws JSONException {
        JSONArray questions = online.getJSONArray("questions");
        JSONArray list = new JSONArray();
        for (int i = questions.length() - 1; i >= 0; i--) {
            if (filter.test(questions.getJSONObject(i))) {
                list.put(questionView(online, base, questions.getJSONObject(i)));
            }
        }
        return list;
    }
}
