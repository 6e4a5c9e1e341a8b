/*
 * Lists restaurants from the list inherited from RestaurantsAdapter, one row per restaurant
 * showing its name and phone number, recycling rows through convertView and a ViewHolder tag.
 */
package com.jaltatec.appyrestaurants.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenretro.tipptopp.R;
import com.jaltatec.appyrestaurants.model.Restaurant;

import java.util.ArrayList;

public class CallPhoneAdapter extends RestaurantsAdapter {

    public CallPhoneAdapter(ArrayList<Restaurant> restaurants){
        super(restaurants);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        RestaurantCallViewHolder holder;

        // A recycled row already carries its holder as the tag, so its views are not looked up
        // again.
        if (convertView != null) {
            holder = (RestaurantCallViewHolder)convertView.getTag();
        } else {
            convertView = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.list_item_restaurant_call, parent, false);

            holder = new RestaurantCallViewHolder(convertView);
            convertView.setTag(holder);
        }

        // Position indexes the inherited mRestaurants list directly, with no offset, so position 0
        // shows the first restaurant.
        Restaurant restaurant = mRestaurants.get(position);
        holder.mPhone.setText(restaurant.getPhone());
        holder.mName.setText(restaurant.getName());
        return convertView;
    }


    /**
     * Caches the two TextViews of a list_item_restaurant_call row, bound by ButterKnife from the
     * phone and name ids.
     */
    static class RestaurantCallViewHolder {

        @InjectView(R.id.phone) TextView mPhone;
        @InjectView(R.id.name) TextView mName;

        public RestaurantCallViewHolder(View v) {
            ButterKnife.inject(this, v);
        }
    }
}
