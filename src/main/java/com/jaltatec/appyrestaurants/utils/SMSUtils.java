/*
 * A single helper that starts an smsto SENDTO intent.
 */
package com.jaltatec.appyrestaurants.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the platform's messaging app with the number and the text filled in.
 */
public class SMSUtils {

    public static void send(Context context, String phone, String text) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
        // Messaging apps read the sms_body extra as the draft text.
        intent.putExtra("sms_body", text);
        context.startActivity(intent);
    }
}
