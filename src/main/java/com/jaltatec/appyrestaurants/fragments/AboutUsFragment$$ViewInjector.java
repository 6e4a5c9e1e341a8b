/*
 * Binds an AboutUsFragment's list, empty-state text and view stub from a view source through
 * ButterKnife's Finder, after first binding the base fragment's optional header views. reset
 * clears the same fields in the same order, base fields first.
 */
package com.jaltatec.appyrestaurants.fragments;

import android.view.View;
import android.view.ViewStub;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenretro.tipptopp.R;

public class AboutUsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, AboutUsFragment target, Object source) {
    BaseFragment$$ViewInjector.inject(finder, target, source);

    View view;
    // These lookups are required, so a layout missing any of these ids makes the Finder fail,
    // unlike the optional header lookups.
    view = finder.findRequiredView(source, android.R.id.list, "field 'mListView'");
    target.mListView = (ListView) view;
    view = finder.findRequiredView(source, android.R.id.empty, "field 'mEmptyView'");
    target.mEmptyView = (TextView) view;
    view = finder.findRequiredView(source, R.id.stubFragmentList, "field 'mStub'");
    target.mStub = (ViewStub) view;
  }

  public static void reset(AboutUsFragment target) {
    BaseFragment$$ViewInjector.reset(target);

    target.mListView = null;
    target.mEmptyView = null;
    target.mStub = null;
  }
}
