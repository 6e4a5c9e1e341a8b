// Stand-in for Google Play services' maps SupportMapFragment (not usable here): a support-library
// fragment holding one GoogleMap, handed to each getMapAsync callback on the main thread. Its view
// shows what the map holds: a plain background with the title of each marker on its own line.
package com.google.android.gms.maps;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;

public class SupportMapFragment extends Fragment {

    private final GoogleMap mMap = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final TextView view = new TextView(inflater.getContext());
        view.setBackgroundColor(0xFFCFE3C4);
        view.setTextColor(Color.BLACK);
        mMap.mOnMarkerAdded = new Runnable() {
            @Override
            public void run() {
                StringBuilder titles = new StringBuilder();
                for (Marker marker : mMap.getMarkers()) {
                    titles.append(titles.length() > 0 ? "\n" : "").append(marker.getTitle());
                }
                view.setText(titles);
            }
        };
        mMap.mOnMarkerAdded.run();
        return view;
    }

    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // A callback that runs before the fragment is added is dropped here, where the
                // real fragment keeps it until the map is ready.
                if (isAdded()) {
                    callback.onMapReady(mMap);
                }
            }
        });
    }
}
