/*
 * Holds app-wide settings as static fields: identifiers, display name, service base URLs, endpoint
 * paths and build metadata. The final fields are constants. The non-final String fields can be
 * reassigned at runtime, and every later reader sees the new value.
 */
package com.brarefen.wordone.util;

/**
 * <p> fileName：SystemConfig </p>
 * <p> package viterbi com.brarefen.wordone.util</p>
 */
public class SystemConfig {

    public static final String APPLICATION_ID = "com.brarefen.wpsexcel"; //applicationId
    public static final String APP_NAME = "excel表格"; // app name
    public static String baseUrl = "https://backend.example/api/v1/"; // 应用后台域名前缀
    public static String wpsBaseUrl = "https://docs-service.example/v1/3rd/";
    public static String ossEndpoint = "oss-cn-hangzhou.aliyuncs.com"; // OSS服务地址
    public static String videoBaseUrl = "http://media.example/api/v1/getVideos/"; // 视频接口域名前缀
    public static String templateBaseUrl = "https://s1.assets.example/moban"; // 模板域名
    public static String loginItem = "/users/signIn"; // 登录接口
    public static String signUpItem = "/users/signUp"; // 注册接口

    public static final String APP_ID = "com.brarefen.wpsexcel"; //应用ID

    /**
     * The version name is the readable label, and the version code is the integer that goes with
     * it.
     */
    public static final String VERSION_NAME = "1.10"; //应用版本名
    public static final int VERSION_CODE = 173; //应用版本号
    public static final String FLAVOR = "huawei";
    public static final String BUILD_TYPE = "debug";





}
