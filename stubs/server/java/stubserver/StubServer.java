// Stand-in for the app's own server, which can't be had here: a small HTTP server that answers
// the app's API calls (home, match details, news, ad settings) from the JSON files in
// stubs/server/data and serves the images and pages in stubs/server/data/static.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * Every answer is computed at request time from the public fields below, so a test may change
 * them while the server runs. The fields hold the data files as loaded: home.json, matches.json,
 * news.json and adsettings.json.
 */
public class StubServer {

    public static final File DEFAULT_DATA_DIR = new File("stubs/server/data");

    public volatile JsonObject home, matches, news, ads;
    public final File dataDir;
    private HttpServer server;

    public StubServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        reload();
    }

    public static StubServer start(int port) throws IOException {
        return start(port, DEFAULT_DATA_DIR);
    }

    public static StubServer start(int port, File dataDir) throws IOException {
        StubServer stub = new StubServer(dataDir);
        stub.server = HttpServer.create(new InetSocketAddress(port), 0);
        stub.server.createContext("/", stub::handle);
        stub.server.start();
        return stub;
    }

    public static void main(String[] args) throws IOException {
        StubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stub server on port " + stub.port());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Loads the data files again, dropping any changes made to the fields. */
    public void reload() throws IOException {
        home = load("home.json");
        matches = load("matches.json");
        news = load("news.json");
        ads = load("adsettings.json");
    }

    private JsonObject load(String name) throws IOException {
        try (Reader in = Files.newBufferedReader(new File(dataDir, name).toPath(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in).getAsJsonObject();
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/static/") && ex.getRequestMethod().equals("GET")) {
                serveFile(ex, path.substring("/static/".length()));
                return;
            }
            if (!ex.getRequestMethod().equals("POST")) {
                sendJson(ex, 405, failure("Only POST is supported here"));
                return;
            }
            JsonObject body = readBody(ex);
            // answers are made under the server's lock: a caller holding it holds them back
            synchronized (this) {
                switch (path) {
                    case "/home" -> sendJson(ex, 200, home());
                    case "/matchDetails" -> sendJson(ex, 200, matchDetails(body));
                    case "/newsList" -> sendJson(ex, 200, newsList(body));
                    case "/adSettings" -> sendJson(ex, 200, adSettings(query(ex)));
                    default -> sendJson(ex, 404, failure("Unknown path " + path));
                }
            }
        } catch (RuntimeException e) {
            sendJson(ex, 500, failure("Server error: " + e));
        } finally {
            ex.close();
        }
    }

    private JsonObject home() {
        JsonObject h = home;
        if (!string(h, "maintenanceMessage").isEmpty()) {
            return failure(string(h, "maintenanceMessage"));
        }
        JsonObject out = success();
        out.add("allList", matchList(null));
        out.add("cricketList", matchList("cricket"));
        out.add("footballList", matchList("football"));
        out.add("kabaddiList", matchList("kabaddi"));
        for (String key : new String[] {"homeSlider", "homeDiloage", "isCricket", "isFootbal", "isKabaddi",
                "shareMessage", "shareUrl", "appVersion"}) {
            if (h.has(key)) {
                out.add(key, h.get(key).deepCopy());
            }
        }
        return out;
    }

    /** The matches of one sport (all when sport is null), without their details and teams. */
    private JsonArray matchList(String sport) {
        JsonArray list = new JsonArray();
        for (JsonElement e : array(matches, "matches")) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            if (sport == null || sport.equalsIgnoreCase(string(m, "sport"))) {
                m.remove("details");
                m.remove("teams");
                m.remove("teamNote");
                list.add(m);
            }
        }
        return list;
    }

    private JsonObject matchDetails(JsonObject body) {
        String matchId = string(body, "matchId");
        for (JsonElement e : array(matches, "matches")) {
            JsonObject m = e.getAsJsonObject();
            if (!matchId.isEmpty() && matchId.equals(string(m, "matchId"))) {
                JsonObject out = success();
                out.addProperty("message", "Match details found");
                if (m.get("details") instanceof JsonObject) {
                    out.add("matchDetails", m.get("details").deepCopy());
                }
                out.addProperty("teamName1", string(m, "team1Name"));
                out.addProperty("teamName2", string(m, "team2Name"));
                out.addProperty("teamNote", string(m, "teamNote"));
                if (m.get("teams") instanceof JsonArray) {
                    out.add("teamList", m.get("teams").deepCopy());
                }
                return out;
            }
        }
        return failure("No match found with matchId \"" + matchId + "\"");
    }

    private JsonObject newsList(JsonObject body) {
        JsonArray items = array(news, "items");
        int size = news.get("pageSize").getAsInt();
        int pages = (items.size() + size - 1) / size;
        int page;
        try {
            page = Integer.parseInt(string(body, "PAGE_NO").trim());
        } catch (NumberFormatException e) {
            return failure("PAGE_NO is missing or not a number");
        }
        if (page < 1 || page > pages) {
            return failure("No news on page " + page + " (there are " + pages + " pages)");
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(page * size, items.size()); i++) {
            list.add(items.get(i).deepCopy());
        }
        JsonObject out = success();
        out.add("newsList", list);
        out.addProperty("currentPage", String.valueOf(page));
        out.addProperty("totalIteam", String.valueOf(pages));
        return out;
    }

    private JsonObject adSettings(Map<String, String> query) {
        if (query.getOrDefault("packageName", "").isEmpty()) {
            JsonObject out = new JsonObject();
            out.addProperty("STATUS", false);
            return out;
        }
        return ads.deepCopy();
    }

    private static JsonObject success() {
        JsonObject out = new JsonObject();
        out.addProperty("status", "success");
        return out;
    }

    private static JsonObject failure(String message) {
        JsonObject out = new JsonObject();
        out.addProperty("status", "failure");
        out.addProperty("message", message);
        return out;
    }

    /** A string member of o, or "" when it is absent or not a plain value. */
    private static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : "";
    }

    /** An array member of o, or an empty array when it is absent. */
    private static JsonArray array(JsonObject o, String key) {
        return o.get(key) instanceof JsonArray ? o.getAsJsonArray(key) : new JsonArray();
    }

    /** The body as a JSON object: either the object itself or a JSON string holding it. */
    private static JsonObject readBody(HttpExchange ex) throws IOException {
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        try {
            JsonElement e = text.isEmpty() ? null : new JsonParser().parse(text);
            if (e != null && e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
                e = new JsonParser().parse(e.getAsString());
            }
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException badJson) {
            return new JsonObject();
        }
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> params = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return params;
    }

    /** Turns every string value starting with "/static/" into an address on this server. */
    private static JsonElement absolute(JsonElement e, String host) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                entry.setValue(absolute(entry.getValue(), host));
            }
        } else if (e.isJsonArray()) {
            JsonArray array = e.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                array.set(i, absolute(array.get(i), host));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()
                && e.getAsString().startsWith("/static/")) {
            return new JsonPrimitive("http://" + host + e.getAsString());
        }
        return e;
    }

    private void sendJson(HttpExchange ex, int code, JsonObject answer) throws IOException {
        String host = ex.getRequestHeaders().getFirst("Host");
        absolute(answer, host != null ? host : "localhost:" + port());
        send(ex, code, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        File file = new File(new File(dataDir, "static"), name);
        if (name.isEmpty() || name.contains("/") || name.contains("\\") || name.startsWith(".") || !file.isFile()) {
            send(ex, 404, "text/plain; charset=utf-8", ("Not found: " + name).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = name.endsWith(".png") ? "image/png"
                : name.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream";
        send(ex, 200, type, Files.readAllBytes(file.toPath()));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
