/*
 * Replacement for the app's backend (SystemConfig.baseUrl): phone sign-in (a plain stand-in: any phone
 * number gets an account and a token), feedback, and the agreement documents.
 */
package com.hainan.ydbg.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class Backend {
    /** token → user */
    private final Map<String, Map<String, Object>> tokens = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Object>> usersByPhone = new ConcurrentHashMap<>();
    public final List<String> feedback = Collections.synchronizedList(new ArrayList<>());

    /** The user a token was issued to, or null. */
    public Map<String, Object> user(String token) {
        return token == null ? null : tokens.get(token);
    }

    void handle(HttpExchange exchange) throws IOException {
        String path = LocalServer.path(exchange);
        Map<String, String> params = LocalServer.params(exchange);
        switch (path) {
            case "/users/signIn":
                signIn(exchange, params.getOrDefault("phone", "").trim());
                break;
            case "/feedback":
                String content = params.getOrDefault("content", "").trim();
                if (content.isEmpty()) {
                    LocalServer.sendText(exchange, 400, "反馈内容不能为空");
                } else {
                    feedback.add(content);
                    LocalServer.sendJson(exchange, 200, Collections.singletonMap("saved", feedback.size()));
                }
                break;
            case "/agreement/terms":
            case "/agreement/privacy":
                String name = path.substring("/agreement/".length()) + ".txt";
                LocalServer.sendText(exchange, 200, new String(LocalServer.data(name), StandardCharsets.UTF_8));
                break;
            default:
                LocalServer.sendText(exchange, 404, "not found: " + path);
        }
    }

    private void signIn(HttpExchange exchange, String phone) throws IOException {
        if (phone.isEmpty()) {
            LocalServer.sendText(exchange, 400, "请输入手机号");
            return;
        }
        Map<String, Object> user = usersByPhone.computeIfAbsent(phone, p -> {
            Map<String, Object> u = new LinkedHashMap<>();
            u.put("id", usersByPhone.size() + 1);
            u.put("nickname", "用户" + p.substring(Math.max(0, p.length() - 4)));
            return u;
        });
        String token = UUID.randomUUID().toString();
        tokens.put(token, user);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("token", token);
        result.put("userInfo", user);
        LocalServer.sendJson(exchange, 200, result);
    }
}
