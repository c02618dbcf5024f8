/*
 * Stand-in for the hospital's backend server, which cannot be had here. A small HTTP server on
 * 127.0.0.1 at the port that res/raw/http_config names; its data lives in memory, seeded from
 * stubs/backend/data.json, and every answer is computed from the request.
 *   POST /api      the app's envelope: form field requestData = JSON with TX (api code), S (session),
 *                  page_no / page_size; answers HTTP 200, header T, body {"R","I","M","page_count",...}
 *   GET  /update   the update server: the newest release {R, edition, link, content, is_update}
 *   GET  /files/*  files the app loads by URL (stubs/backend/files)
 *   GET  /uploads/* files the app uploaded (multipart/form-data: part requestData, then attachment_1..n)
 * It stands in for the SMS gateway too: data "sms" keeps the last text sent to each phone.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.pelvofen.utils.AesUtils;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Executors;

public final class Backend {

    private static final File HOME = new File("stubs/backend");

    private static Backend running;

    /** The server's data, seeded anew at each start. */
    public JSONObject data;

    private final HttpServer server;

    private final Map<String, String> sessions = new HashMap<>();

    private final Map<String, String> codes = new HashMap<>();

    /** The files the app uploaded, by name under /uploads/. */
    private final Map<String, byte[]> uploads = new HashMap<>();

    /** The file parts of the request being answered (null for a form). */
    private Map<String, Online.Part> attachments;

    private final Random random = new Random();

    private final String base;

    private Backend() throws IOException {
        Properties config = new Properties();
        try (InputStream in = new FileInputStream("src/main/res/raw/http_config")) {
            config.load(in);
        }
        URI api = URI.create(config.getProperty("url"));
        base = "http://" + api.getHost() + ":" + api.getPort();
        server = HttpServer.create(new InetSocketAddress(api.getHost(), api.getPort()), 0);
        server.createContext(api.getPath(), this::api);
        server.createContext("/update", this::update);
        server.createContext("/files/", this::file);
        server.createContext("/uploads/", this::uploaded);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    /** Starts the server (once) with fresh seed data. */
    public static synchronized Backend start() throws IOException, JSONException {
        if (running == null) {
            running = new Backend();
        }
        running.sessions.clear();
        running.codes.clear();
        running.uploads.clear();
        running.data = new JSONObject(new String(Files.readAllBytes(new File(HOME, "data.json").toPath()),
                StandardCharsets.UTF_8));
        return running;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            running = null;
        }
    }

    private void api(HttpExchange exchange) throws IOException {
        long started = System.currentTimeMillis();
        JSONObject answer;
        try {
            byte[] body = exchange.getRequestBody().readAllBytes();
            Map<String, Online.Part> parts = Online.multipart(exchange.getRequestHeaders().getFirst("Content-Type"), body);
            String form = parts == null ? new String(body, StandardCharsets.UTF_8) : "";
            JSONObject request = parts != null && parts.containsKey("requestData")
                    ? new JSONObject(new String(parts.get("requestData").data(), StandardCharsets.UTF_8)) : null;
            for (String field : form.split("&")) {
                if (field.startsWith("requestData=")) {
                    request = new JSONObject(URLDecoder.decode(field.substring(12), "UTF-8"));
                }
            }
            if (request == null) {
                answer = error(400, "缺少请求数据");
            } else {
                synchronized (this) {
                    attachments = parts;
                    answer = answer(request);
                }
            }
        } catch (JSONException e) {
            answer = error(400, "请求数据格式错误");
        }
        exchange.getResponseHeaders().add("T", String.valueOf(System.currentTimeMillis() - started));
        send(exchange, 200, "application/json;charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** One answer per api code (TX). */
    private JSONObject answer(JSONObject request) throws JSONException {
        String tx = request.optString("TX");
        switch (tx) {
            case "LB001": // home banners
                return page(request, withUrls(data.getJSONArray("banners"), "imgurl", "article_url"));
            case "Z011001": // feedback
                if (request.optString("content").isEmpty() || request.optString("contact_way").isEmpty()) {
                    return error(400, "请填写反馈内容和联系方式");
                }
                data.getJSONArray("feedbacks").put(new JSONObject().put("content", request.getString("content"))
                        .put("contact_way", request.getString("contact_way")));
                return ok().put("M", "反馈已收到");
            case "U001001": // a verification code by SMS: type "0" to register, "1" to reset the password
                return sendCode(request.getString("phone"), "1".equals(request.optString("type")));
            case "U001002": // register
                if (findUser(request.getString("phone")) != null) {
                    return error(409, "该手机号码已注册");
                }
                if (!codeMatches(request)) {
                    return error(400, "验证码错误");
                }
                data.getJSONArray("users").put(new JSONObject().put("phone", request.getString("phone"))
                        .put("password", request.getString("password"))
                        .put("user_id", String.valueOf(1000 + data.getJSONArray("users").length() + 1))
                        .put("name", "").put("id_card", "").put("treate_card", "").put("address", "").put("sex", "1")
                        .put("cards", new JSONArray()));
                return ok();
            case "U001003": { // login
                JSONObject user = findUser(request.optString("login_name"));
                if (user == null || !user.getString("password").equals(request.optString("password"))) {
                    return error(401, "用户名或密码错误");
                }
                String session = UUID.randomUUID().toString();
                sessions.put(session, user.getString("phone"));
                return ok().put("S", session).put("user", profile(user));
            }
            case "U001004": { // a new password by SMS
                JSONObject user = findUser(request.optString("phone"));
                if (user == null) {
                    return error(404, "该手机号码未注册");
                }
                String password = String.format("%06d", random.nextInt(1000000));
                user.put("password", AesUtils.encrypt(password));
                data.getJSONObject("sms").put(user.getString("phone"), "您的新密码是" + password);
                return ok().put("M", "新密码已通过短信发送至您的手机");
            }
            case "U001015": { // reset the password with a verification code
                JSONObject user = findUser(request.getString("phone"));
                if (user == null || !codeMatches(request)) {
                    return error(400, "验证码错误");
                }
                user.put("password", request.getString("password"));
                return ok();
            }
            // registration and queue lookup (issues 6, 7)

            // fee search (issue 8)

            // health news, doctors, medicine search (issues 9, 10)

            // health encyclopedia (issues 11, 12)

            // symptom check (issue 13)

            // hospital guide (issue 14)

            // reports (issue 16)

            // online consultation (issue 17)
            // (the app names HT002006 and HT002011 only; the other HT002 codes are picked here)
            case "HT002001": // departments
                return page(request, data.getJSONObject("online").getJSONArray("faculties"));
            case "HT002002": { // a department's online doctors
                JSONObject online = data.getJSONObject("online");
                JSONArray doctors = online.getJSONArray("doctors");
                JSONArray list = new JSONArray();
                for (int i = 0; i < doctors.length(); i++) {
                    if (doctors.getJSONObject(i).getLong("faculty_id") == request.optLong("faculty_id")) {
                        list.put(Online.doctorView(online, doctors.getJSONObject(i)));
                    }
                }
                return page(request, list);
            }
            case "HT002003": { // a doctor's details
                JSONObject doctor = Online.doctor(data.getJSONObject("online"), request.optInt("doctor_id"));
                if (doctor == null) {
                    return error(404, "没有找到该医生");
                }
                return ok().put("doctor", Online.doctorView(data.getJSONObject("online"), doctor));
            }
            case "HT002004": { // the questions a doctor answered
                int doctorId = request.optInt("doctor_id");
                return page(request, Online.questions(data.getJSONObject("online"), base,
                        q -> q.optInt("doctor_id") == doctorId && q.optJSONArray("answers").length() > 0));
            }

            default:
                JSONObject user = sessions.containsKey(request.optString("S")) ? findUser(sessions.get(request.getString("S"))) : null;
                if (user == null) {
                    return error(403, "请先登录");
                }
                return signedIn(tx, request, user);
        }
    }

    /** The calls that need a session. */
    private JSONObject signedIn(String tx, JSONObject request, JSONObject user) throws JSONException {
        switch (tx) {
            case "U001005": // change the password
                if (!user.getString("password").equals(request.optString("old_psw"))) {
                    return error(400, "原密码错误");
                }
                user.put("password", request.getString("new_psw"));
                return ok();
            case "U001006": // save the profile
                for (String key : new String[] {"name", "treate_card", "id_card", "sex", "address"}) {
                    user.put(key, request.optString(key));
                }
                return ok();
            case "U001007": // the profile
                return ok().put("user", profile(user));
            case "U001009": // the treatment cards
                return ok().put("list", user.getJSONArray("cards"));
            case "U001010": { // bind a treatment card
                JSONArray cards = user.getJSONArray("cards");
                for (int i = 0; i < cards.length(); i++) {
                    if (cards.getJSONObject(i).getString("card_no").equals(request.optString("card_no"))) {
                        return error(409, "该诊疗卡已绑定");
                    }
                }
                String idCard = request.getString("id_card");
                cards.put(new JSONObject().put("card_no", request.getString("card_no")).put("card_type", "1")
                        .put("name", request.getString("name")).put("id_card", idCard)
                        .put("phone", request.getString("phone"))
                        .put("sex", (idCard.charAt(16) - '0') % 2 == 1 ? "男" : "女")
                        .put("patient_id", "P" + request.getString("card_no")));
                return ok();
            }
            case "U001011": { // unbind a treatment card
                JSONArray cards = user.getJSONArray("cards");
                for (int i = 0; i < cards.length(); i++) {
                    JSONObject card = cards.getJSONObject(i);
                    if (card.getString("card_no").equals(request.optString("card_no"))
                            && card.getString("card_type").equals(request.optString("card_type"))) {
                        cards.remove(i);
                        return ok();
                    }
                }
                return error(404, "没有找到该诊疗卡");
            }
            // registration and queue lookup (issues 6, 7)

            // fee search (issue 8)

            // health news, doctors, medicine search (issues 9, 10)

            // health encyclopedia (issues 11, 12)

            // symptom check (issue 13)

            // hospital guide (issue 14)

            // reports (issue 16)

            // online consultation (issue 17)
            // (the app names HT002006 and HT002011 only; the other HT002 codes are picked here)
            case "HT002005": { // the user's questions: type 0 waiting for an answer, 1 answered
                boolean answered = request.optInt("type") == 1;
                String phone = user.getString("phone");
                return page(request, Online.questions(data.getJSONObject("online"), base, q -> phone.equals(q.optString("phone"))
                        && (q.optJSONArray("answers").length() > 0) == answered));
            }
            case "HT002006": { // ask a doctor
                JSONObject online = data.getJSONObject("online");
                JSONObject doctor = Online.doctor(online, request.optInt("doctor_id"));
                if (doctor == null || !doctor.getBoolean("online")) {
                    return error(603, "该医生已离线");
                }
                if (request.optString("question").trim().isEmpty()) {
                    return error(400, "请输入问题");
                }
                JSONArray questions = online.getJSONArray("questions");
                for (int i = 0; i < questions.length(); i++) {
                    JSONObject q = questions.getJSONObject(i);
                    if (q.getString("phone").equals(user.getString("phone")) && q.getInt("doctor_id") == doctor.getInt("doctor_id")
                            && q.getJSONArray("answers").length() == 0) {
                        return error(603, "您还有问题进行中");
                    }
                }
                JSONArray pictures = request.optJSONArray("list") == null ? new JSONArray() : request.getJSONArray("list");
                for (int i = 0; i < pictures.length(); i++) {
                    String url = pictures.getJSONObject(i).optString("url");
                    if (!url.startsWith(base + "/uploads/") || !uploads.containsKey(url.substring(base.length() + 9))) {
                        return error(400, "图片未上传");
                    }
                }
                questions.put(new JSONObject().put("id", questions.length() + 1).put("phone", user.getString("phone"))
                        .put("doctor_id", doctor.getInt("doctor_id")).put("question", request.getString("question"))
                        .put("create_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()))
                        .put("list", pictures).put("answers", new JSONArray()).put("score", 0).put("comment", ""));
                return ok().put("ret_info", "提问成功");
            }
            case "HT002007": { // one of the user's questions
                JSONObject online = data.getJSONObject("online");
                JSONArray list = Online.questions(online, base, q -> q.optInt("id") == request.optInt("question_id")
                        && q.optString("phone").equals(user.optString("phone")));
                return list.length() == 0 ? error(404, "没有找到该问题") : ok().put("question", list.getJSONObject(0));
            }
            case "HT002008": { // score and comment a question (type "1": the target is a question)
                JSONArray questions = data.getJSONObject("online").getJSONArray("questions");
                JSONObject question = null;
                for (int i = 0; i < questions.length(); i++) {
                    JSONObject q = questions.getJSONObject(i);
                    if (q.getInt("id") == request.optInt("target_id") && q.getString("phone").equals(user.getString("phone"))) {
                        question = q;
                    }
                }
                if (!"1".equals(request.optString("type")) || question == null) {
                    return error(404, "没有找到评价的问题");
                }
                if (question.getDouble("score") > 0) {
                    return error(409, "您已评价过该问题");
                }
                double score = request.optDouble("score", 0);
                if (score < 1 || score > 5 || request.optString("content").trim().isEmpty()) {
                    return error(400, "请评分并填写评价");
                }
                question.put("score", score).put("comment", request.getString("content"));
                return ok();
            }
            case "HT002011": { // upload pictures: the answer is where the first one is kept
                if (attachments == null || !attachments.containsKey("attachment_1")
                        || request.optInt("file_count") != attachments.size() - 1) {
                    return error(400, "上传文件不完整");
                }
                String url = null;
                for (int i = 1; i <= request.getInt("file_count"); i++) {
                    Online.Part file = attachments.get("attachment_" + i);
                    String name = UUID.randomUUID() + "-" + file.fileName();
                    uploads.put(name, file.data());
                    url = url == null ? base + "/uploads/" + name : url;
                }
                return ok().put("url", url);
            }

            default:
                return error(404, "未知的接口：" + tx);
        }
    }

    private JSONObject findUser(String phone) throws JSONException {
        JSONArray users = data.getJSONArray("users");
        for (int i = 0; i < users.length(); i++) {
            if (users.getJSONObject(i).getString("phone").equals(phone)) {
                return users.getJSONObject(i);
            }
        }
        return null;
    }

    private static JSONObject profile(JSONObject user) throws JSONException {
        return new JSONObject().put("user_id", user.getString("user_id")).put("user_name", user.getString("phone"))
                .put("name", user.getString("name")).put("id_card", user.getString("id_card"))
                .put("treate_card", user.getString("treate_card")).put("address", user.getString("address"))
                .put("sex", user.getString("sex"));
    }

    /** Texts a code to the phone: the outbox (data "sms") keeps the last text per phone. */
    private JSONObject sendCode(String phone, boolean registered) throws JSONException {
        if ((findUser(phone) != null) != registered) {
            return error(400, registered ? "该手机号码未注册" : "该手机号码已注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        data.getJSONObject("sms").put(phone, "您的验证码是" + code);
        return ok().put("M", "验证码已发送至" + phone);
    }

    private boolean codeMatches(JSONObject request) {
        String code = codes.get(request.optString("phone"));
        return code != null && code.equals(request.optString("valid"));
    }

    /** One page of a list: page_no (1-based) and page_size from the request, page_count in the answer. */
    private JSONObject page(JSONObject request, JSONArray all) throws JSONException {
        int size = request.optInt("page_size", all.length() == 0 ? 1 : all.length());
        int number = request.optInt("page_no", 1);
        JSONArray list = new JSONArray();
        for (int i = (number - 1) * size; i < Math.min(all.length(), number * size); i++) {
            list.put(all.get(i));
        }
        return ok().put("list", list).put("page_count", (all.length() + size - 1) / size);
    }

    /** Copies of the items whose relative addresses under the given keys point at this server. */
    private JSONArray withUrls(JSONArray items, String... keys) throws JSONException {
        JSONArray copies = new JSONArray();
        for (int i = 0; i < items.length(); i++) {
            JSONObject copy = new JSONObject(items.getJSONObject(i).toString());
            for (String key : keys) {
                if (copy.optString(key).startsWith("/")) {
                    copy.put(key, base + copy.getString(key));
                }
            }
            copies.put(copy);
        }
        return copies;
    }

    private static JSONObject ok() throws JSONException {
        return new JSONObject().put("R", 200).put("I", "").put("M", "").put("page_count", 1);
    }

    private static JSONObject error(int code, String info) {
        try {
            return new JSONObject().put("R", code).put("I", info).put("M", "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private void update(HttpExchange exchange) throws IOException {
        JSONObject answer;
        try {
            synchronized (this) {
                JSONObject release = withUrls(new JSONArray().put(data.getJSONObject("update")), "link")
                        .getJSONObject(0);
                answer = release.put("R", 200);
            }
        } catch (JSONException e) {
            answer = error(500, e.getMessage());
        }
        send(exchange, 200, "application/json;charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void file(HttpExchange exchange) throws IOException {
        File file = new File(HOME, exchange.getRequestURI().getPath().substring(1));
        if (!file.isFile() || !file.getCanonicalPath().startsWith(new File(HOME, "files").getCanonicalPath())) {
            send(exchange, 404, "text/plain", new byte[0]);
        } else {
            send(exchange, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
        }
    }

    private void uploaded(HttpExchange exchange) throws IOException {
        byte[] file;
        synchronized (this) {
            file = uploads.get(exchange.getRequestURI().getPath().substring("/uploads/".length()));
        }
        send(exchange, file == null ? 404 : 200, "application/octet-stream", file == null ? new byte[0] : file);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
