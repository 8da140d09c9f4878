/*
 * Turns a local resource id or a web address into a Uri for Fresco.
 */
package com.talrivel.yly.util;

import android.net.Uri;

import com.talrivel.yly.app.DemoApplication;

/**
 * 给 Fresco 的图片地址
 */
public class UriUtils {

    /**
     * @param type  Constant.LOCALRESOURCE（value 为资源 id）或 Constant.ONLINEPIC（value 为网络地址）
     */
    public static Uri getUri(int type, Object value) {
        if (type == Constant.LOCALRESOURCE) {
            return Uri.parse("res://" + DemoApplication.getAppContext().getPackageName() + "/" + value);
        }
        // Every other type parses the value's text, and a null value gives Uri.EMPTY.
        return value == null ? Uri.EMPTY : Uri.parse(value.toString());
    }
}
