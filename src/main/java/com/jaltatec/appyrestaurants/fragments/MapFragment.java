/*
 * Shows stored restaurants on a Google map, adding one marker for each restaurant the user picks.
 * onCreateView requests the map asynchronously. onMapReady reads the restaurant list from the
 * database. With several restaurants it shows a list dialog whose choice calls map; a single
 * restaurant is mapped at once, and an empty list shows nothing. map adds a marker with a scaled
 * asset icon, records it in the marker-to-restaurant map and the bounds builder, and zooms the
 * camera to it.
 */
package com.jaltatec.appyrestaurants.fragments;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.zenretro.tipptopp.R;
import com.jaltatec.appyrestaurants.db.DBAdapter;
import com.jaltatec.appyrestaurants.model.Restaurant;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MapFragment extends SupportMapFragment implements OnMapReadyCallback {
	private GoogleMap mMap;

	LatLngBounds.Builder builder;
	LatLng latlng;

	ArrayList<Restaurant> restaurants;

	/**
	 * Keys are the marker ids returned by addMarker; values are the restaurants those markers
	 * show.
	 */
	private Map<String, Restaurant> restaurantsMarkersMapping = new HashMap<String, Restaurant>();


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Requested before the view is created; onMapReady later fills mMap, which map depends on.
		getMapAsync(this);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	@Override
	public void onMapReady(GoogleMap googleMap) {
		mMap = googleMap;

		// The adapter is opened only for this read and closed right after; restaurants keeps the
		// list that map indexes by position.
		DBAdapter dbAdapter = new DBAdapter(getActivity());
        dbAdapter.openDB();

        restaurants = dbAdapter.getRestaurants();

        dbAdapter.closeDB();

		builder = new LatLngBounds.Builder();

		// Collect restaurant names for the picker dialog
		String[] restaurantNames = new String[restaurants.size()];
		for (int i = 0; i < restaurants.size(); i++) {
			Restaurant restaurant = restaurants.get(i);

			restaurantNames[i] = restaurant.getName();
		}
		if (restaurantNames.length > 1) {
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity(), android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
			// The neutral button has no listener, so it only closes the dialog; item positions in
			// the dialog match indexes in restaurants.
			alertDialog.setNeutralButton(R.string.dialog_order_confirm_close, null);

			alertDialog.setItems(restaurantNames, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int position) {
					map(position);
				}
			});
			Dialog dialog = alertDialog.create();

			dialog.show();
			dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		}
		else if (restaurantNames.length > 0) {
			map(0);
		}
	}

	/**
	 * Each call adds a new marker and leaves earlier ones on the map, then moves the camera to
	 * zoom level 12 on the chosen restaurant.
	 */
	public void map(int position) {
		Restaurant restaurant = restaurants.get(position);

		double lat = restaurant.getLat();
		double lon = restaurant.getLng();

		latlng = new LatLng(lat, lon);
		String markerTitle = restaurant.getName();
		String markerSnippet = restaurant.getAddress();

		Marker marker = mMap.addMarker(new MarkerOptions().position(latlng).title(markerTitle).snippet(markerSnippet));

		// If the asset cannot be opened or read, the marker keeps its default icon; otherwise the
		// bitmap is scaled to a square of map_pointer_side pixels.
		try {
			InputStream logo = getActivity().getResources().getAssets().open("logo_map.png");
			Bitmap markerBitmap = BitmapFactory.decodeStream(logo);
			logo.close();

			int side = getActivity().getResources()
					.getDimensionPixelSize(R.dimen.map_pointer_side);

			marker.setIcon(BitmapDescriptorFactory.fromBitmap(
					Bitmap.createScaledBitmap(markerBitmap, side, side, false)));
		} catch (IOException e) {
			e.printStackTrace();
		}

		builder.include(latlng);

		restaurantsMarkersMapping.put(marker.getId(), restaurant);

		// The camera move can throw IllegalStateException before the map view has been laid out;
		// in that case the move is retried from a global layout listener.
		try {
			mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latlng, 12));
		}
		catch (IllegalStateException e) {
			if (getView().getViewTreeObserver().isAlive()) {
				getView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

					@Override
					@SuppressLint({ "NewApi", "NewApi" })
					// We check which build version we are using.
					@SuppressWarnings("deprecation")
					public void onGlobalLayout() {
						// The listener removes itself with the method available on the running API
						// level, so the deferred move happens once.
						if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
							getView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
						} else {
							getView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
						}

						mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latlng, 12));
					}
				});
			}
		}

	}
}
