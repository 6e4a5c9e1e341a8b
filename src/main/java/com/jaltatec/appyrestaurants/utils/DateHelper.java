/*
 * One static formatter built on android.text.format.DateFormat and a fixed pattern.
 */
package com.jaltatec.appyrestaurants.utils;

import android.text.format.DateFormat;

/**
 * Formats the backend's timestamps, given in seconds since the epoch.
 */
public class DateHelper {

    private static final String DATE_FORMAT = "dd MMM yyyy, HH:mm";

    public static CharSequence convertTimestampToString(String timestamp) {
        // The text is trimmed, parsed and scaled to milliseconds, so "60" becomes 60000;
        // non-numeric text throws NumberFormatException.
        return DateFormat.format(DATE_FORMAT, Long.parseLong(timestamp.trim()) * 1000L);
    }
}
