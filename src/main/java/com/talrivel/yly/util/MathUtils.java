/*
 * Adds doubles through BigDecimals built from their decimal strings, avoiding binary drift: 0.1 +
 * 0.2 gives 0.3.
 */
package com.talrivel.yly.util;

import java.math.BigDecimal;

/**
 * 金额的精确加法
 */
public class MathUtils {

    public static double add(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    /**
     * @param scale 保留的小数位数（四舍五入）
     */
    public static double add(double v1, double v2, int scale) {
        // Rounds half up after the exact sum: add(1.005, 0, 2) gives 1.01.
        return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2)))
                .setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
