// Stand-in for Google Play services' LocationRequest (not usable here): how far apart and how
// exactly fixes are wanted.
package com.google.android.gms.location;

public class LocationRequest {

    public static final int PRIORITY_HIGH_ACCURACY = 100;

    float mSmallestDisplacement;
    /**
     * Starts at 0, not the real default balanced-power priority.
     */
    int mPriority;

    public LocationRequest setSmallestDisplacement(float meters) {
        mSmallestDisplacement = meters;
        return this;
    }

    public LocationRequest setPriority(int priority) {
        mPriority = priority;
        return this;
    }
}
