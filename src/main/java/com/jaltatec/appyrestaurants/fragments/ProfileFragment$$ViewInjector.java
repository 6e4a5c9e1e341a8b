/*
 * Binds the views of ProfileFragment's layout to that fragment's fields and links the update
 * button's click to onUpdateBtnClicked, then can clear those fields again. inject first lets
 * BaseFragment$$ViewInjector bind the base class's fields, then looks up each id in source through
 * the ButterKnife Finder and casts the view to the field's type. reset undoes the base binding and
 * then sets every field that inject assigned back to null. ProfileFragment.onCreateView reaches
 * inject by calling ButterKnife.inject(this, view).
 */
package com.jaltatec.appyrestaurants.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenretro.tipptopp.R;

public class ProfileFragment$$ViewInjector {
  /**
   * findRequiredView fails instead of returning null when an id is missing from source, and the
   * quoted text names the field in that error. Each cast assumes the layout declares a view of the
   * matching class. A mismatch throws ClassCastException during injection rather than later.
   */
  public static void inject(ButterKnife.Finder finder, final com.jaltatec.appyrestaurants.fragments.ProfileFragment target, Object source) {
    // The base class is bound before the subclass, so fields declared in BaseFragment are ready by
    // the time this method returns.
    BaseFragment$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.ageGroup, "field 'ageGroup'");
    target.ageGroup = (EditText) view;
    view = finder.findRequiredView(source, R.id.location, "field 'salonLocation'");
    target.salonLocation = (EditText) view;
    view = finder.findRequiredView(source, R.id.postCode, "field 'postCode'");
    target.postCode = (EditText) view;
    view = finder.findRequiredView(source, R.id.buttonUpdate, "field 'buttonUpdates' and method 'onUpdateBtnClicked'");
    target.buttonUpdates = (Button) view;
    // target is final so the anonymous listener can capture it. The click view p0 is ignored, and
    // every click calls onUpdateBtnClicked with no arguments.
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View p0
      ) {
        target.onUpdateBtnClicked(
        );
      }
    });
    view = finder.findRequiredView(source, R.id.user, "field 'mUser'");
    target.mUser = (TextView) view;
    view = finder.findRequiredView(source, R.id.hair, "field 'mHair'");
    target.mHair = (TextView) view;
    view = finder.findRequiredView(source, R.id.beauty, "field 'mBeauty'");
    target.mBeauty = (TextView) view;
    // These three ids bind to plain View fields, so no cast is needed.
    view = finder.findRequiredView(source, R.id.userlayout, "field 'user'");
    target.user = view;
    view = finder.findRequiredView(source, R.id.beautylayout, "field 'beauty'");
    target.beauty = view;
    view = finder.findRequiredView(source, R.id.hairlayout, "field 'hair'");
    target.hair = view;
    view = finder.findRequiredView(source, R.id.hairOne, "field 'hairOne'");
    target.hairOne = (EditText) view;
    view = finder.findRequiredView(source, R.id.hairtwo, "field 'hairTwo'");
    target.hairTwo = (EditText) view;
    view = finder.findRequiredView(source, R.id.hairthree, "field 'hairThree'");
    target.hairThree = (EditText) view;
    view = finder.findRequiredView(source, R.id.hairfour, "field 'hairFour'");
    target.hairFour = (EditText) view;
    view = finder.findRequiredView(source, R.id.hairfive, "field 'hairFive'");
    target.hairFive = (EditText) view;
    view = finder.findRequiredView(source, R.id.hairsix, "field 'hairSix'");
    target.hairSix = (EditText) view;
    view = finder.findRequiredView(source, R.id.beautyone, "field 'beautyOne'");
    target.beautyOne = (EditText) view;
    view = finder.findRequiredView(source, R.id.beautytwo, "field 'beautyTwo'");
    target.beautyTwo = (EditText) view;
    view = finder.findRequiredView(source, R.id.beautythree, "field 'beautyThree'");
    target.beautyThree = (EditText) view;
    view = finder.findRequiredView(source, R.id.beautyfour, "field 'beautyFour'");
    target.beautyFour = (EditText) view;
    view = finder.findRequiredView(source, R.id.beautyfive, "field 'beautyFive'");
    target.beautyFive = (EditText) view;
    view = finder.findRequiredView(source, R.id.beautysix, "field 'beautySix'");
    target.beautySix = (EditText) view;
    view = finder.findRequiredView(source, R.id.beautyseven, "field 'beautySeven'");
    target.beautySeven = (EditText) view;
    view = finder.findRequiredView(source, R.id.beautyeight, "field 'beautyEight'");
    target.beautyEight = (EditText) view;
    view = finder.findRequiredView(source, R.id.beauty_layout, "field 'beautyLayout'");
    target.beautyLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.hair_layout, "field 'hairLayout'");
    target.hairLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.user_layout, "field 'userLayout'");
    target.userLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.hair_line, "field 'hairLine'");
    target.hairLine = (LinearLayout) view;
  }

  /**
   * The order mirrors inject, with the base class first. After this call, any use of these fields
   * on target throws NullPointerException until inject runs again.
   */
  public static void reset(com.jaltatec.appyrestaurants.fragments.ProfileFragment target) {
    BaseFragment$$ViewInjector.reset(target);
    target.ageGroup = null;
    target.salonLocation = null;
    target.postCode = null;
    target.buttonUpdates = null;
    target.mUser = null;
    target.mHair = null;
    target.mBeauty = null;
    target.user = null;
    target.beauty = null;
    target.hair = null;
    target.hairOne = null;
    target.hairTwo = null;
    target.hairThree = null;
    target.hairFour = null;
    target.hairFive = null;
    target.hairSix = null;
    target.beautyOne = null;
    target.beautyTwo = null;
    target.beautyThree = null;
    target.beautyFour = null;
    target.beautyFive = null;
    target.beautySix = null;
    target.beautySeven = null;
    target.beautyEight = null;
    target.beautyLayout = null;
    target.hairLayout = null;
    target.userLayout = null;
    target.hairLine = null;
  }
}
