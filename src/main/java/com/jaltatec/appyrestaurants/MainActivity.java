package com.jaltatec.appyrestaurants;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jaltatec.appyrestaurants.fragments.AboutUsDetailsFragment;
import com.jaltatec.appyrestaurants.fragments.AboutUsFragment;
import com.jaltatec.appyrestaurants.fragments.BaseFragment;
import com.jaltatec.appyrestaurants.fragments.BookTableFragment;
import com.jaltatec.appyrestaurants.fragments.ConfirmOrderFragment;
import com.jaltatec.appyrestaurants.fragments.CouponViewFragment;
import com.jaltatec.appyrestaurants.fragments.CouponsFragment;
import com.jaltatec.appyrestaurants.fragments.HomeFragment;
import com.jaltatec.appyrestaurants.fragments.LoginFragment;
import com.jaltatec.appyrestaurants.fragments.MapFragment;
import com.jaltatec.appyrestaurants.fragments.MealFragment;
import com.jaltatec.appyrestaurants.fragments.MenuFragment;
import com.jaltatec.appyrestaurants.fragments.OrderFragment;
import com.jaltatec.appyrestaurants.fragments.OwnerPortalFragment;
import com.jaltatec.appyrestaurants.fragments.UserProfileFragment;
import com.jaltatec.appyrestaurants.fragments.WebViewFragment;
import com.jaltatec.appyrestaurants.model.PojoAboutUs;
import com.jaltatec.appyrestaurants.model.PojoCouponsData;
import com.jaltatec.appyrestaurants.model.PojoMenuCategory;
import com.jaltatec.appyrestaurants.model.PojoMenuItem;
import com.jaltatec.appyrestaurants.model.PojoWaitingListResponse;
import com.jaltatec.appyrestaurants.network.API;
import com.jaltatec.appyrestaurants.utils.WebUtils;
import com.zenretro.tipptopp.R;

import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;

/**
 * The app's only screen host. Every screen opens in R.id.container: load* methods put it on the
 * back stack, restore* methods go back to it. The fragments share its API, progress dialog and
 * toasts, and the home screen's menu button opens its navigation menu.
 */
public class MainActivity extends AppCompatActivity implements MainHandler, AdapterView.OnItemClickListener {

    /**
     * HomeFragment starts its location-settings and Play services resolutions on this activity
     * with request codes 6 and 1; the Play services check here uses 1 as well, the contact picker
     * another one.
     */
    private static final int REQUEST_PLAY_SERVICES = 1;
    private static final int REQUEST_PICK_CONTACT = 2;

    /**
     * Public because HomeFragment checks that it still shows before sending its delayed request.
     */
    public ProgressDialog mProgress;

    private API mApi;
    private DrawerLayout mDrawer;
    private ListView mNavigationMenu;

    /**
     * Set on the home screen, whose menu button opens the navigation menu through it.
     */
    public interface NavigationMenuListner {
        void onMenuClicked();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Built once: HomeFragment also asks for it from a timer thread.
        Gson gson = new GsonBuilder().create();
        RestAdapter restAdapter = new RestAdapter.Builder().setConverter(new GsonConverter(gson)).setLogLevel(RestAdapter.LogLevel.FULL)
                .setEndpoint(getString(R.string.root_url)).build();
        mApi = restAdapter.create(API.class);
        mDrawer = (DrawerLayout) findViewById(R.id.drawer);
        mNavigationMenu = (ListView) findViewById(R.id.navigationMenu);
        mNavigationMenu.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.navigation_menu)));
        mNavigationMenu.setOnItemClickListener(this);
        // The home screen is the root; it offers registration to a user who has not registered.
        // After a restart the fragment manager restores the screens itself.
        if (savedInstanceState == null) {
            loadFragment(new HomeFragment(), null, false);
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof HomeFragment) {
            ((HomeFragment) fragment).setNavigationMenuListner(new NavigationMenuListner() {
                @Override
                public void onMenuClicked() {
                    mDrawer.openDrawer(mNavigationMenu);
                }
            });
        }
    }

    // The entries of R.array.navigation_menu, in order.
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        mDrawer.closeDrawer(mNavigationMenu);
        switch (position) {
            case 0:
                loadMenuFragment();
                break;
            case 1:
                loadCouponsFragment();
                break;
            case 2:
                loadAboutUsFragment();
                break;
            case 3:
                loadConfirmOrderFragment();
                break;
            case 4:
                loadFragment(UserProfileFragment.newInstance(), null, true);
                break;
        }
    }

    public API getApi() {
        return mApi;
    }

    public void showProgress(String progressMsg) {
        if (mProgress == null) {
            mProgress = new ProgressDialog(this);
            mProgress.setCancelable(false);
        }
        mProgress.setMessage(progressMsg);
        mProgress.show();
    }

    public void hideProgress() {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
    }

    /**
     * Also drops the dialog, so a request waiting for it to show (HomeFragment's) is not sent.
     */
    public void dismissProgress() {
        hideProgress();
        mProgress = null;
    }

    public void showToast(int stringId) {
        Toast.makeText(this, stringId, Toast.LENGTH_SHORT).show();
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public boolean isOnline() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public void showCouponSectionBadge(String badgeString) {
        HomeFragment home = getHomeFragment();
        if (home != null) {
            home.showCouponSectionBadge(badgeString);
        }
    }

    public void clearCouponBadge() {
        HomeFragment home = getHomeFragment();
        if (home != null) {
            home.clearCouponBadge();
        }
    }

    // The home screen while its view exists.
    private HomeFragment getHomeFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getSimpleName());
        return fragment != null && fragment.getView() != null ? (HomeFragment) fragment : null;
    }

    /**
     * Shows Play services' own error dialog when they are missing or out of date.
     */
    public boolean checkGoogleServiceAvailable() {
        int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (status != ConnectionResult.SUCCESS) {
            GooglePlayServicesUtil.showErrorDialogFragment(status, this, REQUEST_PLAY_SERVICES);
            return false;
        }
        return true;
    }

    /**
     * Opens the contacts; the picked one goes to the coupon details screen that asked for it.
     */
    public void pickupContact() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), REQUEST_PICK_CONTACT);
    }

    /**
     * Only the contact pick is handled here. The location resolutions that HomeFragment starts
     * need nothing: coming back restarts the home screen, whose onStart and onResume connect and
     * ask for location updates again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK_CONTACT && resultCode == RESULT_OK) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(CouponViewFragment.class.getSimpleName());
            if (fragment != null) {
                ((CouponViewFragment) fragment).onContactPickedUp(data.getData());
            }
        }
    }

    // The screen showing gets the key first.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment instanceof BaseFragment && ((BaseFragment) fragment).onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shares through the Facebook app, or Facebook's share page with the coupon's more-info link
     * when the app is missing.
     */
    @Override
    public void postToFacebook(PojoCouponsData pojoCouponsData) {
        share(pojoCouponsData, "com.facebook.katana", "https://www.facebook.com/sharer/sharer.php?u=",
                pojoCouponsData.getMore_info_link());
    }

    /**
     * Shares through the Twitter app, or Twitter's tweet page when the app is missing.
     */
    @Override
    public void tweet(PojoCouponsData coupon) {
        share(coupon, "com.twitter.android", "https://twitter.com/intent/tweet?text=", null);
    }

    // The web page gets webValue, or the shared text when that is null.
    private void share(PojoCouponsData coupon, String appPackage, String webUrl, String webValue) {
        String text = coupon.getName() + "\n" + (coupon.isMessage() ? coupon.getBody() : coupon.getShort_desc());
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setPackage(appPackage);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            WebUtils.load(this, webUrl + Uri.encode(webValue != null ? webValue : text));
        }
    }

    /**
     * Opens the home screen as the only screen, as after registering.
     */
    @Override
    public void loadHomeFragment() {
        getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        loadFragment(new HomeFragment(), null, false);
    }

    @Override
    public void loadBookTableFragment() {
        loadFragment(new BookTableFragment(), null, true);
    }

    @Override
    public void loadLoginFragment() {
        loadFragment(new LoginFragment(), null, true);
    }

    @Override
    public void loadCouponDetails(PojoCouponsData pojoCouponsData) {
        loadFragment(CouponViewFragment.create(pojoCouponsData), null, true);
    }

    @Override
    public void loadMenuFragment() {
        loadFragment(new MenuFragment(), null, true);
    }

    @Override
    public void loadMealsFragment(PojoMenuCategory pojoMenuCategory) {
        Bundle args = new Bundle();
        args.putSerializable(MealFragment.MENU_ARG, pojoMenuCategory);
        loadFragment(new MealFragment(), args, true);
    }

    @Override
    public void loadOrderFragment(PojoMenuItem pojoMenuItem) {
        Bundle args = new Bundle();
        args.putSerializable(OrderFragment.MEAL_ARG, pojoMenuItem);
        loadFragment(new OrderFragment(), args, true);
    }

    @Override
    public void loadConfirmOrderFragment() {
        loadFragment(new ConfirmOrderFragment(), null, true);
    }

    @Override
    public void loadAboutUsFragment() {
        loadFragment(new AboutUsFragment(), null, true);
    }

    /**
     * Opens the owner portal's proshop page, the link of the "waiting" answer.
     */
    @Override
    public void loadLorealProshop(Bundle parameters) {
        PojoWaitingListResponse waiting = parameters.getParcelable("waiting");
        Bundle args = new Bundle();
        args.putString("url", waiting.getLorealProshopLink());
        args.putString("title", getString(R.string.home_owner));
        loadWebViewFragment(args);
    }

    @Override
    public void loadAboutUsDetails(PojoAboutUs pojoAboutUs) {
        loadFragment(AboutUsDetailsFragment.create(pojoAboutUs), null, true);
    }

    @Override
    public void loadCouponsFragment() {
        loadFragment(new CouponsFragment(), null, true);
    }

    @Override
    public void loadMapFragment() {
        loadFragment(new MapFragment(), null, true);
    }

    @Override
    public void loadWebViewFragment(Bundle bundle) {
        loadFragment(new WebViewFragment(), bundle, true);
    }

    /**
     * Goes back to the home screen, or opens it when a screen replaced it without the back stack.
     */
    @Override
    public void restoreHomeFragment() {
        getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        if (!(getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment)) {
            loadFragment(new HomeFragment(), null, false);
        }
    }

    /**
     * The home owner button's way into the owner portal, with the waiting-list answer under
     * "waitingResponse".
     */
    @Override
    public void restoreOwnerPortalFragment(Bundle arguments) {
        restoreFragment(new OwnerPortalFragment(), arguments);
    }

    @Override
    public void restoreMenuFragment() {
        restoreFragment(new MenuFragment(), null);
    }

    @Override
    public void restoreCouponFragment() {
        restoreFragment(new CouponsFragment(), null);
    }

    // Replaces the container content and tags the fragment with its simple class name, as the
    // fragments' own loadFragment does.
    private void loadFragment(Fragment fragment, Bundle args, boolean addToBackStack) {
        if (args != null) {
            fragment.setArguments(args);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, fragment, fragment.getClass().getSimpleName());
        if (addToBackStack) {
            transaction.addToBackStack(fragment.getClass().getSimpleName());
        }
        transaction.commit();
    }

    // Pops back to the screen of the fragment's class when one is under the current screen, else
    // opens the given one.
    private void restoreFragment(Fragment fragment, Bundle args) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.executePendingTransactions();
        String tag = fragment.getClass().getSimpleName();
        if (fragmentManager.findFragmentByTag(tag) != null) {
            while (!tag.equals(fragmentManager.findFragmentById(R.id.container).getTag()) && fragmentManager.popBackStackImmediate()) {
            }
        }
        if (!tag.equals(fragmentManager.findFragmentById(R.id.container).getTag())) {
            loadFragment(fragment, args, true);
        }
    }
}
