// Stand-in for Google Play services' GoogleMap (not usable here): keeps the markers added to it
// and where its camera points, and tells its fragment when a marker is added.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

    private final List<Marker> mMarkers = new ArrayList<Marker>();
    private CameraPosition mCameraPosition;
    Runnable mOnMarkerAdded;

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker("m" + mMarkers.size(), options);
        mMarkers.add(marker);
        if (mOnMarkerAdded != null) {
            mOnMarkerAdded.run();
        }
        return marker;
    }

    public List<Marker> getMarkers() {
        return mMarkers;
    }

    public void animateCamera(CameraUpdate update) {
        // The camera jumps at once to the target, where the real map moves there over time.
        mCameraPosition = update.mPosition;
    }

    public CameraPosition getCameraPosition() {
        return mCameraPosition;
    }
}
