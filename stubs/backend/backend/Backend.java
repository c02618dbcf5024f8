/*
 * Stand-in for the hospital's backend server, which cannot be had here. A small HTTP server on
 * 127.0.0.1 at the port that res/raw/http_config names; its data lives in memory, seeded from
 * stubs/backend/data.json, and every answer is computed from the request.
 *   POST /api      the app's envelope: form field requestData = JSON with TX (api code), S (session),
 *                  page_no / page_size; answers HTTP 200, header T, body {"R","I","M","page_count",...}
 *   GET  /update   the update server: the newest release {R, edition, link, content, is_update}
 *   GET  /files/*  files the app loads by URL (stubs/backend/files)
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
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
import java.util.Properties;
import java.util.concurrent.Executors;

public final class Backend {

    private static final File HOME = new File("stubs/backend");

    private static Backend running;

    /** The server's data, seeded anew at each start. */
    public JSONObject data;

    private final HttpServer server;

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
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    /** Starts the server (once) with fresh seed data. */
    public static synchronized Backend start() throws IOException, JSONException {
        if (running == null) {
            running = new Backend();
        }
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
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JSONObject request = null;
            for (String field : form.split("&")) {
                if (field.startsWith("requestData=")) {
                    request = new JSONObject(URLDecoder.decode(field.substring(12), "UTF-8"));
                }
            }
            if (request == null) {
                answer = error(400, "缺少请求数据");
            } else {
                synchronized (this) {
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
            default:
                return error(404, "未知的接口：" + tx);
        }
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

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
