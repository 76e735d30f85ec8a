/*
 * Does money arithmetic through BigDecimal so decimal inputs combine without binary rounding
 * noise.
 */
package com.norsalia.users.tools;

import java.math.BigDecimal;

/**
 * 金额的精确加减乘
 */
public class CalculateUtils {

    public static double add(double v1, double v2) {
        // Double.toString gives the shortest decimal form, so add(0.1, 0.2) yields 0.3 rather than
        // 0.30000000000000004.
        return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static double sub(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).subtract(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    /**
     * A null or non-numeric string throws from the BigDecimal constructor.
     */
    public static double mul(String v1, String v2) {
        return new BigDecimal(v1).multiply(new BigDecimal(v2)).doubleValue();
    }
}
