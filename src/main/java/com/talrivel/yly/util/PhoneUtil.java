/*
 * Checks whether text is 11 digits starting with 1 and then a digit from 3 to 9.
 */
package com.talrivel.yly.util;

public class PhoneUtil {

    /**
     * @return 是否为 11 位大陆手机号
     */
    public static boolean isMobile(String mobile) {
        return mobile != null && mobile.matches("^1[3-9]\\d{9}$");
    }
}
