/*
 * Feeds a list of about-us records to a list view, each row showing the record's name and a
 * rounded thumbnail loaded by Picasso. Records occupy positions 1 onward, since getItem subtracts
 * one, and the one remaining row is the fake view built by FakeAdapter. Rows are recycled through
 * convertView, with their views cached in a ViewHolder stored as the row's tag.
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
import com.jaltatec.appyrestaurants.model.PojoAboutUs;
import com.jaltatec.appyrestaurants.picasso.RoundedCornersTransformation;
import com.jaltatec.appyrestaurants.picasso.ThumbnailTransformation;

import java.util.List;

public class AboutUsAdapter extends FakeAdapter {

    private List<PojoAboutUs> mAboutUs;

    public AboutUsAdapter(List<PojoAboutUs> aboutUs, int fakeItemHeight, int fakeBackgroundColor) {
        super(fakeBackgroundColor);
        this.mAboutUs = aboutUs;
    }
    public AboutUsAdapter(List<PojoAboutUs> aboutUs, int fakeItemHeight, int fakeBackgroundColor,int fakeViewHeight) {
        super(fakeBackgroundColor,fakeViewHeight);
        this.mAboutUs = aboutUs;
    }
    @Override
    public int getCount() {
        // One more than the record count for the fake row, so 3 records give 4 rows; a null list
        // gives 0 rows and no fake row.
        return mAboutUs != null ? mAboutUs.size() + 1 : 0;
    }

    @Override
    public PojoAboutUs getItem(int i) {
        // Only meant for record positions: position 1 maps to list index 0.
        return mAboutUs.get(i-1);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    private View inflateNewView(ViewGroup parent) {

        View v = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.list_item_about_us, parent, false);

        // The holder is stored as the tag so getView can reuse its bound views when this row is
        // recycled.
        ViewHolder holder = new ViewHolder(v);
        v.setTag(holder);
        return v;
    }

    private void setMenuIcon(Context ctx, ImageView view, String imageUrl) {

        int screenWidth = ctx.getResources().getDisplayMetrics().widthPixels;

        int logoWidthFraction = ctx.getResources().getInteger(R.integer.menu_icon_width_fraction);
        // The fraction is a percentage of screen width: 1080 px wide at 17 gives 18360 / 100F =
        // 183.6, rounded to 184 px; the float divisor keeps the fraction before rounding.
        int logoTargetWidth = Math.round(screenWidth * logoWidthFraction / 100F);
        int logoBorderWidth = ctx.getResources().getDimensionPixelSize(R.dimen.menu_icon_border_width);
        int logoRoundRadius = ctx.getResources().getDimensionPixelSize(R.dimen.menu_icon_round_radius);

        ThumbnailTransformation thumbnailTransformation = new ThumbnailTransformation(logoTargetWidth);
        RoundedCornersTransformation roundedCornersTransformation = new RoundedCornersTransformation(logoBorderWidth, Color.BLACK, logoRoundRadius, logoRoundRadius);

        Picasso picasso = Picasso.with(ctx);
        RequestCreator requestCreator ;
        // A null or empty URL falls back to the bundled logo, which also serves as the placeholder
        // while a remote image loads.
        if (imageUrl != null && !imageUrl.isEmpty()) {
            requestCreator = picasso.load(imageUrl);
        } else {
            requestCreator = picasso.load(R.drawable.logo);
        }
        // The thumbnail transform runs before the rounded corners, so the corner radius and black
        // border apply to the resized bitmap.
        requestCreator.placeholder(R.drawable.logo).transform(thumbnailTransformation).transform(roundedCornersTransformation).into(view);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = null;

        // The fake row comes from FakeAdapter and gets none of the record binding below.
        if (position == FAKE_ITEM_POSITION) {
            v = getFakeView(convertView, parent.getContext());
        } else {

            if (convertView != null) {
                v = convertView;
            } else {
                v = inflateNewView(parent);
            }

            ViewHolder holder = (ViewHolder) v.getTag();
            PojoAboutUs aboutUsRecord = getItem(position);

            holder.mTextAboutUsTitle.setText(aboutUsRecord.getName());
            // Called on each bind, so a recycled row gets a new Picasso request for its new
            // record's image.
            setMenuIcon(parent.getContext(), holder.mIcon, aboutUsRecord.getImage());
        }

        return v;
    }


    static class ViewHolder {

        @InjectView(R.id.textAboutUs)
        TextView mTextAboutUsTitle;

        @InjectView(android.support.design.R.id.icon)
        ImageView mIcon;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
