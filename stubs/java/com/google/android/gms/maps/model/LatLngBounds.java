// Stand-in for Google Play services' LatLngBounds (not usable here): the app only feeds points to
// its Builder and never builds the bounds, so the Builder keeps nothing.
package com.google.android.gms.maps.model;

public final class LatLngBounds {

    public static final class Builder {

        public Builder include(LatLng point) {
            return this;
        }
    }
}
