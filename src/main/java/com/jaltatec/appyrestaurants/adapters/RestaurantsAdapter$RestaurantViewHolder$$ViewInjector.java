/*
 * Looks up the name TextView by id in source through the finder and assigns it to the holder;
 * reset sets that field back to null.
 */
package com.jaltatec.appyrestaurants.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenretro.tipptopp.R;

public class RestaurantsAdapter$RestaurantViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RestaurantsAdapter.RestaurantViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = (TextView) view;
  }

  public static void reset(RestaurantsAdapter.RestaurantViewHolder target) {
    target.mName = null;
  }
}
