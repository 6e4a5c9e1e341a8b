/*
 * Feeds a list view with one spacer row at position 0, inherited from FakeAdapter, followed by one
 * row per coupon or message entry. Entry i of the list is shown at position i + 1, so getCount and
 * getItem both shift by one. getView reuses a recycled row when it is given one, first returning
 * the row's holder to a neutral state. It then fills the row as a message or as a coupon,
 * depending on the entry. Each inflated row finds its views once and keeps them in a ViewHolder
 * stored in the view's tag.
 */
package com.jaltatec.appyrestaurants.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenretro.tipptopp.R;
import com.squareup.picasso.Picasso;
import com.jaltatec.appyrestaurants.model.PojoCouponsData;
import com.jaltatec.appyrestaurants.model.PojoMessageRead;
import com.jaltatec.appyrestaurants.utils.DateHelper;
import com.jaltatec.appyrestaurants.widgets.CouponListItem;

import java.util.ArrayList;
import java.util.List;

public class CouponAdapter extends FakeAdapter {

	/**
	 * May be null when passed to a constructor; getCount then reports no rows at all, not even the
	 * spacer.
	 */
	private List<PojoCouponsData> mCoupons;
	private ArrayList<PojoMessageRead> mMessage;

	/**
	 * This constructor leaves the spacer height mode at FakeAdapter's default of -1, so the spacer
	 * takes the top bar height. topItemHeight is not read.
	 */
	public CouponAdapter(List<PojoCouponsData> coupons, int topItemHeight,
			int backgroundColor) {
		super(backgroundColor);

		mCoupons = coupons;
	}

	/**
	 * The fakeViewHeight argument is passed on as the spacer height mode: 0 fills the list, 1
	 * hides it, any other value uses the top bar height.
	 */
	public CouponAdapter(List<PojoCouponsData> coupons, int topItemHeight,
			int backgroundColor, int fakeViewHeight, ArrayList<PojoMessageRead> messages) {
		super(backgroundColor, fakeViewHeight);
		mCoupons = coupons;
		mMessage = messages;
	}

	@Override
	public int getCount() {
		// One extra row for the spacer, so three entries give a count of 4.
		return mCoupons != null ? mCoupons.size() + 1 : 0;
	}

	@Override
	public PojoCouponsData getItem(int position) {
		// Position 0 is the spacer, so position 1 maps to index 0. Must not be called with the
		// spacer position.
		return mCoupons.get(position - 1);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View result;
		Context context = parent.getContext();

		// getItemViewType keeps recycled spacer views apart from coupon rows, so in the other
		// branch convertView is always a coupon row carrying a holder.
		if (position == FAKE_ITEM_POSITION) {
			result = getFakeView(convertView, context);
		} else {

			if (convertView != null) {
				result = convertView;

			} else {
				result = inflateNewCouponView(parent);
			}

			ViewHolder viewHolder = (ViewHolder) result.getTag();
			// The row is reset before it is filled. The fill methods only ever switch the overlay
			// and the stripes on, so without the reset a recycled row would keep them from its
			// earlier entry.
			viewHolder.resetViewsToDefaultState();
			viewHolder.mCouponStamp.destroyDrawingCache();
			viewHolder.mLayoutWhiteOverlay.destroyDrawingCache();

			PojoCouponsData coupon = getItem(position);

			if (coupon.isMessage()) {
				fillViewsAsMessage(context, viewHolder, coupon);
			} else {
				fillViewsAsCoupon(context, viewHolder, coupon);
			}
		}

		return result;
	}

	private void fillViewsAsMessage(Context context, ViewHolder viewHolder,
			PojoCouponsData coupon) {

		viewHolder.mTextCouponTitle.setText(context
				.getString(R.string.label_message));
		viewHolder.mTextCouponDetails.setText(coupon.getBody());

		// The sent timestamp is first formatted by DateHelper and then placed into the
		// message-sent template string.
		CharSequence sentAt = DateHelper.convertTimestampToString(coupon.getSent_at());
		sentAt = context.getString(R.string.label_template_message_sent, sentAt);

		viewHolder.mTextCouponExpiration.setText(sentAt);

		viewHolder.mViewBackgroundMessage.setVisibility(View.VISIBLE);
		viewHolder.mViewBackgroundCoupon.setVisibility(View.INVISIBLE);

		// Read messages get the white overlay and the read stripe in both branches. Only those
		// whose call to action does not contain "none" also set the redeemed stripe, from the
		// redeemed flag. Unread messages keep the reset state.
		if(coupon.isRead() && coupon.getCall_to_action().contains("none")){
			viewHolder.mLayoutWhiteOverlay.setVisibility(View.VISIBLE);
			viewHolder.mCouponStamp.setShowReadStripe(true);
		} else if(coupon.isRead() && !coupon.getCall_to_action().contains("none")){
			viewHolder.mLayoutWhiteOverlay.setVisibility(View.VISIBLE);
			viewHolder.mCouponStamp.setShowReadStripe(true);
			if (coupon.isRedeemed()) {
				viewHolder.mCouponStamp.setShowRedeemedStripe(true);
			} else {
				viewHolder.mCouponStamp.setShowRedeemedStripe(false);
			}
		}
	}

	private void fillViewsAsCoupon(Context context, ViewHolder viewHolder,
			PojoCouponsData coupon) {
		String shortDesc = coupon.getShort_desc();
		String fontColor = coupon.getFont_color();
		Log.v("Color", ""+fontColor);
		
		// An empty colour keeps the layout's default colour, which the reset restored. Any other
		// value goes to Color.parseColor, which throws IllegalArgumentException for a colour
		// string it cannot parse.
		if(fontColor.isEmpty()|| fontColor.length()==0){
			viewHolder.mTextCouponDetails.setText(shortDesc);
		}
		else {				
			viewHolder.mTextCouponDetails.setTextColor(Color.parseColor(fontColor));
			viewHolder.mTextCouponDetails.setText(shortDesc);
		}
		viewHolder.mTextCouponTitle.setText(coupon.getName());

		// The expiry value is placed into the template exactly as the entry holds it, with no date
		// formatting.
		String couponExpiresAt = context.getString(
				R.string.label_template_expiry_date, coupon.getExpiry());
		viewHolder.mTextCouponExpiration.setText(couponExpiresAt);

		viewHolder.mViewBackgroundCoupon.setVisibility(View.VISIBLE);
		viewHolder.mViewBackgroundMessage.setVisibility(View.INVISIBLE);

		String couponThumbUrl = coupon.getThumb();
		// With no thumbnail URL no load starts, and the logo set by the reset stays in place.
		if (couponThumbUrl != null && !couponThumbUrl.isEmpty()) {

			Picasso.with(context).load(couponThumbUrl)
					.placeholder(R.drawable.logo)
					.into(viewHolder.mImageCouponThumb);
		}

		// Redeemed and read are checked independently, so a coupon can show both stripes under one
		// overlay.
		if (coupon.isRedeemed()) {
			viewHolder.mLayoutWhiteOverlay.setVisibility(View.VISIBLE);
			viewHolder.mCouponStamp.setShowRedeemedStripe(true);
		}

		if (coupon.isRead()) {
			// A read coupon whose call to action is exactly "takesurvey" gets no read overlay or
			// stripe.
			if(!coupon.getCall_to_action().equals("takesurvey")){
				viewHolder.mLayoutWhiteOverlay.setVisibility(View.VISIBLE);
				viewHolder.mCouponStamp.setShowReadStripe(true);
			}
		}
	}

	/**
	 * The row is inflated without attaching it to the parent, since the list attaches it. The
	 * holder is stored in the tag so later reuse skips the view lookups.
	 */
	private View inflateNewCouponView(ViewGroup parent) {
		View result = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.list_item_coupon, parent, false);

		ViewHolder viewHolder = new ViewHolder(result);
		result.setTag(viewHolder);

		return result;
	}

	static class ViewHolder {

		@InjectView(R.id.couponListItem)
		CouponListItem mCouponStamp;

		@InjectView(R.id.layoutWhiteOverlay)
		RelativeLayout mLayoutWhiteOverlay;

		@InjectView(R.id.viewBackgroundMessage)
		View mViewBackgroundMessage;

		@InjectView(R.id.viewStampBackground)
		View mViewBackgroundCoupon;

		@InjectView(R.id.imageCouponThumb)
		ImageView mImageCouponThumb;

		@InjectView(R.id.textCouponTitle)
		TextView mTextCouponTitle;

		@InjectView(R.id.textCouponDetails)
		TextView mTextCouponDetails;

		@InjectView(R.id.textCouponExpiration)
		TextView mTextCouponExpiration;

		// The layout's own colour for the details, which a coupon's font colour replaces.
		ColorStateList mDefaultDetailsColors;

		public ViewHolder(View view) {
			ButterKnife.inject(this, view);
			// Captured right after binding, before any fill method changes the colour, so that
			// resetViewsToDefaultState can restore it.
			mDefaultDetailsColors = mTextCouponDetails.getTextColors();
		}

		/**
		 * Restores everything the fill methods only turn on, and cancels an image still loading for
		 * an earlier item. The backgrounds are left alone because both fill methods always set both
		 * of them.
		 */
		public void resetViewsToDefaultState() {
			// Cancelling first stops a slow load for the row's earlier entry from landing on the
			// image after it has been rebound.
			Picasso.with(mImageCouponThumb.getContext()).cancelRequest(mImageCouponThumb);
			mImageCouponThumb.setImageResource(R.drawable.logo);
			mTextCouponDetails.setTextColor(mDefaultDetailsColors);
			mLayoutWhiteOverlay.setVisibility(View.GONE);
			mCouponStamp.setShowReadStripe(false);
			mCouponStamp.setShowRedeemedStripe(false);
		}
	}
}
