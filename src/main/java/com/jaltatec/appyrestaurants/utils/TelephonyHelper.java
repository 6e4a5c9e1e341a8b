package com.jaltatec.appyrestaurants.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Reports whether the device declares the telephony feature, as read from the package manager.
 */
public class TelephonyHelper {

    public static boolean isTelephonySupported(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }
}
