/*
 * Binds the owner portal's list and image views onto an OwnerPortalFragment after the BaseFragment
 * bindings, and reset nulls both fields after the base reset. Each id must be present in the
 * layout, since findRequiredView fails with the quoted field description otherwise.
 */
package com.jaltatec.appyrestaurants.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.zenretro.tipptopp.R;

public class OwnerPortalFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, com.jaltatec.appyrestaurants.fragments.OwnerPortalFragment target, Object source) {
    com.jaltatec.appyrestaurants.fragments.BaseFragment$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.listDetail, "field 'ownerOption'");
    target.ownerOption = (ListView) view;
    view = finder.findRequiredView(source, R.id.loreal, "field 'lorealButton'");
    target.lorealButton = (ImageView) view;
  }

  public static void reset(com.jaltatec.appyrestaurants.fragments.OwnerPortalFragment target) {
    com.jaltatec.appyrestaurants.fragments.BaseFragment$$ViewInjector.reset(target);
    target.ownerOption = null;
    target.lorealButton = null;
  }
}
