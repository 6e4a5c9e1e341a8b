// Stand-in for Google Play services' GooglePlayServicesUtil (not usable here): the stand-in
// services are always there, so the check answers SUCCESS.
package com.google.android.gms.common;

import android.app.Activity;
import android.content.Context;

public class GooglePlayServicesUtil {

    public static int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }

    /** Shows nothing for SUCCESS; the stand-in knows no other status, so no dialog is shown. */
    public static boolean showErrorDialogFragment(int errorCode, Activity activity, int requestCode) {
        return false;
    }
}
