// Stand-in for Google Play services' ConnectionResult (not usable here): the outcome of an
// availability check.
package com.google.android.gms.common;

public class ConnectionResult {

    public static final int SUCCESS = 0;
}
