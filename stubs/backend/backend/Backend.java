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
            // registration and queue lookup
            case "G002001": // the departments one can book in
                return page(request, data.getJSONObject("registration").getJSONArray("departs"));
            case "G002013": // the bookable days
                return page(request, data.getJSONObject("registration").getJSONArray("days"));
            case "G002015": // the doctors' sessions of a department on a day
                return page(request, Registration.sessions(data.getJSONObject("registration"), request));
            case "G002005": { // the time slots of a session
                JSONObject session = Registration.session(data.getJSONObject("registration"), request);
                return session == null ? error(404, "没有找到该医生的排班") : page(request, Registration.slots(session));
            }
            case "G002006": { // the fees of a slot
                JSONObject session = Registration.session(data.getJSONObject("registration"), request);
                JSONObject slot = session == null ? null : Registration.slot(session, request);
                return slot == null ? error(404, "没有找到该时段") : Registration.fee(ok(), session, slot);
            }
            case "Y001011": // a patient's visits
                return ok().put("list", Registration.where(data.getJSONObject("queue").getJSONArray("visits"),
                        "patientId", request.optString("patientId")));
            case "Y001008": { // the doctors of a visit's clinic label
                JSONObject queue = data.getJSONObject("queue");
                String label = request.optString("gh_haoming");
                JSONArray clinic = Registration.where(queue.getJSONArray("clinics"), "clinicLabel", label);
                return ok().put("list", Registration.where(queue.getJSONArray("doctors"), "clinicLabel", label))
                        .put("address", clinic.length() == 0 ? "" : clinic.getJSONObject(0).getString("address"));
            }
            case "Y001010": // the waiting queue of a doctor
                return ok().put("list", Registration.where(data.getJSONObject("queue").getJSONArray("rows"),
                        "doctorCode", request.optString("doctorCode")));
            case "Y001009": // the waiting queue of a clinic label
                return ok().put("list", Registration.where(data.getJSONObject("queue").getJSONArray("rows"),
                        "clinicLabel", request.optString("gh_haoming")));

            // fee search

            // health news, doctors, medicine search
            case "Z002001": // a weekly category's articles (class_id below 10), paged
                return page(request, withUrls(News.select(data.getJSONObject("news").getJSONArray("articles"),
                        "class_id", request.optLong("class_id"), "id", "title", "date", "url"), "url"));
            case "Z002004": // a category's articles, one array a day, paged by days
                return page(request, News.byDay(News.select(data.getJSONObject("news").getJSONArray("articles"),
                        "class_id", request.optLong("class_id"), "id", "title", "date")));
            case "Z002006": { // an article's picture and body
                JSONObject article = News.find(data.getJSONObject("news").getJSONArray("articles"), request.optLong("id"));
                if (article == null) {
                    return error(404, "该资讯不存在");
                }
                return ok().put("article", withUrls(new JSONArray().put(
                        new JSONObject(article, new String[] {"image_url", "content"})), "image_url").getJSONObject(0));
            }
            case "Z003005": // the departments (the app names no code for this list: Z003005 sits beside Z003006)
                return ok().put("list", data.getJSONObject("doctors").getJSONArray("departments"));
            case "Z003006": // a department's doctors, paged
                return page(request, News.select(data.getJSONObject("doctors").getJSONArray("doctors"),
                        "faculty_id", request.optLong("faculty_id"), "id", "name", "title", "skill", "intro"));
            case "Y001006": // medicine prices by name
                if (request.optString("itemName").trim().isEmpty()) {
                    return error(400, "请输入要查询的药品名称");
                }
                return ok().put("list", News.named(data.getJSONObject("doctors").getJSONArray("medicines"),
                        request.getString("itemName").trim()));

            // health encyclopedia. The app names the detail calls (Z001006, Z001009,
            // Z006005, Z008003) and the first-aid search (Z005003); the list calls are picked beside them.
            case "Z001001": // disease classes (picked): type 1 body parts, 2 departments; under parent_id
                return page(request, Healthpedia.rows(Healthpedia.list(data, "disease_classes"),
                        c -> c.optInt("type") == request.optInt("type") && c.optLong("parent_id") == request.optLong("parent_id")));
            case "Z001002": // the diseases of a class (picked)
                return page(request, Healthpedia.rows(Healthpedia.list(data, "diseases"),
                        d -> Healthpedia.holds(d, "class_ids", request.optLong("class_id"))));
            case "Z001003": // the diseases of a letter (picked)
                return page(request, Healthpedia.rows(Healthpedia.list(data, "diseases"),
                        d -> d.optString("letter").equals(request.optString("letter"))));
            case "Z001006": { // a disease
                JSONObject disease = Healthpedia.find(Healthpedia.list(data, "diseases"), request);
                return disease == null ? error(404, "没有找到该疾病") : ok().put("disease", disease);
            }
            case "Z001008": // the vaccines (picked)
                return page(request, Healthpedia.rows(Healthpedia.list(data, "vaccines"), v -> true));
            case "Z001009": { // a vaccine
                JSONObject vaccine = Healthpedia.find(Healthpedia.list(data, "vaccines"), request);
                return vaccine == null ? error(404, "没有找到该疫苗") : ok().put("bacterin", vaccine);
            }
            case "Z005001": // the first-aid topics (picked)
                return page(request, Healthpedia.rows(Healthpedia.list(data, "first_aid"), t -> true, "content"));
            case "Z005003": // the first-aid topics whose name or text holds the keyword
                return page(request, Healthpedia.rows(Healthpedia.list(data, "first_aid"),
                        t -> (t.optString("name") + t.optString("content")).contains(request.optString("keyword")), "content"));
            case "Z006003": // the lab-test categories (picked)
                return page(request, Healthpedia.rows(Healthpedia.list(data, "assay_classes"), c -> true));
            case "Z006004": // the lab tests of a category (picked)
                return page(request, Healthpedia.rows(Healthpedia.list(data, "assays"),
                        a -> a.optLong("class_id") == request.optLong("class_id")));
            case "Z006005": { // a lab test
                JSONObject assay = Healthpedia.find(Healthpedia.list(data, "assays"), request);
                return assay == null ? error(404, "没有找到该化验项目") : ok().put("fullcheck", assay);
            }
            case "Z007001": // the health tools, pages of this server (picked)
                return page(request, withUrls(Healthpedia.rows(Healthpedia.list(data, "tools"), t -> true, "url"), "url"));
            case "Z008001": // medicine classes (picked): of a classification (relation_id), under class_id
                return page(request, Healthpedia.rows(Healthpedia.list(data, "medicine_classes"),
                        c -> c.optLong("relation_id") == request.optLong("relation_id")
                                && c.optLong("parent_id") == request.optLong("class_id")));
            case "Z008002": // the medicines of a class (picked)
                return page(request, Healthpedia.rows(Healthpedia.list(data, "medicines"),
                        m -> Healthpedia.holds(m, "class_ids", request.optLong("class_id"))));
            case "Z008003": { // a medicine
                JSONObject drug = Healthpedia.find(Healthpedia.list(data, "medicines"), request);
                return drug == null ? error(404, "没有找到该药品") : ok().put("drug", drug);
            }

            // symptom check
            case "Z010001": // the body parts
                return page(request, data.getJSONObject("symptoms").getJSONArray("parts"));
            case "Z010002": // the symptoms of a body part for the sex and age; the part's key class_id is picked
                            // here (the app's task leaves it to its caller)
                return page(request, Symptom.symptoms(data.getJSONObject("symptoms"), request));
            case "Z010008": // the questions about the chosen symptoms
            case "Z010006": // the possible diseases of the chosen symptoms and answers
                if (request.optJSONArray("symptom_id_list") == null || request.getJSONArray("symptom_id_list").length() == 0) {
                    return error(400, "请先选择症状");
                }
                return page(request, tx.equals("Z010008") ? Symptom.questions(data.getJSONObject("symptoms"), request)
                        : Symptom.diseases(data.getJSONObject("symptoms"), request));

            // hospital guide
            case "Z003001": // places of a category (flag 1-4) near a point; the app names no code, picked here
                return page(request, Location.nearby(data.getJSONObject("guide"), request));
            case "Z003002": { // the floors of a building; the app names no code, picked here
                JSONArray floors = Location.floors(data.getJSONObject("guide"), request.optInt("id"));
                if (floors.length() == 0) {
                    return error(404, "没有该楼宇的楼层信息");
                }
                return ok().put("list", floors);
            }
            case "Z003003": { // the hospital's details; the app names no code, picked here
                JSONObject hospital = data.getJSONObject("guide").getJSONObject("hospital");
                JSONObject answer = ok();
                for (String key : new String[] {"name", "place", "traffic", "web", "phone", "depart", "description"}) {
                    answer.put(key, hospital.getString(key));
                }
                return answer;
            }

            // reports
            case "C001005": { // reports found by name and barcode, each with its pictures
                JSONArray reports = Reports.of(data, request, "reports");
                for (int i = 0; i < reports.length(); i++) {
                    JSONObject report = new JSONObject(reports.getJSONObject(i).toString());
                    reports.put(i, report.put("attachment_list", withUrls(report.getJSONArray("attachment_list"), "url")));
                }
                return page(request, reports);
            }
            case "C001002": { // lab reports by name + barcode; the fee screens' C001002 sends patientId + visitId
                if (!request.has("barcode")) {
                    return withSession(tx, request);
                }
                JSONObject answer = page(request, Reports.of(data, request, "assays"));
                return answer.put("assay_list", answer.remove("list"));
            }
            case "C001001": // examination reports by name + barcode; the fee screens' C001001 sends name + idNo
                if (!request.has("barcode")) {
                    return withSession(tx, request);
                }
                return page(request, Reports.of(data, request, "examinations"));

            // online consultation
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
                return withSession(tx, request);
        }
    }

    private JSONObject withSession(String tx, JSONObject request) throws JSONException {
        JSONObject user = sessions.containsKey(request.optString("S")) ? findUser(sessions.get(request.getString("S"))) : null;
        if (user == null) {
            return error(403, "请先登录");
        }
        return signedIn(tx, request, user);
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
                        .put("sex", (idCard.charAt(idCard.length() == 15 ? 14 : 16) - '0') % 2 == 1 ? "男" : "女")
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
            // registration and queue lookup
            case "G002007": { // book a slot
                JSONObject registration = data.getJSONObject("registration");
                JSONObject session = Registration.session(registration, request);
                JSONObject slot = session == null ? null : Registration.slot(session, request);
                if (slot == null) {
                    return error(404, "没有找到该时段");
                }
                if (slot.getInt("used") >= slot.getInt("total")) {
                    return error(409, "该时段已约满");
                }
                if (request.optString("patientName").isEmpty() || request.optString("idCard").isEmpty()
                        || request.optString("phone").isEmpty()) {
                    return error(400, "请填写就诊人信息");
                }
                JSONObject booking = Registration.book(registration, session, slot, request, user);
                return ok().put("id", booking.getInt("id")).put("reg_id", booking.getString("apptedId"));
            }
            case "G002009": // the user's bookings
                return page(request, Registration.bookings(data.getJSONObject("registration"), user));
            case "G002010": { // one booking of the user
                JSONObject booking = Registration.booking(data.getJSONObject("registration"), request, user);
                return booking == null ? error(404, "没有找到该预约") : Registration.detail(ok(), booking);
            }
            case "G002008": { // cancel a booking
                JSONObject booking = Registration.booking(data.getJSONObject("registration"), request, user);
                if (booking == null) {
                    return error(404, "没有找到该预约");
                }
                if (!"Y".equals(booking.getString("is_able_delete"))) {
                    return error(400, "该预约不能取消");
                }
                Registration.cancel(data.getJSONObject("registration"), booking);
                return ok();
            }

            // fee search; C001001 and C001002 answer the fee models' fields only
            case "C001003": // a patient's outpatient visits, by name and idNo
                return page(request, Fee.visits(data.getJSONObject("fees"), request));
            case "C001004": { // one outpatient visit with its items, by patientId and visitNo
                JSONObject answer = ok();
                return Fee.visitDetail(data.getJSONObject("fees"), request, answer) ? answer : error(404, "没有找到该就诊记录");
            }
            case "C001001": // a patient's inpatient stays, by name and idNo
                return page(request, Fee.stays(data.getJSONObject("fees"), request));
            case "C001002": { // one inpatient stay with its fee groups, by patientId and visitId
                JSONObject answer = ok();
                return Fee.stayDetail(data.getJSONObject("fees"), request, answer) ? answer : error(404, "没有找到该住院记录");
            }

            // health news, doctors, medicine search

            // health encyclopedia

            // symptom check

            // hospital guide

            // reports

            // online consultation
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
