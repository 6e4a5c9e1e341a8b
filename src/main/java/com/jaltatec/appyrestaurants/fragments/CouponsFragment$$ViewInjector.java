/*
 * Fills CouponsFragment's list view and empty text view from the layout through a ButterKnife
 * Finder, and nulls both again on reset.
 */
package com.jaltatec.appyrestaurants.fragments;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class CouponsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, CouponsFragment target, Object source) {
    BaseFragment$$ViewInjector.inject(finder, target, source);

    View view;
    // findRequiredView fails when the id is absent, so the layout must contain both
    // android.R.id.list and android.R.id.empty.
    view = finder.findRequiredView(source, android.R.id.list, "field 'mListView'");
    target.mListView = (ListView) view;
    view = finder.findRequiredView(source, android.R.id.empty, "field 'mEmptyView'");
    target.mEmptyView = (TextView) view;
  }

  public static void reset(CouponsFragment target) {
    BaseFragment$$ViewInjector.reset(target);

    target.mListView = null;
    target.mEmptyView = null;
  }
}
