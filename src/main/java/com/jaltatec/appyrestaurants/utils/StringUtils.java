package com.jaltatec.appyrestaurants.utils;

/**
 * Holds prepare, which trims payload values, so " 42 " becomes "42".
 */
public class StringUtils {

    /**
     * Readies a value of the info payload for the restaurant table: trimmed, and "" for null.
     */
    public static String prepare(String value) {
        return value == null ? "" : value.trim();
    }
}
