/*
 * Binds and clears the three header views a BaseFragment may have. Every lookup is optional, so a
 * layout without a title, logo or title view leaves that field null, and BaseFragment's setters
 * check for that before use.
 */
package com.jaltatec.appyrestaurants.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenretro.tipptopp.R;

public class BaseFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, BaseFragment target, Object source) {

    View view;
    view = finder.findOptionalView(source, R.id.screenTitle);
    target.mScreenTitle = (TextView) view;
    view = finder.findOptionalView(source, R.id.screenLogo);
    target.mScreenLogo = (ImageView) view;
    view = finder.findOptionalView(source, R.id.titleView);
    target.mTitleView = view;
  }

  public static void reset(BaseFragment target) {

    target.mScreenTitle = null;
    target.mScreenLogo = null;
    target.mTitleView = null;
  }
}
