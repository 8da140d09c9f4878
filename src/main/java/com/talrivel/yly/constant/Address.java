/*
 * Holds the server host lookup and the fixed constants that requests, image caching and the
 * live-room intent share.
 */
package com.talrivel.yly.constant;

/**
 * 服务器地址和接口公共参数
 */
public class Address {
    /**
     * 服务器地址取自系统属性 yly.server（如 http://127.0.0.1:8080/），未设置时用本机
     */
    public static final String SERVER_PROPERTY = "yly.server";
    public static final String DEFAULT_SERVER = "http://localhost:8080/";
    /**
     * 接口授权码，每个请求都带上
     */
    public static final String AUTHORIZATION_CODE = "c0d7a4e2f91b4b3e8d2a6f5c1e9b7a30";
    /**
     * 图片缓存目录（相对外部存储）
     */
    public static final String PICCACHE = "/DemoPicCache";
    /**
     * 打开直播间的 Intent action
     */
    public static final String LIVE_ROOM_TAG = "com.talrivel.yly.LIVE_ROOM";

    /**
     * @return 服务器地址，以 / 结尾
     */
    public static String getHost() {
        String host = System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER);
        // A trailing slash is appended when it is missing, so callers can add a relative path
        // directly; a value that already ends in a slash is returned unchanged.
        return host.endsWith("/") ? host : host + "/";
    }
}
