package com.galdenia.nutriunionlibrary.utils;

import java.math.BigDecimal;

/**
 * Exact decimal arithmetic for money (through BigDecimal of the decimal text of each double) and
 * lenient number parsing.
 */
public class NumberUtil {

    /**
     * v1 + v2 without binary rounding errors: 0.1 + 0.2 gives 0.3.
     */
    public static double add(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.add(b2).doubleValue();
    }

    /**
     * v1 * v2 without binary rounding errors: 3.33 * 3 gives 9.99.
     */
    public static double mul(double v1, int v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(v2);
        return b1.multiply(b2).doubleValue();
    }

    /**
     * v rounded half up to scale decimals: round(2.345, 2) gives 2.35.
     */
    public static double round(double v, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        return new BigDecimal(Double.toString(v)).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * The text as a long (surrounding blanks ignored), or defaultValue when it is empty or not
     * a whole number.
     */
    public static long convertTolong(String str, long defaultValue) {
        if (CheckUtil.isEmpty(str)) {
            return defaultValue;
        }
        try {
            return Long.parseLong(str.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * The text as an int (surrounding blanks ignored), 0 when it is empty or not a whole number.
     */
    public static int convertToInteger(String str) {
        if (CheckUtil.isEmpty(str)) {
            return 0;
        }
        try {
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
