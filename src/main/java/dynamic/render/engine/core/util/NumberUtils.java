/*
 * Parses ints, longs and doubles, returning a default instead of throwing.
 */
package dynamic.render.engine.core.util;

/**
 * 字符串转数字，无法解析时返回默认值
 */
public class NumberUtils {

    /**
     * Integer.parseInt does not trim, so " 5" gives the default. A null value throws
     * NumberFormatException here, so it also gives the default.
     */
    public static int parseInt(String value, int defaultValue) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static long parseLong(String value, long defaultValue) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * Only this method also catches NullPointerException, because Double.parseDouble throws that
     * for null. It trims spaces and accepts forms like "1e3" and "NaN".
     */
    public static double parseDouble(String value, double defaultValue) {
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException | NullPointerException e) {
            return defaultValue;
        }
    }
}
