package com.menu.maker.support;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's server for the tests: an HTTP server on this machine at the address the app's config
 * points at by default (http://127.0.0.1:8080). A test says what each endpoint answers (by the last
 * part of its path) and reads what the app sent. One server serves the whole test JVM, across
 * Robolectric's sandboxes, so its state lives in JDK types kept in the system properties.
 */
public final class TestServer {
    private static final String KEY = "menumaker.testserver";

    private TestServer() {
    }

    /** Starts the server once per JVM; answers 404 for an endpoint no test has set. */
    @SuppressWarnings("unchecked")
    public static synchronized void start() throws Exception {
        if (System.getProperties().get(KEY) != null) {
            return;
        }
        Map<String, String> routes = new ConcurrentHashMap<>();
        List<String> requests = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8080), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String endpoint = path.substring(path.lastIndexOf('/') + 1);
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                in.transferTo(body);
                requests.add(endpoint + " " + body.toString(StandardCharsets.UTF_8));
            }
            String answer = routes.get(endpoint);
            byte[] bytes = (answer == null ? "{}" : answer).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.getProperties().put(KEY, new Object[] {server, routes, requests});
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> routes() {
        return (Map<String, String>) ((Object[]) System.getProperties().get(KEY))[1];
    }

    /** The requests the app sent since the last clear, each as "endpoint body". */
    @SuppressWarnings("unchecked")
    public static List<String> requests() {
        return (List<String>) ((Object[]) System.getProperties().get(KEY))[2];
    }

    /** Makes the endpoint (last part of the path) answer the given JSON. */
    public static void answer(String endpoint, String json) {
        routes().put(endpoint, json);
    }

    public static void clear() {
        routes().clear();
        requests().clear();
    }
}
