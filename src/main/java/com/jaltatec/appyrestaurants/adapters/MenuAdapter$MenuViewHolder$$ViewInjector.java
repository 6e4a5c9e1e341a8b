/*
 * Binds the menu row holder's icon and name fields to their views, and clears them on reset. The
 * icon id comes from the design support R class imported here, and the name id from the app's R
 * class.
 */
package com.jaltatec.appyrestaurants.adapters;

import android.support.design.R;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class MenuAdapter$MenuViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.jaltatec.appyrestaurants.adapters.MenuAdapter.MenuViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon, "field 'mIcon'");
    target.mIcon = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, com.zenretro.tipptopp.R.id.name, "field 'mName'");
    target.mName = (android.widget.TextView) view;
  }

  public static void reset(com.jaltatec.appyrestaurants.adapters.MenuAdapter.MenuViewHolder target) {
    target.mIcon = null;
    target.mName = null;
  }
}
