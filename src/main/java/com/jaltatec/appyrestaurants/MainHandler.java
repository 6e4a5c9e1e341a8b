/*
 * Declares the navigation and sharing callbacks that one screen uses to ask its host to show
 * another screen, passing along the chosen coupon, menu category, menu item or about-us entry, or
 * a Bundle of arguments. It holds no state and sets no call order.
 */
package com.jaltatec.appyrestaurants;

import android.os.Bundle;

import com.jaltatec.appyrestaurants.model.PojoAboutUs;
import com.jaltatec.appyrestaurants.model.PojoCouponsData;
import com.jaltatec.appyrestaurants.model.PojoMenuCategory;
import com.jaltatec.appyrestaurants.model.PojoMenuItem;

public interface MainHandler {

    public void loadHomeFragment();

    public void loadBookTableFragment();

    public void loadLoginFragment();

    /**
     * Both sharing methods receive the coupon to be shared, the same model that loadCouponDetails
     * takes.
     */
    public void postToFacebook(PojoCouponsData pojoCouponsData);

    public void tweet(PojoCouponsData coupon);

    public void loadCouponDetails(PojoCouponsData pojoCouponsData);

    public void loadMenuFragment();

    public void loadMealsFragment(PojoMenuCategory pojoMenuCategory);

    public void loadOrderFragment(PojoMenuItem pojoMenuItem);

    public void loadConfirmOrderFragment();

    public void loadAboutUsFragment();

    public void loadLorealProshop(Bundle parameters);

    public void loadAboutUsDetails(PojoAboutUs pojoAboutUs);

    public void loadCouponsFragment();

    public void loadMapFragment();

    public void restoreHomeFragment();

    /**
     * Restoring the owner portal needs its arguments passed in.
     */
    public void restoreOwnerPortalFragment(Bundle arguments);

    public void restoreMenuFragment();

    void restoreCouponFragment();

    void loadWebViewFragment(Bundle bundle);
}
