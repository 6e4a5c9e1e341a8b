/*
 * Shows a spacer row followed by one row per menu category, each row with a rounded thumbnail and
 * a name. The category list starts empty and is replaced through setMenu; category i appears at
 * position i + 1. Rows are reused through a MenuViewHolder kept in the view tag.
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
import com.jaltatec.appyrestaurants.model.PojoMenuCategory;
import com.jaltatec.appyrestaurants.picasso.RoundedCornersTransformation;
import com.jaltatec.appyrestaurants.picasso.ThumbnailTransformation;

import java.util.ArrayList;

public class MenuAdapter extends FakeAdapter {

	/**
	 * Starts empty, so getCount works before setMenu is called.
	 */
	private ArrayList<PojoMenuCategory> mMenu = new ArrayList<PojoMenuCategory>();

	public MenuAdapter(int backgroundColor) {
		super(backgroundColor);
	}

	/**
	 * A null menu is replaced by an empty list, so getCount and getItem never see null.
	 */
	public void setMenu(ArrayList<PojoMenuCategory> menu) {
		mMenu = menu;
		if (mMenu == null) {
			mMenu = new ArrayList<PojoMenuCategory>();
		}
	}

	@Override
	public int getCount() {
		// An empty menu gives 1, the spacer alone.
		return mMenu.size() + 1;
	}

	@Override
	public PojoMenuCategory getItem(int position) {
		// Position 0 is the spacer and must not be passed here.
		return mMenu.get(position - 1);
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

			MenuViewHolder viewHolder;
			if (convertView != null) {

				result = convertView;
				viewHolder = (MenuViewHolder) result.getTag();

			} else {

				result = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.list_item_menu, parent, false);
				viewHolder = new MenuViewHolder(result);
				result.setTag(viewHolder);

			}

			PojoMenuCategory menu = getItem(position);
			setMenuIcon(parent.getContext(), viewHolder.mIcon, menu.getImage());
			viewHolder.mName.setText(menu.getName());

		}

		return result;
	}

	/**
	 * Uses the same sizing and transformations as the meal icons. The target width is screenWidth
	 * × menu_icon_width_fraction / 100, rounded; for example, 720 px at 25 gives 180.
	 */
	private void setMenuIcon(Context ctx, ImageView imageView, String imageUrl) {

		int screenWidth = ctx.getResources().getDisplayMetrics().widthPixels;

		// figure out actual icon size (screen_width * screen_fract / 100)
		int logoWidthFraction = ctx.getResources().getInteger(
				R.integer.menu_icon_width_fraction);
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
		// A missing URL loads the bundled logo through the same thumbnail and rounded corners
		// transformations.
		if (imageUrl != null && !imageUrl.isEmpty()) {

			requestCreator = picasso.load(imageUrl);

		} else {

			requestCreator = picasso.load(R.drawable.logo);
		}

		// The placeholder shows while the image loads. The transformations apply in order:
		// thumbnail first, then rounded corners.
		requestCreator.placeholder(R.drawable.logo)
				.transform(thumbnailTransformation)
				.transform(roundedCornersTransformation).into(imageView);

	}

	static class MenuViewHolder {

		@InjectView(android.support.design.R.id.icon)
		ImageView mIcon;

		@InjectView(R.id.name)
		TextView mName;

		public MenuViewHolder(View view) {

			ButterKnife.inject(this, view);

		}

	}
}
