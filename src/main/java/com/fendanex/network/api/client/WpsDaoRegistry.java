/*
 * Process-wide holder for the host's WpsNetDelegate, the current token and the user id, and a
 * factory for the two Retrofit service interfaces. register must run before either service getter,
 * since each one builds its Retrofit from the delegate's base URL.
 */
package com.fendanex.network.api.client;

import com.fendanex.network.api.WpsApi;
import com.fendanex.network.api.WpsNetService;
import com.fendanex.network.delegate.WpsNetDelegate;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络模块入口：保存宿主的配置和当前用户，创建WPS文档服务的接口
 */
public class WpsDaoRegistry {
    private static final WpsDaoRegistry instance = new WpsDaoRegistry();
    private WpsNetDelegate delegate;
    private String token;
    private String userId;

    public static void register(WpsNetDelegate wpsNetDelegate) {
        instance.delegate = wpsNetDelegate;
    }

    public static WpsDaoRegistry getInstance() {
        return instance;
    }

    public WpsNetDelegate getDelegate() {
        return delegate;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public WpsApi getWpsApi() {
        return retrofit().create(WpsApi.class);
    }

    public WpsNetService getWpsNetService() {
        return retrofit().create(WpsNetService.class);
    }

    /**
     * Builds a new Retrofit on every call, with no caching. Gson parses reply bodies into
     * ResultBase, and the RxJava3 adapter lets service methods return Observable. Retrofit rejects
     * a base URL that does not end in a slash.
     */
    private Retrofit retrofit() {
        return new Retrofit.Builder()
                .baseUrl(delegate.getWpsBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();
    }
}
