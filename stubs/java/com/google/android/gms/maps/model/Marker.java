// Stand-in for Google Play services' Marker (not usable here): a marker on the stand-in GoogleMap.
package com.google.android.gms.maps.model;

public final class Marker {

    private final String mId;
    private final MarkerOptions mOptions;
    private BitmapDescriptor mIcon;

    public Marker(String id, MarkerOptions options) {
        mId = id;
        mOptions = options;
    }

    public String getId() {
        return mId;
    }

    public LatLng getPosition() {
        return mOptions.mPosition;
    }

    public String getTitle() {
        return mOptions.mTitle;
    }

    public void setIcon(BitmapDescriptor icon) {
        mIcon = icon;
    }

    public BitmapDescriptor getIcon() {
        return mIcon;
    }
}
