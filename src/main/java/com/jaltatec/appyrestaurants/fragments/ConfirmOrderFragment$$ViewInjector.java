/*
 * Fills ConfirmOrderFragment's ListView and TextView fields from the layout through a ButterKnife
 * Finder, and reset nulls them again, each after the BaseFragment injector has handled the
 * inherited fields.
 */
package com.jaltatec.appyrestaurants.fragments;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ConfirmOrderFragment$$ViewInjector {
  /**
   * Binds the base fragment's views first, then the list and empty view. Both ids are required, so
   * a layout lacking either fails here.
   */
  public static void inject(ButterKnife.Finder finder, ConfirmOrderFragment target, Object source) {
    BaseFragment$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, android.R.id.list, "field 'mList'");
    target.mList = (ListView) view;
    view = finder.findRequiredView(source, android.R.id.empty, "field 'mEmptyView'");
    target.mEmptyView = (TextView) view;
  }

  /**
   * Base fields are cleared first, then the two views, so no view reference is left; inject must
   * run again before the views are used.
   */
  public static void reset(ConfirmOrderFragment target) {
    BaseFragment$$ViewInjector.reset(target);

    target.mList = null;
    target.mEmptyView = null;
  }
}
