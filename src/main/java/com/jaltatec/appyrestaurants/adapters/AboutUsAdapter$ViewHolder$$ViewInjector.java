/*
 * Binds the title TextView and icon ImageView of AboutUsAdapter.ViewHolder to views found by id in
 * a row view, and clears both again on reset.
 */
package com.jaltatec.appyrestaurants.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenretro.tipptopp.R;

public class AboutUsAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AboutUsAdapter.ViewHolder target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, so a row layout lacking the title or icon
    // fails here, naming the missing field.
    view = finder.findRequiredView(source, R.id.textAboutUs, "field 'mTextAboutUsTitle'");
    target.mTextAboutUsTitle = (TextView) view;
    view = finder.findRequiredView(source, android.support.design.R.id.icon, "field 'mIcon'");
    target.mIcon = (ImageView) view;
  }

  public static void reset(AboutUsAdapter.ViewHolder target) {
    target.mTextAboutUsTitle = null;
    target.mIcon = null;
  }
}
