/*
 * Builds a mailto SENDTO intent and hands it straight to the context.
 */
package com.jaltatec.appyrestaurants.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the platform's mail app with the address, subject and body filled in.
 */
public class EmailUtils {

    public static void send(Context context, String to, String subject, String body) {
        // SENDTO with a mailto uri limits the choice to mail apps; the address is appended as
        // given, without encoding.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + to));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        context.startActivity(intent);
    }
}
