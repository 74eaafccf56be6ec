/*
 * Lenient number parsing that trims the text and returns 0 instead of throwing.
 */
package com.gardavik.utils;

public final class NumericUtils {

    private NumericUtils() {
    }

    /**
     * 0 for null, empty or non-numeric text.
     */
    public static double parseDouble(String value) {
        try {
            return Double.parseDouble(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Gives 0 for null, blank or decimal text; "12.5" gives 0 here, unlike StringUtils.strToInt.
     */
    public static int parseInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
