/*
 * Binds the meal row holder's five fields to their views in an inflated row, and clears them again
 * on reset. The icon id comes from the design support R class imported here. The other four ids
 * come from the app's R class, written out in full.
 */
package com.jaltatec.appyrestaurants.adapters;

import android.support.design.R;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class MealAdapter$MealViewHolder$$ViewInjector {
  /**
   * Each lookup fails, naming the field, if the row has no view with that id.
   */
  public static void inject(ButterKnife.Finder finder, final com.jaltatec.appyrestaurants.adapters.MealAdapter.MealViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon, "field 'mIcon'");
    target.mIcon = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, com.zenretro.tipptopp.R.id.name, "field 'mName'");
    target.mName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, com.zenretro.tipptopp.R.id.desc, "field 'mDesc'");
    target.mDesc = (android.widget.TextView) view;
    view = finder.findRequiredView(source, com.zenretro.tipptopp.R.id.price, "field 'mPrice'");
    target.mPrice = (android.widget.TextView) view;
    view = finder.findRequiredView(source, com.zenretro.tipptopp.R.id.take, "field 'mTakeAway'");
    target.mTakeAway = (android.widget.ImageView) view;
  }

  public static void reset(com.jaltatec.appyrestaurants.adapters.MealAdapter.MealViewHolder target) {
    target.mIcon = null;
    target.mName = null;
    target.mDesc = null;
    target.mPrice = null;
    target.mTakeAway = null;
  }
}
