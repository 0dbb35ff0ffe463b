/*
 * Replacement for the WPS document service (SystemConfig.wpsBaseUrl): each user's documents, by the token
 * Backend's sign-in issued (an unknown token is refused with status 40001). It creates, uploads, lists,
 * gives the info of, deletes and downloads files, and serves an edit page (a plain text editor standing in
 * for WPS's web editor) whose form saves the content. Contents are objects in the OSS bucket
 * viterbi-wps under wps/{type}/{userId}/{fileId}; the records live in memory for the server's life.
 */
package com.hainan.ydbg.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class WpsService {
    static final String BUCKET = "viterbi-wps";
    private static final Map<String, String> EXTENSIONS = Map.of("w", ".docx", "s", ".xlsx", "p", ".pptx");
    private final Backend backend;
    private final Oss oss;
    private final Map<Integer, WpsFile> files = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger(1000);

    /** A file record, as the service returns it. */
    static final class WpsFile {
        int fileId;
        String name;
        int size;
        int version;
        long createTime;
        long modifyTime;
        String creator;
        String downloadUrl;
        transient String type;

        String key() {
            return "wps/" + type + "/" + creator + "/" + fileId;
        }
    }

    WpsService(Backend backend, Oss oss) {
        this.backend = backend;
        this.oss = oss;
    }

    void handle(HttpExchange exchange) throws IOException {
        String path = LocalServer.path(exchange);
        if (path.startsWith("/download/")) {
            WpsFile file = files.get(Integer.parseInt(path.split("/")[2]));
            byte[] data = file == null ? null : oss.get(BUCKET, file.key());
            if (data == null) {
                LocalServer.sendText(exchange, 404, "文件不存在");
            } else {
                LocalServer.send(exchange, 200, "application/octet-stream", data);
            }
            return;
        }
        byte[] upload = path.equals("/file/upload") ? exchange.getRequestBody().readAllBytes() : null;
        Map<String, String> params = LocalServer.params(exchange);
        Map<String, Object> user = backend.user(params.get("token"));
        if (user == null) {
            reply(exchange, 40001, "登录已失效，请重新登录", null);
            return;
        }
        String userId = String.valueOf(user.get("id"));
        String host = "http://" + exchange.getRequestHeaders().getFirst("Host") + exchange.getHttpContext().getPath();
        switch (path) {
            case "/files":
                List<WpsFile> mine = new ArrayList<>();
                for (WpsFile file : files.values()) {
                    if (file.creator.equals(userId)) {
                        mine.add(file);
                    }
                }
                mine.sort((a, b) -> a.fileId - b.fileId);
                reply(exchange, 10000, "ok", mine);
                return;
            case "/file/create":
                String type = params.getOrDefault("type", "");
                add(exchange, host, userId, type, "新建文档" + (ids.get() + 1) + EXTENSIONS.get(type), new byte[0]);
                return;
            case "/file/upload":
                String name = params.getOrDefault("name", "");
                String ext = name.substring(name.lastIndexOf('.') + 1);
                String uploadType = ext.startsWith("doc") ? "w" : ext.startsWith("xls") ? "s" : ext.startsWith("ppt") ? "p" : "";
                add(exchange, host, userId, uploadType, name, upload);
                return;
            default:
        }
        WpsFile file = files.get(Integer.parseInt(params.getOrDefault("fileId", "0")));
        if (file == null || !file.creator.equals(userId)) {
            reply(exchange, 40004, "文件不存在", null);
            return;
        }
        switch (path) {
            case "/file/info":
                reply(exchange, 10000, "ok", file);
                break;
            case "/file/delete":
                files.remove(file.fileId);
                oss.remove(BUCKET, file.key());
                reply(exchange, 10000, "ok", null);
                break;
            case "/file/save":
                byte[] content = params.getOrDefault("content", "").getBytes(StandardCharsets.UTF_8);
                oss.put(BUCKET, file.key(), content);
                file.size = content.length;
                file.version++;
                file.modifyTime = System.currentTimeMillis();
                // falls through: shows the page again with the saved content
            case "/file/edit":
                String text = new String(oss.get(BUCKET, file.key()), StandardCharsets.UTF_8)
                        .replace("&", "&amp;").replace("<", "&lt;");
                String page = "<html><head><meta charset=\"utf-8\"><title>" + file.name + "</title></head><body>"
                        + "<form method=\"post\" action=\"save?token=" + params.get("token") + "&fileId=" + file.fileId + "\">"
                        + "<textarea name=\"content\" style=\"width:100%;height:80%\">" + text + "</textarea>"
                        + "<button type=\"submit\">保存</button></form></body></html>";
                LocalServer.send(exchange, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
                break;
            default:
                LocalServer.sendText(exchange, 404, "not found: " + path);
        }
    }

    private void add(HttpExchange exchange, String host, String userId, String type, String name, byte[] content) throws IOException {
        if (!EXTENSIONS.containsKey(type)) {
            reply(exchange, 40002, "不支持的文件类型", null);
            return;
        }
        WpsFile file = new WpsFile();
        file.fileId = ids.incrementAndGet();
        file.name = name;
        file.type = type;
        file.size = content.length;
        file.version = 1;
        file.createTime = file.modifyTime = System.currentTimeMillis();
        file.creator = userId;
        file.downloadUrl = host + "download/" + file.fileId + "/" + URLEncoder.encode(name, "UTF-8");
        oss.put(BUCKET, file.key(), content);
        files.put(file.fileId, file);
        reply(exchange, 10000, "ok", file);
    }

    private static void reply(HttpExchange exchange, int status, String msg, Object data) throws IOException {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("status", status);
        result.put("msg", msg);
        result.put("data", data);
        LocalServer.sendJson(exchange, 200, result);
    }
}
