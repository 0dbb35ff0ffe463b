/*
 * Replacement for the remote services the app calls (its backend, the WPS document service, OSS objects,
 * the template host and video lists): one small HTTP server on this machine, started by the
 * start command and by the tests. Runs point the app's URL settings at it. Data lives in memory for the
 * server's life, and static documents come from stubs/server/data.
 */
package com.hainan.ydbg.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public final class LocalServer {
    static final Path DATA = Paths.get("stubs/server/data");
    static final Gson GSON = new Gson();
    private static LocalServer instance;
    private final HttpServer server;
    public final Backend backend = new Backend();
    public final Oss oss = new Oss();
    public final WpsService wps = new WpsService(backend, oss);

    private LocalServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/v1/", backend::handle);
        server.createContext("/api/v1/getVideos/", new VideoLists()::handle);
        server.createContext("/v1/3rd/", wps::handle);
        server.createContext("/moban/", new Templates()::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    public static synchronized LocalServer start() throws IOException {
        if (instance == null) {
            instance = new LocalServer();
        }
        return instance;
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** The request path without its context prefix, with doubled slashes folded. */
    static String path(HttpExchange exchange) {
        String path = exchange.getRequestURI().getPath().replaceAll("/{2,}", "/");
        return path.substring(exchange.getHttpContext().getPath().length() - 1);
    }

    /** Query and url-encoded form fields together. */
    static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String query = exchange.getRequestURI().getRawQuery();
        for (String source : new String[]{query, body}) {
            if (source == null || source.isEmpty()) continue;
            for (String pair : source.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        return params;
    }

    static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static void sendJson(HttpExchange exchange, int code, Object value) throws IOException {
        send(exchange, code, "application/json; charset=utf-8", GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
    }

    static void sendText(HttpExchange exchange, int code, String text) throws IOException {
        send(exchange, code, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    static byte[] data(String name) throws IOException {
        return Files.readAllBytes(DATA.resolve(name));
    }
}
