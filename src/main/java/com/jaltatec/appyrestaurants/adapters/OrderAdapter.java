/*
 * Feeds a list of orders to a list view, with one extra fake row handled by the FakeAdapter
 * parent. Real rows map to mOrders shifted by one, so getCount, getItem and removeItem all apply
 * that offset. getView reuses recycled rows through an OrderViewHolder tag, fills the row from the
 * Order, and tags the remove button with the row position and order id for the shared click
 * handler. getTotalPrice sums the order prices into a two-decimal string.
 */
package com.jaltatec.appyrestaurants.adapters;

import android.content.Context;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenretro.tipptopp.R;
import com.jaltatec.appyrestaurants.model.Order;
import com.jaltatec.appyrestaurants.preferences.Preferences;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Adapter for the list view of Order item
 */
public class OrderAdapter extends FakeAdapter {

    /**
     * Never null after construction, because a null list is replaced by an empty one. The caller's
     * list is stored by reference, so later changes to it show here.
     */
    private ArrayList<Order> mOrders;
    /**
     * Set on every row's remove button. The button carries a Pair of (list position, order id) as
     * its tag for this handler to use.
     */
    private View.OnClickListener mOrderHandler;

    /**
     * Creates a new OrderAdapter
     *
	 * @param orders            Order array list with name, notes & price details
	 * @param orderHandler      OnClickListener click event handler
	 * @param fakeBackgroundColor background color in fake view
     */
    public OrderAdapter(ArrayList<Order> orders, View.OnClickListener orderHandler, int fakeBackgroundColor) {
        super(fakeBackgroundColor);
		mOrders = orders;
		if(mOrders == null)
			mOrders = new ArrayList<Order>();
		mOrderHandler = orderHandler;
    }


	/**
	 * Removes the item
	 * @param position item position in the list, counting the fake item
	 */
	public void removeItem(int position)
	{
		// Takes a list position, not an index into the orders: position 1 removes mOrders index 0.
		mOrders.remove(position-1);
	}



	@Override
	public int getCount() {
        // Adds one slot for the fake row, so an empty order list still gives a count of 1.
        return mOrders.size() +1;
	}

	@Override
	public Order getItem(int position) {
		return mOrders.get(position - 1);
	}

	@Override
	public long getItemId(int position) {
        return position;
	}

    @Override
	public View getView(int position, View convertView, ViewGroup parent) {
        // The fake row returns here and never reaches getItem, whose shift by one would be wrong
        // for it.
        if (position == FAKE_ITEM_POSITION)
            return getFakeView(convertView, parent.getContext());

		OrderViewHolder holder;
		Context context = parent.getContext();
		// A recycled view already holds its holder as its tag, so inflating and view lookups
		// happen only for new rows.
		if (convertView != null) {
			holder = (OrderViewHolder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_order, parent, false);
			holder = new OrderViewHolder(convertView);
			convertView.setTag(holder);
		}
		
		Order order = getItem(position);
		holder.mName.setText(order.getName());
		holder.mNotes.setText(order.getNotes());
		holder.mPrice.setVisibility(View.VISIBLE);
		String price = order.getPrice();
		holder.mPrice.setText(getMealPrice(parent.getContext(), price));
		// Pairs the adapter position with the order's id; the row at position 3 showing order 42
		// gets Pair(3, 42).
		holder.mRemove.setTag(new Pair<Integer, Integer>(position, order.getId()));
		holder.mRemove.setOnClickListener(mOrderHandler);
        holder.mDateTime.setText(context.getString(R.string.date_booking_template, order.getDateTime()));

		return convertView;
	}
	
	/**
	 * Places the currency from Preferences before the price when the stored position is "before",
	 * and after it for any other value. With "$" and "9.50" this gives "$9.50" or "9.50$".
	 */
	private String getMealPrice(Context ctx, String price) {
		String cur = Preferences.getCurrency(ctx);
		String curPos = Preferences.getCurrencyPosition(ctx);
		if(curPos.equals("before"))
			return String.format(Locale.ENGLISH, "%s%s", cur, price);
		else
			return String.format(Locale.ENGLISH, "%s%s", price, cur);
	}
	
	/**
	 * Uses the same placement rule but formats a numeric price to two decimals, so 9.5f becomes
	 * "9.50".
	 */
	private String getMealPrice(Context ctx, float price) {
		String cur = Preferences.getCurrency(ctx);
		String curPos = Preferences.getCurrencyPosition(ctx);
		if(curPos.equals("before"))
			return String.format(Locale.ENGLISH, "%s%.2f", cur, price);
		else
			return String.format(Locale.ENGLISH, "%.2f%s", price, cur);
	}

	static class OrderViewHolder {
		@InjectView(R.id.name)
        TextView mName;
		@InjectView(R.id.notes)
        TextView mNotes;
		@InjectView(R.id.price)
        TextView mPrice;
        @InjectView(R.id.orderDateTime)
        TextView mDateTime;
		@InjectView(R.id.remove)
		ImageView mRemove;

        public OrderViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

	/**
	 * Strips commas from each price before parsing, so "1,250.00" counts as 1250.00. The running
	 * total is formatted to two decimals with the default locale, unlike getMealPrice, which fixes
	 * English. With no orders the result is an empty string, not "0.00".
	 */
	public String getTotalPrice() {
		String totalText = "";
		double total = 0;
		if(mOrders != null)
		{
			for(int j=0; j<mOrders.size(); j++)
			{
				double amount = Double.parseDouble(mOrders.get(j).getPrice().replace(",", ""));
				total = total+ amount;
				totalText = String.format("%.2f", Double.parseDouble(String.valueOf(total)));
				Log.v("Phone-mTotal", totalText + "");
			}

		}
		return  totalText;
	}
}
