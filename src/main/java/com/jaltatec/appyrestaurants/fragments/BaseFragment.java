/*
 * Base for screen fragments. It gives them a database adapter from onActivityCreated until
 * onDestroyView, optional header views bound by ButterKnife, and wrappers that forward progress,
 * toast, badge, coupon and service-check calls to the hosting MainActivity. Most wrappers fetch
 * the activity and do nothing when it is null, so calls made after detachment are dropped instead
 * of throwing. Subclasses set the header with setScreenTitle and setScreenLogo once their views
 * are bound; both skip silently when the header view is absent.
 */
package com.jaltatec.appyrestaurants.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.Optional;

import com.zenretro.tipptopp.R;
import com.squareup.picasso.Picasso;
import com.jaltatec.appyrestaurants.MainActivity;
import com.jaltatec.appyrestaurants.db.DBAdapter;
import com.jaltatec.appyrestaurants.model.PojoCouponsData;
import com.jaltatec.appyrestaurants.network.API;
import com.jaltatec.appyrestaurants.picasso.RoundedCornersTransformation;
import com.jaltatec.appyrestaurants.picasso.ThumbnailTransformation;

public class BaseFragment extends Fragment {
    /**
     * Valid only between onActivityCreated and onDestroyView, where it is closed and nulled. A new
     * one is opened each time the view is recreated.
     */
    protected DBAdapter mDBAdapter;

    @InjectView(R.id.screenTitle)
    @Optional
    TextView mScreenTitle;

    @InjectView(R.id.screenLogo)
    @Optional
    ImageView mScreenLogo;

    @InjectView(R.id.titleView)
    @Optional
    View mTitleView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mDBAdapter = new DBAdapter(getActivity());
        mDBAdapter.openDB();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mDBAdapter.closeDB();
        mDBAdapter = null;
    }

    protected API getAPI() {
        // Unlike the other helpers, this dereferences the activity without a null check, so the
        // fragment must be attached to a MainActivity.
        return ((MainActivity) getActivity()).getApi();
    }

    protected void showProgress(String progressMsg) {
        MainActivity activity = getMainActivity();
        if (activity != null) {
            activity.showProgress(progressMsg);
        }
    }

    protected void hideProgress() {
        MainActivity activity = getMainActivity();
        if (activity != null) {
            activity.hideProgress();
        }
    }

    protected void dismissProgress() {
        MainActivity activity = getMainActivity();
        if (activity != null) {
            activity.dismissProgress();
        }
    }

    /**
     * Variant for callbacks that captured the activity earlier, for example through a weak
     * reference that may now be null.
     */
    protected void hideProgress(MainActivity activity) {
        if (activity != null) {
            activity.hideProgress();
        }
    }

    protected void showCouponDetails(PojoCouponsData coupon) {
        MainActivity activity = getMainActivity();
        if (activity != null) {
            activity.loadCouponDetails(coupon);
        }
    }

    protected boolean isOnline() {
        MainActivity activity = getMainActivity();
        // Reports offline when detached, which sends callers such as AboutUsFragment down their
        // cache path.
        return activity != null ? activity.isOnline() : false;
    }

    protected void showToast(int stringId) {
        MainActivity activity = getMainActivity();
        if (activity != null) {
            activity.showToast(stringId);
        }
    }

    protected void showToast(String message) {
        MainActivity activity = getMainActivity();
        if (activity != null) {
            activity.showToast(message);
        }
    }

    protected void showToast(MainActivity activity, String message) {
        if (activity != null) {
            activity.showToast(message);
        }
    }

    protected void showToast(MainActivity activity, int stringId) {
        if (activity != null) {
            activity.showToast(stringId);
        }
    }

    protected MainActivity getMainActivity() {
        // Returns null when detached; the cast throws ClassCastException if the host is not a
        // MainActivity.
        return (MainActivity) getActivity();
    }

    protected void setScreenTitle(String title) {
        if (mScreenTitle != null) {
            mScreenTitle.setText(title);
        }
    }

    protected void setScreenTitle(int titleId) {
        if (mScreenTitle != null) {
            mScreenTitle.setText(getString(titleId));
        }
    }

    public void showCouponSectionBadge(String badgeString) {
        MainActivity activity = getMainActivity();
        if (activity != null) {
            activity.showCouponSectionBadge(badgeString);
        }
    }

    public void clearCouponBadge() {
        MainActivity activity = getMainActivity();
        if (activity != null) {
            activity.clearCouponBadge();
        }
    }

    public boolean isGoogleServicesAvailable() {
        MainActivity activity = getMainActivity();
        return activity != null ? activity.checkGoogleServiceAvailable() : false;
    }

    protected void setScreenLogo() {
        if (mScreenLogo != null) {
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            int logoWidthFraction = getResources().getInteger(R.integer.screen_logo_width_fraction);
            // Percent of screen width: a 1080-pixel screen with a fraction of 40 gives 43200 /
            // 100f = 432.0, which rounds to 432 pixels. The integer product is taken before the
            // float division.
            int logoTargetWidth = Math.round((screenWidth * logoWidthFraction) / 100f);
            int logoBorderWidth = getResources().getDimensionPixelSize(R.dimen.logo_border_width);
            int logoRoundRadius = getResources().getDimensionPixelSize(R.dimen.logo_round_radius);

            ThumbnailTransformation thumbnailTransformation = new ThumbnailTransformation(logoTargetWidth);
            RoundedCornersTransformation roundedCornersTransformation =
                    new RoundedCornersTransformation(logoBorderWidth, Color.WHITE, logoRoundRadius, logoRoundRadius);

            // Picasso applies the transformations in the order they are added. The logo is first
            // scaled to the target width, then given a white border and rounded corners with equal
            // x and y radii.
            Picasso.with(getActivity())
                    .load(R.drawable.logo)
                    .placeholder(R.drawable.logo)
                    .transform(thumbnailTransformation)
                    .transform(roundedCornersTransformation)
                    .into(mScreenLogo);
        }
    }

    /**
     * Returns false, meaning the key is not handled, unless a subclass overrides it.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event){
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides any progress still on screen, such as one from a request that never returned; this
        // does nothing when the fragment is already detached.
        hideProgress();
    }
}
