/*
 * One static helper that starts ACTION_VIEW on the parsed url.
 */
package com.jaltatec.appyrestaurants.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the url in the platform's browser.
 */
public class WebUtils {

    public static void load(Context context, String url) {
        // With no app for the url's scheme, startActivity throws ActivityNotFoundException.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
