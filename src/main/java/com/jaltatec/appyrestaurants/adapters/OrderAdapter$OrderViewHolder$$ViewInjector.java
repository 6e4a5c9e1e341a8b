/*
 * Binds the views of one order row to an OrderViewHolder and clears them again. inject looks each
 * view up by id in source through the finder and casts it: TextViews for name, notes, price and
 * date-time, and an ImageView for the remove button. reset sets the same five fields back to null.
 */
package com.jaltatec.appyrestaurants.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenretro.tipptopp.R;

public class OrderAdapter$OrderViewHolder$$ViewInjector {
  /**
   * findRequiredView gets a field description along with each id, so a missing view can be
   * reported by field name.
   */
  public static void inject(ButterKnife.Finder finder, final OrderAdapter.OrderViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = (TextView) view;
    view = finder.findRequiredView(source, R.id.notes, "field 'mNotes'");
    target.mNotes = (TextView) view;
    view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.orderDateTime, "field 'mDateTime'");
    target.mDateTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.remove, "field 'mRemove'");
    target.mRemove = (ImageView) view;
  }

  public static void reset(OrderAdapter.OrderViewHolder target) {
    target.mName = null;
    target.mNotes = null;
    target.mPrice = null;
    target.mDateTime = null;
    target.mRemove = null;
  }
}
