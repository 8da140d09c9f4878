/*
 * Counts code points rather than UTF-16 units, so a surrogate pair adds 1, not 2.
 */
package com.talrivel.yly.util;

public class StringUtils {

    /**
     * @return 文字的字数（按字符计，emoji 等算一个），null 为 0
     */
    public static int signTextLength(String text) {
        return text == null ? 0 : text.codePointCount(0, text.length());
    }
}
