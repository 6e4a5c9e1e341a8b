package com.jaltatec.appyrestaurants.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;

import com.jaltatec.appyrestaurants.adapters.CallRestaurantsAdapter;
import com.jaltatec.appyrestaurants.adapters.RestaurantsAdapter;
import com.jaltatec.appyrestaurants.db.DBAdapter;
import com.jaltatec.appyrestaurants.model.Restaurant;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Lists the cached restaurants and hands the tapped one to the handler: names only for ORDINARY,
 * names and phones of those that have a phone for CALL.
 */
public class RestaurantsDialogFragment extends DialogFragment {

    public enum DialogType {
        ORDINARY, CALL
    }

    public interface RestaurantPickerHandler {
        void onRestaurantSelected(Restaurant restaurant);

        void onCallRestaurantSelected(Restaurant restaurant);
    }

    private static final String ARG_TYPE = "type";
    private static final String ARG_TITLE = "title";

    private RestaurantPickerHandler mHandler;

    public static RestaurantsDialogFragment create(DialogType type, String title, RestaurantPickerHandler handler) {
        RestaurantsDialogFragment fragment = new RestaurantsDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_TYPE, type);
        args.putString(ARG_TITLE, title);
        fragment.setArguments(args);
        fragment.mHandler = handler;
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final DialogType type = (DialogType) getArguments().getSerializable(ARG_TYPE);

        DBAdapter dbAdapter = new DBAdapter(getActivity());
        dbAdapter.openDB();
        ArrayList<Restaurant> restaurants = dbAdapter.getRestaurants();
        dbAdapter.closeDB();
        if (type == DialogType.CALL) {
            for (Iterator<Restaurant> it = restaurants.iterator(); it.hasNext(); ) {
                if (TextUtils.isEmpty(it.next().getPhone())) {
                    it.remove();
                }
            }
        }

        final RestaurantsAdapter adapter = type == DialogType.CALL
                ? new CallRestaurantsAdapter(restaurants) : new RestaurantsAdapter(restaurants);

        return new AlertDialog.Builder(getActivity())
                .setTitle(getArguments().getString(ARG_TITLE))
                .setAdapter(adapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Restaurant restaurant = (Restaurant) adapter.getItem(which);
                        if (type == DialogType.CALL) {
                            mHandler.onCallRestaurantSelected(restaurant);
                        } else {
                            mHandler.onRestaurantSelected(restaurant);
                        }
                    }
                })
                .create();
    }
}
