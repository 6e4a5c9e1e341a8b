/*
 * Looks up the name and phone views by id in a row and assigns them to
 * CallRestaurantsAdapter.RestaurantCallViewHolder, nulling both fields on reset.
 */
package com.jaltatec.appyrestaurants.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenretro.tipptopp.R;

public class CallRestaurantsAdapter$RestaurantCallViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CallRestaurantsAdapter.RestaurantCallViewHolder target, Object source) {
    View view;
    // Each lookup throws if its id is missing, and the message names the field it was meant for.
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = (TextView) view;
    view = finder.findRequiredView(source, R.id.phone, "field 'mPhone'");
    target.mPhone = (TextView) view;
  }

  public static void reset(CallRestaurantsAdapter.RestaurantCallViewHolder target) {
    target.mName = null;
    target.mPhone = null;
  }
}
