/*
 * Builds OkHttp GET or form-POST requests and wraps each in an Observable that performs the
 * blocking call only when subscribed, on whatever scheduler the subscriber chooses. Bodies come
 * back as raw text or parsed by Gson into plain maps, lists and values; a non-2xx status becomes
 * an APIException carrying the body.
 */
package com.brarefen.common.api;

import com.brarefen.common.entitys.APIException;
import com.google.gson.Gson;

import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 通用的网络请求：返回解析后的JSON(对象、列表或字符串)
 */
public class ApiWrapper {
    /**
     * One static client serves every instance, so all requests share its connection pool.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();

    public Observable<Object> commonRequest_get_object(String url) {
        // Parsing into Object gives maps, lists, strings, booleans and doubles, so a JSON 1
        // arrives as 1.0.
        return commonRequest_get_string(url).map(body -> gson.fromJson(body, Object.class));
    }

    public Observable<Object> commonRequest_post_object(String url, Map<String, String> params) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            form.add(entry.getKey(), entry.getValue());
        }
        return request(new Request.Builder().url(url).post(form.build()).build())
                .map(body -> gson.fromJson(body, Object.class));
    }

    public Observable<String> commonRequest_get_string(String url) {
        return request(new Request.Builder().url(url).build());
    }

    private Observable<String> request(Request request) {
        return Observable.fromCallable(() -> {
            try (Response response = client.newCall(request).execute()) {
                // The body is read before the status check so the error can carry it;
                // try-with-resources closes the response on both paths.
                String body = response.body().string();
                if (!response.isSuccessful()) {
                    throw new APIException(body);
                }
                return body;
            }
        });
    }
}
