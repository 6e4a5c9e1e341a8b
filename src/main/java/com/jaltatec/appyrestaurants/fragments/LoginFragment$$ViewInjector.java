/*
 * Binds the login screen's views to LoginFragment fields, wires three click handlers, and can
 * later undo the binding. inject first runs the base fragment's binding. It then looks up each
 * required view by id in source, casts it to the field's widget type and stores it. The terms
 * label, login button and cancel button also get listeners that forward to the fragment's handler
 * methods. reset clears the base bindings and sets each of these fields back to null, so it
 * belongs after inject once the view is gone.
 */
package com.jaltatec.appyrestaurants.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenretro.tipptopp.R;

public class LoginFragment$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView with a description naming the field, and any method,
   * bound to that id; each cast assumes the layout's view under that id has the matching widget
   * type.
   */
  public static void inject(ButterKnife.Finder finder, final LoginFragment target, Object source) {
    BaseFragment$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.logo, "field 'mLogo'");
    target.mLogo = (ImageView) view;
    view = finder.findRequiredView(source, R.id.editUsername, "field 'mUserName'");
    target.mUserName = (EditText) view;
    view = finder.findRequiredView(source, R.id.editPhone, "field 'mPhone'");
    target.mPhone = (EditText) view;
    view = finder.findRequiredView(source, R.id.editEmail, "field 'mEmail'");
    target.mEmail = (EditText) view;
    view = finder.findRequiredView(source, R.id.lblTOSAgreeStart, "field 'mTermsAgreeStart'");
    target.mTermsAgreeStart = (TextView) view;
    view = finder.findRequiredView(source, R.id.lblTOSAgreeEnd, "field 'mTermsAgreeLink' and method 'onTermsLblClicked'");
    target.mTermsAgreeLink = (TextView) view;
    // The listener captures target, so clicks on the label call back into this fragment instance
    // for as long as the view holds the listener.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View view) {
          target.onTermsLblClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.checkBoxTOSAgree, "field 'mTermsAgree'");
    target.mTermsAgree = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.buttonLogin, "field 'mButtonLogin' and method 'onLoginBtnClicked'");
    target.mButtonLogin = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View view) {
          target.onLoginBtnClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.buttonCancel, "field 'mButtonCancel' and method 'onCancelBtnClicked'");
    target.mButtonCancel = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View view) {
          target.onCancelBtnClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.radioFemale, "field 'mRadioButtonFemale'");
    target.mRadioButtonFemale = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.radioMale, "field 'mRadioButtonMale'");
    target.mRadioButtonMale = (RadioButton) view;
  }

  public static void reset(LoginFragment target) {
    BaseFragment$$ViewInjector.reset(target);
    target.mLogo = null;
    target.mUserName = null;
    target.mPhone = null;
    target.mEmail = null;
    target.mTermsAgreeStart = null;
    target.mTermsAgreeLink = null;
    target.mTermsAgree = null;
    target.mButtonLogin = null;
    target.mButtonCancel = null;
    target.mRadioButtonFemale = null;
    target.mRadioButtonMale = null;
  }
}
