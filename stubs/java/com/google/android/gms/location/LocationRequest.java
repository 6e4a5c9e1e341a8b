// Stand-in for Google Play services' LocationRequest (not usable here): how often and how exactly
// fixes are wanted.
package com.google.android.gms.location;

public class LocationRequest {

    public static final int PRIORITY_HIGH_ACCURACY = 100;
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;

    float mSmallestDisplacement;
    int mPriority = PRIORITY_BALANCED_POWER_ACCURACY;

    public LocationRequest setSmallestDisplacement(float meters) {
        mSmallestDisplacement = meters;
        return this;
    }

    public LocationRequest setPriority(int priority) {
        mPriority = priority;
        return this;
    }
}
