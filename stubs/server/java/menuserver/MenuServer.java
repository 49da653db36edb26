/*
 * Stands in for the app's own HTTP server, which can't be had here: the JDK's HTTP server on a free
 * port of 127.0.0.1, started in-process by the start and by the tests that need it. start() points
 * the native config replacement at it (system property "menumaker.server"), so the app's own URL
 * fields reach it. This file is the plumbing: routes by the last part of the path, JSON and
 * multipart bodies, the two kinds of token (session and user), paging, a log of the calls, and the
 * files under data/files served as they are. The routes themselves are in the *Routes classes and
 * answer from the data files in stubs/server/data.
 */
package menuserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MenuServer {
    /** The property the native config replacement reads the server root from. */
    public static final String ROOT_PROPERTY = "menumaker.server";
    /** Where the data files are; the project's stubs/server/data by default. */
    public static final String DATA_PROPERTY = "menumaker.server.data";
    /** JVM-wide state (the server may be asked for from several class loaders): the call log. */
    private static final String LOG_KEY = "menumaker.server.log";

    /** Answers a call, or null to leave it to the next route of the same endpoint. */
    public interface Route {
        Reply handle(Call call) throws Exception;
    }

    private final Map<String, List<Route>> routes = new ConcurrentHashMap<>();
    private final Map<String, Boolean> sessionTokens = new ConcurrentHashMap<>();
    private final Map<String, String> userTokens = new ConcurrentHashMap<>();
    private final Path data;
    private String root;

    private MenuServer(Path data) {
        this.data = data;
    }

    /**
     * Starts the server once per JVM and returns its root ("http://127.0.0.1:port"); later calls
     * return the running one's root.
     */
    public static synchronized String start() throws IOException {
        String running = System.getProperty(ROOT_PROPERTY);
        if (running != null && System.getProperties().get(LOG_KEY) != null) {
            return running;
        }
        MenuServer server = new MenuServer(Paths.get(System.getProperty(DATA_PROPERTY, "stubs/server/data")));
        System.getProperties().put(LOG_KEY, new CopyOnWriteArrayList<String>());
        AccountRoutes.register(server);
        ContentRoutes.register(server);
        GraphicsRoutes.register(server);
        QrRoutes.register(server);
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", server::serve);
        http.start();
        server.root = "http://127.0.0.1:" + http.getAddress().getPort();
        System.setProperty(ROOT_PROPERTY, server.root);
        return server.root;
    }

    /** The calls answered so far, each as "endpoint status", oldest first. */
    @SuppressWarnings("unchecked")
    public static List<String> log() {
        Object log = System.getProperties().get(LOG_KEY);
        return log == null ? new ArrayList<>() : (List<String>) log;
    }

    /** Adds a route for an endpoint (the last part of the URL path). */
    public void route(String endpoint, Route route) {
        routes.computeIfAbsent(endpoint, key -> new CopyOnWriteArrayList<>()).add(route);
    }

    /** The server's root, e.g. for the prefix URL of the stored files: root() + "/bucket/". */
    public String root() {
        return root;
    }

    /** A file or folder under the data folder. */
    public Path data(String relative) {
        return data.resolve(relative);
    }

    /** Parses a JSON data file. */
    public JsonElement readJson(String relative) throws IOException {
        try (Reader reader = Files.newBufferedReader(data(relative), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        }
    }

    public String newSessionToken() {
        String token = UUID.randomUUID().toString();
        sessionTokens.put(token, Boolean.TRUE);
        return token;
    }

    /** A user (QR) token for the user (an e-mail or a device id). */
    public String newUserToken(String user) {
        String token = UUID.randomUUID().toString();
        userTokens.put(token, user);
        return token;
    }

    /** True when the call carries a session or a user token this server gave. */
    public boolean hasSession(Call call) {
        String token = call.bearer();
        return token != null && (sessionTokens.containsKey(token) || userTokens.containsKey(token));
    }

    /** The user whose token the call carries, or null. */
    public String userOf(Call call) {
        String token = call.bearer();
        return token == null ? null : userTokens.get(token);
    }

    /**
     * 401 for a call without a valid session token: its "cause" carries a new session token, which
     * the app stores and sends the call again with.
     */
    public Reply unauthorized() {
        return Reply.error(401, "Unauthorized.", newSessionToken());
    }

    /** Drops a token, as when it expires. */
    public void expire(String token) {
        sessionTokens.remove(token);
        userTokens.remove(token);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Reply reply;
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            Call call = new Call(exchange, path, body.toByteArray());
            reply = answer(call);
        } catch (Exception e) {
            reply = Reply.error(500, String.valueOf(e));
        }
        log().add(path.substring(path.lastIndexOf('/') + 1) + " " + reply.status);
        exchange.getResponseHeaders().add("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Reply answer(Call call) throws Exception {
        // Stored files: /bucket/<kind>/<name> from data/files/<kind>/<name>.
        int bucket = call.path.indexOf("/bucket/");
        if (bucket >= 0) {
            Path file = data("files").resolve(call.path.substring(bucket + "/bucket/".length())).normalize();
            if (file.startsWith(data("files").normalize()) && Files.isRegularFile(file)) {
                return Reply.file(file);
            }
            return Reply.error(404, "No such file");
        }
        for (Route route : routes.getOrDefault(call.endpoint, List.of())) {
            Reply reply = route.handle(call);
            if (reply != null) {
                return reply;
            }
        }
        return Reply.error(404, "No such endpoint: " + call.endpoint);
    }

    /** One page of a list: {"total_record", "is_next_page", key: items}. Pages count from 1. */
    public static JsonObject page(List<? extends JsonElement> items, int page, int itemCount, String key) {
        int size = itemCount > 0 ? itemCount : items.size();
        int from = (int) Math.min((Math.max(page, 1) - 1L) * size, items.size());
        int to = Math.min(from + size, items.size());
        JsonObject data = new JsonObject();
        data.addProperty("total_record", items.size());
        data.addProperty("is_next_page", to < items.size());
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        items.subList(from, to).forEach(list::add);
        data.add(key, list);
        return data;
    }

    /** An incoming call: its endpoint, headers and body. */
    public static final class Call {
        public final String path;
        public final String endpoint;
        private final HttpExchange exchange;
        private final byte[] body;
        private Map<String, Part> parts;

        Call(HttpExchange exchange, String path, byte[] body) {
            this.exchange = exchange;
            this.path = path;
            this.endpoint = path.substring(path.lastIndexOf('/') + 1);
            this.body = body;
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** The Bearer token of the Authorization header, or null. */
        public String bearer() {
            String auth = header("Authorization");
            return auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null;
        }

        /** The request JSON: the body, or the "request_data" part of a multipart body. */
        public JsonObject json() {
            String text;
            Part part = parts().get("request_data");
            if (part != null) {
                text = new String(part.bytes, StandardCharsets.UTF_8);
            } else {
                text = new String(body, StandardCharsets.UTF_8);
            }
            JsonElement element = text.isBlank() ? null : JsonParser.parseString(text);
            return element != null && element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        }

        /** The request's JSON read into a class. */
        public <T> T json(Class<T> type) {
            return new Gson().fromJson(json(), type);
        }

        /** The parts of a multipart/form-data body by name; empty for other bodies. */
        public Map<String, Part> parts() {
            if (parts == null) {
                parts = parseParts(header("Content-Type"), body);
            }
            return parts;
        }
    }

    /** One part of a multipart body. */
    public static final class Part {
        public final String fileName;
        public final byte[] bytes;

        Part(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    static Map<String, Part> parseParts(String contentType, byte[] body) {
        Map<String, Part> parts = new LinkedHashMap<>();
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0 || !contentType.startsWith("multipart/")) {
            return parts;
        }
        byte[] delimiter = ("--" + contentType.substring(at + 9).replace("\"", "").trim())
                .getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            int next = indexOf(body, delimiter, headersStart);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            String name = attribute(headers, "name");
            if (name != null) {
                byte[] bytes = java.util.Arrays.copyOfRange(body, headersEnd + 4, Math.max(headersEnd + 4, next - 2));
                parts.put(name, new Part(attribute(headers, "filename"), bytes));
            }
            start = next;
        }
        return parts;
    }

    private static String attribute(String headers, String name) {
        String key = " " + name + "=\"";
        int at = headers.indexOf(key);
        return at < 0 ? null : headers.substring(at + key.length(), headers.indexOf('"', at + key.length()));
    }

    private static int indexOf(byte[] data, byte[] target, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - target.length; i++) {
            for (int j = 0; j < target.length; j++) {
                if (data[i + j] != target[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** An answer: a status, a content type and the bytes. */
    public static final class Reply {
        public final int status;
        public final String contentType;
        public final byte[] body;

        private Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        /** {"code":200,"message":message,"cause":"","data":data}. */
        public static Reply ok(String message, JsonElement data) {
            JsonObject reply = new JsonObject();
            reply.addProperty("code", 200);
            reply.addProperty("message", message);
            reply.addProperty("cause", "");
            reply.add("data", data == null ? new JsonObject() : data);
            return json(200, reply);
        }

        /** An error with the same status as HTTP status and "code" (401: the user token is not valid). */
        public static Reply error(int code, String message) {
            return error(code, message, "");
        }

        static Reply error(int code, String message, String cause) {
            JsonObject reply = new JsonObject();
            reply.addProperty("code", code);
            reply.addProperty("message", message);
            reply.addProperty("cause", cause);
            reply.add("data", new JsonObject());
            return json(code, reply);
        }

        public static Reply json(int status, JsonElement json) {
            return new Reply(status, "application/json", json.toString().getBytes(StandardCharsets.UTF_8));
        }

        static Reply file(Path file) throws IOException {
            String type = Files.probeContentType(file);
            return new Reply(200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file));
        }
    }
}
