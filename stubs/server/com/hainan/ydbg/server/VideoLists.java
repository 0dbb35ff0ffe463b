/*
 * Replacement for the tutorial video service (SystemConfig.videoBaseUrl): GET <videoBaseUrl><pid> gives the
 * videos of one series as a JSON list, from stubs/server/data/videos.json (pid → videos) read at start;
 * a series it does not know is refused with 404 and a message.
 */
package com.hainan.ydbg.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

public final class VideoLists {
    private final JsonObject series;

    VideoLists() throws IOException {
        series = JsonParser.parseString(new String(LocalServer.data("videos.json"), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    void handle(HttpExchange exchange) throws IOException {
        String pid = LocalServer.path(exchange).substring(1);
        JsonElement videos = series.get(pid);
        if (videos == null) {
            LocalServer.sendText(exchange, 404, "没有这个视频系列：" + pid);
        } else {
            LocalServer.sendJson(exchange, 200, videos);
        }
    }
}
