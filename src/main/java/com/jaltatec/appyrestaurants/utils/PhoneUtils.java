/*
 * One static helper around ACTION_DIAL.
 */
package com.jaltatec.appyrestaurants.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the platform's dialer with the number filled in; the user places the call.
 */
public class PhoneUtils {

    public static void call(Context context, String phone) {
        // Dialing rather than calling needs no call permission; the number goes into the tel uri
        // as given.
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }
}
