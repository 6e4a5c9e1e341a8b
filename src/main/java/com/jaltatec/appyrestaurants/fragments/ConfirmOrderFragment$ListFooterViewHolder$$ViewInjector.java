/*
 * Binds a ListFooterViewHolder's total-price text and confirm button to views found in source, and
 * sends button clicks to its onConfirmBtnClicked; reset drops both references again.
 */
package com.jaltatec.appyrestaurants.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenretro.tipptopp.R;

public class ConfirmOrderFragment$ListFooterViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ConfirmOrderFragment.ListFooterViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.total, "field 'mPrice'");
    target.mPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.confirmBtn, "field 'mButtonConfirm' and method 'onConfirmBtnClicked'");
    target.mButtonConfirm = (ImageView) view;
    // The listener captures target, so every click calls the holder that was injected here.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onConfirmBtnClicked();
        }
      });
  }

  public static void reset(ConfirmOrderFragment.ListFooterViewHolder target) {
    target.mPrice = null;
    target.mButtonConfirm = null;
  }
}
