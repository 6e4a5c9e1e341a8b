/*
 * Shows a list of restaurants as rows that hold only the restaurant name. Recycled rows are reused
 * through a RestaurantViewHolder stored as the view's tag. Positions map straight to list indexes,
 * and getItemId returns the position itself.
 */
package com.jaltatec.appyrestaurants.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenretro.tipptopp.R;
import com.jaltatec.appyrestaurants.model.Restaurant;

import java.util.ArrayList;

public class RestaurantsAdapter extends BaseAdapter {
    /**
     * Never null after construction. The caller's list is kept by reference rather than copied, so
     * count and items follow that list.
     */
    protected ArrayList<Restaurant> mRestaurants;

    public RestaurantsAdapter(ArrayList<Restaurant> restaurants) {
        mRestaurants = restaurants;
        if (mRestaurants == null)
            mRestaurants = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mRestaurants.size();
    }

    @Override
    public Object getItem(int position) {
        return mRestaurants.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RestaurantViewHolder holder;
        // Only a freshly inflated row needs its name view looked up; a recycled row already
        // carries its holder as its tag.
        if (convertView != null) {
            holder = (RestaurantViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_restaurant, parent, false);
            holder = new RestaurantViewHolder(convertView);
            convertView.setTag(holder);
        }

        Restaurant restaurant = mRestaurants.get(position);
        holder.mName.setText(restaurant.getName());
        return convertView;
    }

    static class RestaurantViewHolder {
        @InjectView(R.id.name)
        TextView mName;

        public RestaurantViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
