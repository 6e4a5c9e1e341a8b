/*
 * Fills the name and phone TextViews of CallPhoneAdapter.RestaurantCallViewHolder from a row view
 * by id, and sets both back to null on reset.
 */
package com.jaltatec.appyrestaurants.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenretro.tipptopp.R;

public class CallPhoneAdapter$RestaurantCallViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CallPhoneAdapter.RestaurantCallViewHolder target, Object source) {
    View view;
    // findRequiredView throws if either id is missing from the row layout.
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = (TextView) view;
    view = finder.findRequiredView(source, R.id.phone, "field 'mPhone'");
    target.mPhone = (TextView) view;
  }

  public static void reset(CallPhoneAdapter.RestaurantCallViewHolder target) {
    target.mName = null;
    target.mPhone = null;
  }
}
