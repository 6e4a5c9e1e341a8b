/*
 * Binds the order screen's views onto an OrderFragment and wires its two click handlers, then
 * clears those references again. inject first lets the BaseFragment binder fill the inherited
 * fields, then looks up each view by id, casts it to the field's type and stores it. reset runs
 * the base reset and nulls the same six fields, so the fragment holds no views once its view is
 * gone.
 */
package com.jaltatec.appyrestaurants.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenretro.tipptopp.R;

public class OrderFragment$$ViewInjector {
  /**
   * target is final so the anonymous click listeners below can capture it.
   */
  public static void inject(ButterKnife.Finder finder, final com.jaltatec.appyrestaurants.fragments.OrderFragment target, Object source) {
    com.jaltatec.appyrestaurants.fragments.BaseFragment$$ViewInjector.inject(finder, target, source);
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every id used
    // here must exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = (TextView) view;
    view = finder.findRequiredView(source, R.id.desc, "field 'mDesc'");
    target.mDesc = (TextView) view;
    view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.notes, "field 'mNotes'");
    target.mNotes = (TextView) view;
    view = finder.findRequiredView(source, R.id.addBtn, "field 'mButtonAdd' and method 'onAddBtnClicked'");
    target.mButtonAdd = (ImageView) view;
    // A click calls straight into the fragment; the clicked view passed as p0 is ignored.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onAddBtnClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.editDateTime, "field 'mTextDateTime' and method 'onDateTimeFieldClicked'");
    target.mTextDateTime = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onDateTimeFieldClicked();
        }
      });
  }

  public static void reset(com.jaltatec.appyrestaurants.fragments.OrderFragment target) {
    com.jaltatec.appyrestaurants.fragments.BaseFragment$$ViewInjector.reset(target);
    target.mName = null;
    target.mDesc = null;
    target.mPrice = null;
    target.mNotes = null;
    target.mButtonAdd = null;
    target.mTextDateTime = null;
  }
}
