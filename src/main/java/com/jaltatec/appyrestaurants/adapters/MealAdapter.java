/*
 * Shows a spacer row followed by one row per menu item. Each item row has a rounded thumbnail, a
 * name, a description, a price with a currency label, and a takeaway marker. Item i appears at
 * position i + 1. The takeaway marker depends on a booking preference read on every bind, and
 * getMealPrice reads the currency label and its side from preferences. Rows are reused through a
 * MealViewHolder kept in the view tag.
 */
package com.jaltatec.appyrestaurants.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenretro.tipptopp.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.jaltatec.appyrestaurants.model.PojoMenuItem;
import com.jaltatec.appyrestaurants.picasso.RoundedCornersTransformation;
import com.jaltatec.appyrestaurants.picasso.ThumbnailTransformation;
import com.jaltatec.appyrestaurants.preferences.Preferences;

import java.util.ArrayList;
import java.util.Locale;

public class MealAdapter extends FakeAdapter {

	/**
	 * Set only by the three-argument constructor. getView reads the booking preference through the
	 * list's own context, so either constructor works.
	 */
	Context mContext = null;

	/**
	 * A null list becomes an empty one, so the adapter then shows only the spacer.
	 */
	public MealAdapter(ArrayList<PojoMenuItem> meals, int backgroundColor) {
		super(backgroundColor);

		mMeals = meals;
		if (mMeals == null) {
			mMeals = new ArrayList<PojoMenuItem>();
		}
	}

	public MealAdapter(ArrayList<PojoMenuItem> meals, int backgroundColor,
			Context context) {
		super(backgroundColor);

		mMeals = meals;
		mContext = context;
		if (mMeals == null) {
			mMeals = new ArrayList<PojoMenuItem>();
		}
	}

	private ArrayList<PojoMenuItem> mMeals;

	@Override
	public int getCount() {
		// The spacer plus the items, so an empty list gives 1.
		return mMeals.size() + 1;
	}

	@Override
	public PojoMenuItem getItem(int position) {
		// Position 0 is the spacer and must not be passed here; position 1 maps to index 0.
		return mMeals.get(position - 1);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View result;

		if (position == FAKE_ITEM_POSITION) {

			result = getFakeView(convertView, parent.getContext());

		} else {

			MealViewHolder viewHolder;
			if (convertView != null) {

				result = convertView;
				viewHolder = (MealViewHolder) result.getTag();

			} else {

				result = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.list_item_meal, parent, false);

				viewHolder = new MealViewHolder(result);
				result.setTag(viewHolder);
			}

			PojoMenuItem meal = getItem(position);
			setMealIcon(parent.getContext(), viewHolder.mIcon, meal.getImage());

			viewHolder.mName.setText(meal.getName());
			viewHolder.mDesc.setText(meal.getDescription());

			// Set on every bind, because a recycled row may come from any earlier item.
			viewHolder.mPrice.setVisibility(View.VISIBLE);
			viewHolder.mPrice.setText(getMealPrice(parent.getContext(),
					meal.getNumeric_price()));
			// The takeaway marker shows only when the booking preference string contains "1" and
			// the item is takeaway. Every other case uses INVISIBLE, so the icon keeps its space
			// in the layout.
			if (Preferences.getBookTable(parent.getContext()).contains("1")) {
				if (meal.isTakeaway()) {
					viewHolder.mTakeAway.setVisibility(View.VISIBLE);
				} else {
					viewHolder.mTakeAway.setVisibility(View.INVISIBLE);
				}
			} else {
				viewHolder.mTakeAway.setVisibility(View.INVISIBLE);
			}
		}
		return result;
	}

	private void setMealIcon(Context ctx, ImageView imageView, String imageUrl) {

		int screenWidth = ctx.getResources().getDisplayMetrics().widthPixels;

		// figure out actual icon size (screen_width * screen_fract / 100)
		int logoWidthFraction = ctx.getResources().getInteger(
				R.integer.menu_icon_width_fraction);
		// The target width is a percentage of the screen width. For example, 1080 px at a fraction
		// of 20 gives round(21600 / 100) = 216.
		int logoTargetWidth = Math
				.round(((float) (screenWidth * logoWidthFraction) / 100));

		int logoBorderWidth = ctx.getResources().getDimensionPixelSize(
				R.dimen.menu_icon_border_width);

		int logoRoundRadius = ctx.getResources().getDimensionPixelSize(
				R.dimen.menu_icon_round_radius);

		ThumbnailTransformation thumbnailTransformation = new ThumbnailTransformation(
				logoTargetWidth);

		RoundedCornersTransformation roundedCornersTransformation = new RoundedCornersTransformation(
				logoBorderWidth, Color.BLACK, logoRoundRadius, logoRoundRadius);

		Picasso picasso = Picasso.with(ctx);

		RequestCreator requestCreator;
		// Without a URL the bundled logo is loaded instead, so it still passes through the same
		// transformations.
		if (imageUrl != null && !imageUrl.isEmpty()) {

			requestCreator = picasso.load(imageUrl);

		} else {

			requestCreator = picasso.load(R.drawable.logo);
		}

		// Transformations run in the order they are added: the thumbnail transformation first,
		// then the rounded corners with a black border.
		requestCreator.placeholder(R.drawable.logo)
				.transform(thumbnailTransformation)
				.transform(roundedCornersTransformation).into(imageView);

	}

	/**
	 * Joins the price string as given and the currency with one space. With "before" and currency
	 * "EUR", "9.5" gives "EUR 9.5". Any other position value appends the currency instead.
	 */
	private String getMealPrice(Context ctx, String mealPrice) {

		String currency = Preferences.getCurrency(ctx);
		String currencyPosition = Preferences.getCurrencyPosition(ctx);

		String result;
		if (currencyPosition.equals("before")) {
			// currency label prepended
			result = String.format(Locale.ENGLISH, "%s %s", currency, mealPrice);

		} else {

			// currency label appended
			result = String.format(Locale.ENGLISH, "%s %s", mealPrice, currency);
		}

		return result;
	}

	/**
	 * Formats to two decimals with no space, and Locale.ENGLISH keeps a dot as the separator. For
	 * example, 9.5 with "$" before gives "$9.50".
	 */
	private String getMealPrice(Context ctx, float mealPrice) {

		String currency = Preferences.getCurrency(ctx);
		String currencyPosition = Preferences.getCurrencyPosition(ctx);

		String result;
		if (currencyPosition.equals("before")) {
			// currency label prepended
			result = String.format(Locale.ENGLISH, "%s%.2f", currency,
					mealPrice);

		} else {

			// currency label appended
			result = String.format(Locale.ENGLISH, "%.2f%s", mealPrice,
					currency);
		}

		return result;
	}

	static class MealViewHolder {

		@InjectView(android.support.design.R.id.icon)
		ImageView mIcon;

		@InjectView(R.id.name)
		TextView mName;

		@InjectView(R.id.desc)
		TextView mDesc;

		@InjectView(R.id.price)
		TextView mPrice;

		@InjectView(R.id.take)
		ImageView mTakeAway;

		public MealViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
