/*
 * Binds the book-table screen's views to the fragment's fields and wires the call and book buttons
 * to their handlers. The base fragment first binds its own views through the same finder and
 * source. inject looks up each view by resource id, casts it to the field's type and stores it.
 * findRequiredView fails with the quoted field description when an id is absent, so a layout
 * change shows up when the screen opens. reset nulls every field inject set, again after
 * delegating to the base class.
 */
package com.jaltatec.appyrestaurants.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenretro.tipptopp.R;

public class BookTableFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BookTableFragment target, Object source) {
    BaseFragment$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.guestLbl, "field 'mGuestLbl'");
    target.mGuestLbl = (TextView) view;
    view = finder.findRequiredView(source, R.id.guestVal, "field 'mGuestVal'");
    target.mGuestVal = (EditText) view;
    view = finder.findRequiredView(source, R.id.dateLbl, "field 'mDateLbl'");
    target.mDateLbl = (TextView) view;
    view = finder.findRequiredView(source, R.id.dateVal, "field 'mDateVal'");
    target.mDateVal = (EditText) view;
    view = finder.findRequiredView(source, R.id.timeVal, "field 'mTimeVal'");
    target.mTimeVal = (EditText) view;
    view = finder.findRequiredView(source, R.id.notesLbl, "field 'mNotesLbl'");
    target.mNotesLbl = (TextView) view;
    view = finder.findRequiredView(source, R.id.notesVal, "field 'mNotesVal'");
    target.mNotesVal = (EditText) view;
    view = finder.findRequiredView(source, R.id.callBtn, "field 'mButtonCall' and method 'onCallBtnClicked'");
    target.mButtonCall = (ImageView) view;
    // The listener captures the final target, so a tap reaches onCallBtnClicked on the fragment
    // even though only the view holds the listener.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onCallBtnClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.bookBtn, "field 'mButtonBook' and method 'onBookBtnClicked'");
    target.mButtonBook = (ImageButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onBookBtnClicked();
        }
      });
  }

  /**
   * Clears only the references; the click listeners stay attached to the views themselves.
   */
  public static void reset(BookTableFragment target) {
    BaseFragment$$ViewInjector.reset(target);
    target.mGuestLbl = null;
    target.mGuestVal = null;
    target.mDateLbl = null;
    target.mDateVal = null;
    target.mTimeVal = null;
    target.mNotesLbl = null;
    target.mNotesVal = null;
    target.mButtonCall = null;
    target.mButtonBook = null;
  }
}
