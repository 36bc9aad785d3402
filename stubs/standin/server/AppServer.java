package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the app's own server, which can't be had: a small HTTP server on this machine, at
 * the address of the app's server_url setting. It takes the feedback post, keeps what it receives,
 * serves the config entries it is given (such as "version_message_info") and answers in the form
 * the app reads: {"code", "message", "data"}.
 */
public class AppServer {
    private final HttpServer server;
    private final Gson gson = new Gson();
    /** The feedback posts received, as JSON objects, oldest first. */
    public final List<JsonObject> feedbacks = new CopyOnWriteArrayList<>();
    /** The config values served by key. */
    public final Map<String, String> configs = new ConcurrentHashMap<>();

    public AppServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/feedback", this::feedback);
        server.createContext("/agreement/", this::page);
        server.createContext("/api/config", this::config);
    }

    /** Serves value under the config key from now on. */
    public AppServer config(String key, String value) {
        configs.put(key, value);
        return this;
    }

    public AppServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    private void feedback(HttpExchange exchange) throws IOException {
        JsonObject body = gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
        if (body == null || !body.has("content") || body.get("content").getAsString().trim().isEmpty()) {
            answer(exchange, 400, "content is empty", null);
            return;
        }
        feedbacks.add(body);
        answer(exchange, 200, "success", "ok");
    }

    /** The config entry of the posted configKey, enabled (status 1), or code 404 for an unknown key. */
    private void config(HttpExchange exchange) throws IOException {
        JsonObject body = gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
        String key = body == null || !body.has("configKey") ? null : body.get("configKey").getAsString();
        String value = key == null ? null : configs.get(key);
        if (value == null) {
            answer(exchange, 404, "no such config", null);
            return;
        }
        JsonObject entry = body.deepCopy();
        entry.addProperty("configValue", value);
        entry.addProperty("status", 1);
        answer(exchange, 200, "success", entry);
    }

    /** A plain page for each agreement key, such as /agreement/privacy_agreement. */
    private void page(HttpExchange exchange) throws IOException {
        String key = exchange.getRequestURI().getPath().substring("/agreement/".length());
        byte[] bytes = ("<html><head><title>" + key + "</title></head><body><h1>" + key + "</h1></body></html>")
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void answer(HttpExchange exchange, int code, String message, Object data) throws IOException {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("message", message);
        result.add("data", gson.toJsonTree(data));
        byte[] bytes = gson.toJson(result).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
