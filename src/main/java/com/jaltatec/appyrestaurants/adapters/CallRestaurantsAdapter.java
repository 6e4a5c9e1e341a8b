/*
 * Shows each restaurant from the inherited RestaurantsAdapter list as a row of name and phone
 * number, reusing rows passed in as convertView along with the ViewHolder kept in their tag.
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

public class CallRestaurantsAdapter extends RestaurantsAdapter {

    public CallRestaurantsAdapter(ArrayList<Restaurant> restaurants) {
        super(restaurants);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        RestaurantCallViewHolder holder;

        // Reused rows skip inflation and view lookup, since their holder was stored as the tag
        // when they were first built.
        if (convertView != null) {
            holder = (RestaurantCallViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.list_item_restaurant_call, parent, false);

            holder = new RestaurantCallViewHolder(convertView);
            convertView.setTag(holder);
        }

        // No offset is applied: position n shows the restaurant at index n of the inherited
        // mRestaurants list.
        Restaurant restaurant = mRestaurants.get(position);
        holder.mPhone.setText(restaurant.getPhone());
        holder.mName.setText(restaurant.getName());
        return convertView;
    }


    /**
     * Holds the phone and name TextViews of one list_item_restaurant_call row, bound by
     * ButterKnife when the row is first inflated.
     */
    static class RestaurantCallViewHolder {

        @InjectView(R.id.phone)
        TextView mPhone;
        @InjectView(R.id.name)
        TextView mName;

        public RestaurantCallViewHolder(View v) {
            ButterKnife.inject(this, v);
        }
    }
}
