/*
 * Binds each field of the coupon row holder to its view in an inflated row, and clears those
 * fields again. inject looks up each of the eight views by resource id through the finder and
 * casts it to the field's type. reset sets the same fields back to null.
 */
package com.jaltatec.appyrestaurants.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.zenretro.tipptopp.R;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class CouponAdapter$ViewHolder$$ViewInjector {
  /**
   * findRequiredView fails when the row lacks a view. The quoted field name goes into that error,
   * so it points at the holder field that could not be bound.
   */
  public static void inject(ButterKnife.Finder finder, final com.jaltatec.appyrestaurants.adapters.CouponAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.couponListItem, "field 'mCouponStamp'");
    target.mCouponStamp = (com.jaltatec.appyrestaurants.widgets.CouponListItem) view;
    view = finder.findRequiredView(source, R.id.layoutWhiteOverlay, "field 'mLayoutWhiteOverlay'");
    target.mLayoutWhiteOverlay = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.viewBackgroundMessage, "field 'mViewBackgroundMessage'");
    target.mViewBackgroundMessage = view;
    // The field name and the id differ here: mViewBackgroundCoupon is bound to the
    // viewStampBackground view.
    view = finder.findRequiredView(source, R.id.viewStampBackground, "field 'mViewBackgroundCoupon'");
    target.mViewBackgroundCoupon = view;
    view = finder.findRequiredView(source, R.id.imageCouponThumb, "field 'mImageCouponThumb'");
    target.mImageCouponThumb = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.textCouponTitle, "field 'mTextCouponTitle'");
    target.mTextCouponTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.textCouponDetails, "field 'mTextCouponDetails'");
    target.mTextCouponDetails = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.textCouponExpiration, "field 'mTextCouponExpiration'");
    target.mTextCouponExpiration = (android.widget.TextView) view;
  }

  /**
   * Only the holder's references are dropped; the views themselves are left as they are.
   */
  public static void reset(com.jaltatec.appyrestaurants.adapters.CouponAdapter.ViewHolder target) {
    target.mCouponStamp = null;
    target.mLayoutWhiteOverlay = null;
    target.mViewBackgroundMessage = null;
    target.mViewBackgroundCoupon = null;
    target.mImageCouponThumb = null;
    target.mTextCouponTitle = null;
    target.mTextCouponDetails = null;
    target.mTextCouponExpiration = null;
  }
}
