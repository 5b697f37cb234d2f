package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import garvidor.companyapp.training.Component.Global;

/**
 * Stand-in for the app's backend, which can't be had: a small HTTP server on 127.0.0.1 (ephemeral
 * port) that serves the calls of RetrofitApiInterface from stub-data.json. An unknown non-empty user
 * token gets 401 and a blocked device 409 on the calls that carry them; a logout forgets the token.
 * File paths are served encrypted with the app's keys; favourites and reports are kept in memory.
 */
public class StubBackend {
    private final HttpServer server;
    private final JsonObject data;
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final Set<String> blockedDevices = new HashSet<>();
    /** The push token last sent for each user token. */
    public final Map<String, String> pushTokens = new ConcurrentHashMap<>();
    /** The favourite files of each user token. */
    private final Map<String, Set<String>> favourites = new ConcurrentHashMap<>();
    /** What the app reported of files: "route file_uuid kind", e.g. "file/free f-video PLAY_ONLINE". */
    public final List<String> reports = new CopyOnWriteArrayList<>();

    private StubBackend(int port) throws IOException {
        data = new JsonParser().parse(new InputStreamReader(StubBackend.class.getResourceAsStream("/stub-data.json"),
                StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement user : data.getAsJsonArray("users")) {
            tokens.add(user.getAsJsonObject().get("api_token").getAsString());
        }
        for (JsonElement device : data.getAsJsonArray("blocked_devices")) {
            blockedDevices.add(device.getAsString());
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/", this::handle);
        server.start();
    }

    public static StubBackend start() throws IOException {
        return new StubBackend(0);
    }

    /** Starts a new server on the port of a stopped one. */
    public StubBackend restart() throws IOException {
        return new StubBackend(server.getAddress().getPort());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        readParams(exchange.getRequestURI().getRawQuery(), params);
        readParams(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        String route = exchange.getRequestURI().getPath().substring("/api/".length());
        int status = 200;
        JsonObject body = new JsonObject();
        String userToken = params.getOrDefault("user_token", params.getOrDefault("token", ""));
        if (!userToken.isEmpty() && !tokens.contains(userToken) || route.startsWith("file/") && userToken.isEmpty()) {
            status = 401;
        } else if (blockedDevices.contains(params.get("device_id"))) {
            status = 409;
        } else if (route.equals("forum/categories")) {
            body = forumCategories(params);
        } else if (route.equals("home")) {
            body = data.getAsJsonObject("home");
        } else if (route.equals("logout")) {
            status = tokens.remove(userToken) ? 201 : 401;
        } else if (route.equals("push-token")) {
            pushTokens.put(userToken, params.get("push_id"));
        } else if (route.equals("course") && data.getAsJsonObject("courses").has(params.get("product_uuid"))) {
            body = course(data.getAsJsonObject("courses").getAsJsonObject(params.get("product_uuid")).deepCopy(), userToken);
        } else if (route.equals("file/favorite")) {
            Set<String> files = favourites.computeIfAbsent(userToken, token -> ConcurrentHashMap.newKeySet());
            if (!files.remove(params.get("file_uuid"))) {
                files.add(params.get("file_uuid"));
            }
        } else if (route.equals("file/free") || route.equals("file/watched")) {
            reports.add(route + " " + params.get("file_uuid") + " " + params.get("kind"));
        } else if (data.getAsJsonObject("sections").has(route)) {
            body = page(data.getAsJsonObject("sections").getAsJsonArray(route), params);
        } else {
            status = 404;
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The course with its files' paths encrypted and the user's favourites marked. */
    private JsonObject course(JsonObject course, String userToken) {
        for (JsonElement element : course.getAsJsonArray("files")) {
            JsonObject file = element.getAsJsonObject();
            JsonObject info = file.getAsJsonObject("file");
            for (String path : new String[]{"path", "hls"}) {
                if (info.has(path)) {
                    info.addProperty(path, Base64.getEncoder().encodeToString(
                            encrypt(info.get(path).getAsString().getBytes(StandardCharsets.UTF_8), info.get("keyNumber").getAsInt())));
                }
            }
            file.addProperty("bookmark", favourites.getOrDefault(userToken, Set.of()).contains(file.get("uuid").getAsString()) ? 1 : 0);
        }
        return course;
    }

    /** AES/CBC/PKCS5 with the app's key of that number and a zero IV, as the app decrypts files and links. */
    public static byte[] encrypt(byte[] plain, int keyNumber) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Global.getkt(keyNumber).getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec("0000000000000000".getBytes(StandardCharsets.UTF_8)));
            return cipher.doFinal(plain);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Top-level categories for an empty category_uuid, else the sub-categories of that one. */
    private JsonObject forumCategories(Map<String, String> params) {
        JsonArray list = data.getAsJsonArray("forum_categories");
        String parent = params.getOrDefault("category_uuid", "");
        if (!parent.isEmpty()) {
            JsonArray subs = new JsonArray();
            for (JsonElement category : list) {
                if (category.getAsJsonObject().get("uuid").getAsString().equals(parent)) {
                    subs = category.getAsJsonObject().getAsJsonArray("subs");
                }
            }
            list = subs;
        }
        JsonObject body = page(list, params);
        body.addProperty("message", body.getAsJsonArray("data").size() == 0 ? data.get("no_category_message").getAsString() : "");
        return body;
    }

    /** The page given by paging (from 1) of per_page items, with meta. */
    private static JsonObject page(JsonArray list, Map<String, String> params) {
        int perPage = Integer.parseInt(params.getOrDefault("per_page", "10"));
        int paging = Integer.parseInt(params.getOrDefault("paging", "1"));
        JsonArray items = new JsonArray();
        for (int i = (paging - 1) * perPage; i < Math.min(list.size(), paging * perPage); i++) {
            items.add(list.get(i));
        }
        JsonObject meta = new JsonObject();
        meta.addProperty("perPage", perPage);
        meta.addProperty("currentPage", paging);
        meta.addProperty("total", list.size());
        JsonObject body = new JsonObject();
        body.add("data", items);
        body.add("meta", meta);
        return body;
    }

    private static void readParams(String encoded, Map<String, String> params) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
    }
}
