package com.jaltatec.appyrestaurants.fragments;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zenretro.tipptopp.R;
import com.jaltatec.appyrestaurants.widgets.BadgeRadioButton;

/**
 * Binds HomeFragment's views and click handlers to the IDs given in its annotations.
 * findRequiredView fails if an ID is missing from the inflated layout.
 */
public class HomeFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HomeFragment target, Object source) {
    // Base-class views are bound first.
    BaseFragment$$ViewInjector.inject(finder, target, source);

      View view;
      view = finder.findRequiredView(source, R.id.navi, "field 'nav_button'");
    target.nav_button = (ImageView) view;
      view = finder.findRequiredView(source, R.id.status, "field 'mStatus' and method 'onLogout'");
    target.mStatus = view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
          View p0) {
        target.onLogout();
      }
    });
      view = finder.findRequiredView(source, R.id.buttonTakeAway, "field 'mButtonTakeAway' and method 'onTakeAway'");
    target.mButtonTakeAway = view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
          View p0) {
        target.onTakeAway();
      }
    });
      view = finder.findRequiredView(source, R.id.buttonCall, "field 'mButtonCall' and method 'onCall'");
    target.mButtonCall = view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
          View p0) {
        target.onCall();
      }
    });
    view = finder.findRequiredView(source, R.id.buttonMap, "field 'mButtonMap' and method 'openMap'");
    target.mButtonMap = view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
          View p0) {
        target.openMap();
      }
    });
    view = finder.findRequiredView(source, R.id.buttonEmail, "field 'mButtonEmail' and method 'onEmail'");
    target.mButtonEmail = view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
          View p0) {
        target.onEmail();
      }
    });
      view = finder.findRequiredView(source, R.id.buttonTwitter, "field 'mButtonTwitter' and method 'onFollowOnTwitter'");
    target.mButtonTwitter = view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
          View p0) {
        target.onFollowOnTwitter();
      }
    });
      view = finder.findRequiredView(source, R.id.buttonFacebook, "field 'mButtonFacebook' and method 'onLikeOnFacebook'");
    target.mButtonFacebook = view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
          View p0) {
        target.onLikeOnFacebook();
      }
    });
    view = finder.findRequiredView(source, R.id.buttonBookTable, "field 'mButtonBookView' and method 'onBooktable'");
    target.mButtonBookView = view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
          View p0) {
        target.onBooktable();
      }
    });
      view = finder.findRequiredView(source, R.id.buttonCoupon, "field 'mButtonCoupon' and method 'loadCoupon'");
    target.mButtonCoupon = (BadgeRadioButton) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
          View p0) {
        target.loadCoupon();
      }
    });
  }

  /**
   * Nulls every bound view. Code that runs after onDestroyView must not use these fields.
   */
  public static void reset(HomeFragment target) {
    BaseFragment$$ViewInjector.reset(target);
    target.nav_button = null;
    target.mStatus = null;
    target.mButtonTakeAway = null;
    target.mButtonCall = null;
    target.mButtonMap = null;
    target.mButtonEmail = null;
    target.mButtonTwitter = null;
    target.mButtonFacebook = null;
    target.mButtonBookView = null;
    target.mButtonCoupon = null;
  }
}
