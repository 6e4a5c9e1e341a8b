/*
 * Binds CouponViewFragment's annotated view fields to the views of its inflated layout, wires five
 * click handlers back to the fragment, and clears the bindings again. inject first runs the
 * base-class injector. It then looks up each required view by id, casts it to the field's type
 * and, for the redeem, delete and three share views, attaches a listener that forwards the click
 * to the fragment. reset mirrors this by nulling the same fields after the base reset. inject must
 * run once the layout exists and before any field is read.
 */
package com.jaltatec.appyrestaurants.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenretro.tipptopp.R;
import com.jaltatec.appyrestaurants.widgets.StampLayout;

public class CouponViewFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.jaltatec.appyrestaurants.fragments.CouponViewFragment target, Object source) {
    // The base injector runs first, so fields declared in BaseFragment are bound before this
    // fragment's own.
    com.jaltatec.appyrestaurants.fragments.BaseFragment$$ViewInjector.inject(finder, target, source);

    View view;
    // findRequiredView throws an exception that names the given description when the id is missing
    // from the layout, so every field set here is non-null once inject returns.
    view = finder.findRequiredView(source, R.id.textCouponTitle, "field 'mTextCouponTitle'");
    target.mTextCouponTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.textCouponDetails, "field 'mTextCouponDetails'");
    target.mTextCouponDetails = (TextView) view;
    view = finder.findRequiredView(source, R.id.textCouponExpiration, "field 'mTextCouponExpiration'");
    target.mTextCouponExpiration = (TextView) view;
    // The description mentions both the field and the method because this view also gets a click
    // listener, which forwards to redeemCoupon.
    view = finder.findRequiredView(source, R.id.buttonRedeemCoupon, "field 'mButtonRedeemCoupon' and method 'redeemCoupon'");
    target.mButtonRedeemCoupon = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.redeemCoupon();
        }
      });
    view = finder.findRequiredView(source, R.id.buttonSurvey, "field 'mButtonSurveyCoupon'");
    target.mButtonSurveyCoupon = (Button) view;
    view = finder.findRequiredView(source, R.id.button_booking, "field 'mButton_Booking'");
    target.mButton_Booking = (Button) view;
    view = finder.findRequiredView(source, R.id.buttonbooking, "field 'mButtonBooking'");
    target.mButtonBooking = (Button) view;
    view = finder.findRequiredView(source, R.id.buttonDeleteCoupon, "field 'mButtonDeleteCoupon' and method 'deleteItem'");
    target.mButtonDeleteCoupon = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.deleteItem();
        }
      });
    view = finder.findRequiredView(source, R.id.buttonShareFacebook, "field 'mButtonShareFacebook' and method 'share'");
    target.mButtonShareFacebook = (ImageView) view;
    // The three share buttons all call the same share method with the clicked view, and share
    // tells them apart by its id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.share(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.buttonShareTwitter, "field 'mButtonShareTwitter' and method 'share'");
    target.mButtonShareTwitter = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.share(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.buttonShareSms, "field 'mButtonShareSms' and method 'share'");
    target.mButtonShareSms = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.share(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.imageRestaurantLogo, "field 'mImageBanner'");
    target.mImageBanner = (ImageView) view;
    view = finder.findRequiredView(source, R.id.stampLayout, "field 'mStampLayout'");
    target.mStampLayout = (StampLayout) view;
  }

  /**
   * Nulls each field that inject set, after the base reset. The click listeners stay attached to
   * the views.
   */
  public static void reset(com.jaltatec.appyrestaurants.fragments.CouponViewFragment target) {
    com.jaltatec.appyrestaurants.fragments.BaseFragment$$ViewInjector.reset(target);
    target.mTextCouponTitle = null;
    target.mTextCouponDetails = null;
    target.mTextCouponExpiration = null;
    target.mButtonRedeemCoupon = null;
    target.mButtonSurveyCoupon = null;
    target.mButton_Booking = null;
    target.mButtonBooking = null;
    target.mButtonDeleteCoupon = null;
    target.mButtonShareFacebook = null;
    target.mButtonShareTwitter = null;
    target.mButtonShareSms = null;
    target.mImageBanner = null;
    target.mStampLayout = null;
  }
}
