/*
 * Replacement for the template host (SystemConfig.templateBaseUrl): serves what stubs/server/data/moban holds.
 * GET <host>/<list>.json gives a template list with each entry's img and url, relative there, made absolute
 * on this server; GET <host>/files/... and <host>/img/... give the template files and covers. A file it does
 * not hold (a list or a template) is a 404.
 */
package com.hainan.ydbg.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public final class Templates {
    private static final Path ROOT = LocalServer.DATA.resolve("moban");

    void handle(HttpExchange exchange) throws IOException {
        Path file = ROOT.resolve(LocalServer.path(exchange).substring(1)).normalize();
        if (!file.startsWith(ROOT) || !Files.isRegularFile(file)) {
            LocalServer.sendText(exchange, 404, "没有这个文件");
        } else if (!file.toString().endsWith(".json")) {
            LocalServer.send(exchange, 200, "application/octet-stream", Files.readAllBytes(file));
        } else {
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + exchange.getHttpContext().getPath();
            JsonArray list = JsonParser.parseString(Files.readString(file)).getAsJsonArray();
            for (JsonElement item : list) {
                JsonObject template = item.getAsJsonObject();
                for (String key : new String[]{"img", "url"}) {
                    if (template.has(key) && !template.get(key).getAsString().isEmpty()) {
                        template.addProperty(key, base + template.get(key).getAsString());
                    }
                }
            }
            LocalServer.sendJson(exchange, 200, list);
        }
    }
}
