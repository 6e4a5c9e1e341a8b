/*
 * Binds the WebView with id textAboutUsDescription to SurveyLinkFragment.mTextDetails after the
 * BaseFragment bindings, and reset clears it after the base reset; a layout without that id makes
 * inject fail.
 */
package com.jaltatec.appyrestaurants.fragments;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.zenretro.tipptopp.R;

public class SurveyLinkFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, com.jaltatec.appyrestaurants.fragments.SurveyLinkFragment target, Object source) {
    com.jaltatec.appyrestaurants.fragments.BaseFragment$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.textAboutUsDescription, "field 'mTextDetails'");
    target.mTextDetails = (WebView) view;
  }

  public static void reset(com.jaltatec.appyrestaurants.fragments.SurveyLinkFragment target) {
    com.jaltatec.appyrestaurants.fragments.BaseFragment$$ViewInjector.reset(target);
    target.mTextDetails = null;
  }
}
