// Stand-in for Google Play services' FusedLocationProviderApi (not usable here): passes on the
// fixes of the platform's LocationManager (GPS for high accuracy, and the network provider).
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderApi {

    private final Map<LocationListener, android.location.LocationListener> mListeners =
            new HashMap<LocationListener, android.location.LocationListener>();

    public PendingResult<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest request,
                                                        final LocationListener listener) {
        removeLocationUpdates(client, listener);
        android.location.LocationListener platformListener = new android.location.LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                listener.onLocationChanged(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        LocationManager manager = locationManager(client);
        try {
            for (String provider : manager.getAllProviders()) {
                boolean wanted = LocationManager.NETWORK_PROVIDER.equals(provider)
                        || (LocationManager.GPS_PROVIDER.equals(provider)
                        && request.mPriority == LocationRequest.PRIORITY_HIGH_ACCURACY);
                if (wanted) {
                    manager.requestLocationUpdates(provider, 0, request.mSmallestDisplacement,
                            platformListener, Looper.getMainLooper());
                }
            }
        } catch (SecurityException e) {
            manager.removeUpdates(platformListener);
            // A missing location permission yields a failed Status with code 1 here, where the
            // real API throws the SecurityException to the caller.
            return new PendingResult<Status>(new Status(1, e.getMessage()));
        }
        mListeners.put(listener, platformListener);
        return new PendingResult<Status>(new Status(Status.SUCCESS, null));
    }

    public PendingResult<Status> removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        android.location.LocationListener platformListener = mListeners.remove(listener);
        if (platformListener != null) {
            locationManager(client).removeUpdates(platformListener);
        }
        return new PendingResult<Status>(new Status(Status.SUCCESS, null));
    }

    private static LocationManager locationManager(GoogleApiClient client) {
        return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
    }
}
