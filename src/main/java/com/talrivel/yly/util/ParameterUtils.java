/*
 * Builds request parameters in one shared sorted map and signs them. Callers clear the map, put
 * their fields, then take a timestamped copy, whose entries are joined in key order with the
 * authorization code and hashed with MD5. The map is static, so all requests share one parameter
 * set and each must finish this sequence before another starts.
 */
package com.talrivel.yly.util;

import com.talrivel.yly.constant.Address;

import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

/**
 * 请求参数与签名。用法：resetParams（或 noParams）→ putParams → getParamsMap → getSign。
 * <p>
 * 参数名与接口的表单字段同名。签名 = MD5（小写十六进制）of 按 key 排序的
 * "k1=v1&k2=v2&...&timestamps=毫秒" + "&key=" + 授权码（privateKey）；值为 null 的参数不参与（接口也不会发送它）。
 */
public class ParameterUtils {
    private static final TreeMap<String, String> params = new TreeMap<>();

    public static synchronized void resetParams() {
        params.clear();
    }

    /**
     * 本次请求没有业务参数，只签时间戳
     */
    public static synchronized void noParams() {
        params.clear();
    }

    public static synchronized void putParams(String key, String value) {
        params.put(key, value);
    }

    /**
     * @return 已放入的参数加上当前时间戳（Constant.TIME_STAMP）
     */
    public static synchronized TreeMap<String, String> getParamsMap() {
        // The timestamp is also written into the shared map, so a later call replaces it; the
        // returned copy stays fixed for signing and sending.
        params.put(Constant.TIME_STAMP, String.valueOf(System.currentTimeMillis()));
        return new TreeMap<>(params);
    }

    public static String getSign(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        // Copying into a TreeMap sorts any map passed in, and null values are skipped: {b=2, a=1,
        // c=null} becomes "a=1&b=2&" before the key suffix.
        for (Map.Entry<String, String> e : new TreeMap<>(map).entrySet()) {
            if (e.getValue() != null) {
                sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
            }
        }
        sb.append("key=").append(Address.AUTHORIZATION_CODE);
        return md5(sb.toString());
    }

    public static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                // %02x pads each byte to two lowercase digits and prints negative bytes as
                // unsigned, so the result is always 32 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            // MD5 and UTF-8 are required on every Java platform, so this only wraps checked
            // exceptions.
            throw new IllegalStateException(e);
        }
    }
}
