/*
 * Covers the coupons list opened from home's coupon button and the details screen of one coupon or
 * message, against a freshly reset backend with a logged-in user. The tests read results from
 * three sides: the shown views, the backend's per-user coupon records through coupon(), and the
 * app's local database through cachedCoupons() and cached(). Several tests go back or close the
 * app while a request is out, then use waitFor to show that its answer still updates the backend
 * and the cache. The Contacts provider supplies a picked contact for the text-message share.
 */
package com.jaltatec.appyrestaurants;

import static com.jaltatec.appyrestaurants.AppTestSupport.backend;
import static com.jaltatec.appyrestaurants.AppTestSupport.goOffline;
import static com.jaltatec.appyrestaurants.AppTestSupport.launchHome;
import static com.jaltatec.appyrestaurants.AppTestSupport.logIn;
import static com.jaltatec.appyrestaurants.AppTestSupport.ok;
import static com.jaltatec.appyrestaurants.AppTestSupport.shownDialog;
import static com.jaltatec.appyrestaurants.AppTestSupport.visibleFragment;
import static com.jaltatec.appyrestaurants.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jaltatec.appyrestaurants.db.DBAdapter;
import com.jaltatec.appyrestaurants.fragments.CouponViewFragment;
import com.jaltatec.appyrestaurants.fragments.CouponsFragment;
import com.jaltatec.appyrestaurants.fragments.MenuFragment;
import com.jaltatec.appyrestaurants.fragments.SurveyLinkFragment;
import com.jaltatec.appyrestaurants.model.PojoCouponsData;
import com.jaltatec.appyrestaurants.preferences.Preferences;
import com.zenretro.tipptopp.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Jobs 5 to 8: the coupons list, a coupon's details, sharing it and taking its survey. */
@RunWith(RobolectricTestRunner.class)
public class CouponsTest {

    @After
    public void closeTheApp() {
        AppTestSupport.close();
    }

    @Test
    public void listsCouponsAndMessagesFromTheBackendAndOpeningOneMarksItRead() {
        backend();
        String email = logIn();
        MainActivity activity = launchHome();
        // Saving a badge of 3 lets the test see that opening the list clears it.
        Preferences.saveBadge(activity, "3");

        ListView list = openCoupons(activity);
        // There are seven rows against six cached coupons, so the list has one row more than the
        // cache.
        assertEquals(7, list.getAdapter().getCount());
        assertEquals("Lunch offer", text(list, 1, R.id.textCouponTitle));
        // Row 5 is a message, shown with the message label in place of a title.
        assertEquals(activity.getString(R.string.label_message), text(list, 5, R.id.textCouponTitle));
        assertEquals("", Preferences.getBadge(activity));
        assertEquals(6, cachedCoupons(activity).size());
        // A row that showed c1's font colour, recycled for c2, which has none.
        View row = list.getAdapter().getView(1, null, list);
        // The text colour of a freshly made c2 row is the reference that the recycled row must
        // match.
        int plain = ((TextView) list.getAdapter().getView(2, null, list).findViewById(R.id.textCouponDetails)).getCurrentTextColor();
        assertEquals(plain, ((TextView) list.getAdapter().getView(2, row, list).findViewById(R.id.textCouponDetails)).getCurrentTextColor());

        openCoupon(activity, list, "c1");
        // Opening c1 reports it as read; the backend's isread turns 1 once the answer arrives.
        waitFor(() -> coupon(email, "c1").get("isread").getAsInt() == 1);
        assertTrue(cached(activity, "c1").isMessageRead());
    }

    @Test
    public void offlineTheListComesFromTheCache() {
        backend();
        logIn();
        MainActivity activity = launchHome();
        openCoupons(activity);
        // Closing lets the online answer reach the cache first, as close() settles before it
        // destroys anything.
        AppTestSupport.close();

        goOffline();
        activity = AppTestSupport.launch();
        ListView list = openCoupons(activity);
        // The toast tells the user that the rows come from the cache.
        assertEquals(activity.getString(R.string.message_data_loaded_from_cache), ShadowToast.getTextOfLatestToast());
        assertEquals(7, list.getAdapter().getCount());
        assertEquals("Lunch offer", text(list, 1, R.id.textCouponTitle));
    }

    @Test
    public void redeemingThroughTheRestaurantPickerMarksTheCouponRedeemed() {
        backend();
        String email = logIn();
        MainActivity activity = launchHome();
        CouponViewFragment details = openCoupon(activity, openCoupons(activity), "c1");
        View redeem = details.getView().findViewById(R.id.buttonRedeemCoupon);
        assertEquals(View.VISIBLE, redeem.getVisibility());
        // Its draw() paints the redeemed stripe.
        assertFalse(details.getView().findViewById(R.id.stampLayout).willNotDraw());

        redeem.performClick();
        // The redeem picker is tagged CouponViewFragment in the details screen's child fragment
        // manager.
        AlertDialog picker = (AlertDialog) shownDialog(details, "CouponViewFragment").getDialog();
        shadowOf(picker.getListView()).performItemClick(1);
        // The button turns disabled once the redeem answer arrives, which is the sign to check.
        waitFor(() -> !redeem.isEnabled());
        assertEquals(1, coupon(email, "c1").get("redeemed").getAsInt());
        // Picking position 1 sends the second restaurant, recorded as rest id 2.
        assertEquals("2", coupon(email, "c1").get("redeemed_rest_id").getAsString());
        assertTrue(cached(activity, "c1").isRedeemed());
    }

    @Test
    public void withOneRestaurantRedeemGoesStraightToTheBackend() {
        // Removing restaurant 1 leaves one, so redeem sends it without showing a picker.
        AppTestSupport.backendWithoutRestaurant(1);
        String email = logIn();
        MainActivity activity = launchHome();
        View redeem = openCoupon(activity, openCoupons(activity), "c1").getView().findViewById(R.id.buttonRedeemCoupon);

        redeem.performClick();
        waitFor(() -> !redeem.isEnabled());
        // The only restaurant left is the first, recorded as 1.
        assertEquals("1", coupon(email, "c1").get("redeemed_rest_id").getAsString());
    }

    @Test
    public void answersThatComeAfterLeavingTheScreenStillCount() {
        AppTestSupport.backendWithoutRestaurant(1);
        String email = logIn();
        MainActivity first = launchHome();
        Preferences.saveBadge(first, "3");
        first.findViewById(R.id.buttonCoupon).performClick();
        assertTrue(visibleFragment(first) instanceof CouponsFragment);
        // The list is the app's last screen: back closes it.
        first.onBackPressed();
        // The activity is destroyed as the system would destroy it once back finished it, while
        // the list's request may still be out.
        AppTestSupport.destroy(first);
        // The badge clearing shows that the list's request was answered even after its activity
        // was destroyed.
        waitFor(() -> "".equals(Preferences.getBadge(first)));

        MainActivity activity = launchHome();
        openCoupon(activity, openCoupons(activity), "c1").getView().findViewById(R.id.buttonRedeemCoupon).performClick();
        // Going back right after redeeming still lets the cache and the backend record it when the
        // answer comes.
        activity.onBackPressed();
        waitFor(() -> cached(activity, "c1").isRedeemed());
        assertEquals(1, coupon(email, "c1").get("redeemed").getAsInt());
    }

    @Test
    public void withoutCachedRestaurantsCallAndBookingDoNothing() {
        backend();
        logIn();
        MainActivity activity = launchHome();
        // Telephony is declared on, as in the test where ring does reach the dialer.
        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        ListView list = openCoupons(activity);
        DBAdapter db = new DBAdapter(activity);
        db.openDB();
        // With the restaurants table emptied, neither ring nor booking has a restaurant to use.
        db.clearRestaurants();
        db.closeDB();

        openCoupon(activity, list, "c4").getView().findViewById(R.id.button_ring).performClick();
        activity.onBackPressed();
        openCoupon(activity, shownList(activity), "c3").getView().findViewById(R.id.button_booking).performClick();
        // Nothing was taken from the started-activity queue since the ring tap, so null covers
        // both taps.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertTrue(visibleFragment(activity) instanceof CouponViewFragment);
    }

    @Test
    public void anUnreachableBackendEndsTheCouponRequestsAfterThreeRetries() {
        backend();
        logIn();
        MainActivity activity = launchHome();
        // Stopping the backend before the coupon tap makes every coupon request fail.
        StubBackend.stop();
        activity.findViewById(R.id.buttonCoupon).performClick();
        // Unless the requests give up and hide the progress, waitFor times out after 30 seconds.
        waitFor(() -> !activity.mProgress.isShowing());
        assertTrue(visibleFragment(activity) instanceof CouponsFragment);
    }

    @Test
    public void moreInfoBookingAndCallFromCouponsReachTheBackend() {
        JsonObject west = new JsonObject();
        west.addProperty("name", "West");
        west.addProperty("email", "west@restaurant.example");
        // Only the emails list gets the extra entry, with no phone or location to match it.
        backend().seed().getAsJsonObject("info").getAsJsonArray("emails").add(west);
        String email = logIn();
        MainActivity activity = launchHome();
        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        ShadowActivity shadow = shadowOf(activity);
        ListView list = openCoupons(activity);

        openCoupon(activity, list, "c1").getView().findViewById(R.id.buttonMoreInfo).performClick();
        // More info opens the page in a browser and also reports a view, which the backend records
        // as more_info_views.
        assertEquals("http://127.0.0.1:8089/pages/more.html", shadow.getNextStartedActivity().getDataString());
        waitFor(() -> coupon(email, "c1").has("more_info_views"));

        activity.onBackPressed();
        CouponViewFragment details = openCoupon(activity, shownList(activity), "c4");
        details.getView().findViewById(R.id.button_ring).performClick();
        AlertDialog picker = (AlertDialog) shownDialog(details, "RestaurantsDialogFragment").getDialog();
        // The ring picker has two rows, so the e-mail-only entry is not offered for calling.
        assertEquals(2, picker.getListView().getAdapter().getCount());
        shadowOf(picker.getListView()).performItemClick(0);
        // The dialer gets the first restaurant's number, and ringing also redeems c4.
        assertEquals("tel:+4681234567", shadow.getNextStartedActivity().getDataString());
        // The app's answer first: going back before it comes would leave the screen it updates.
        waitFor(() -> cached(activity, "c4").isRedeemed());
        assertEquals(1, coupon(email, "c4").get("redeemed").getAsInt());

        activity.onBackPressed();
        details = openCoupon(activity, shownList(activity), "c3");
        // Booking from c3 goes through a picker tagged CouponViewFragment, then opens the menu
        // screen and redeems c3.
        details.getView().findViewById(R.id.button_booking).performClick();
        picker = (AlertDialog) shownDialog(details, "CouponViewFragment").getDialog();
        shadowOf(picker.getListView()).performItemClick(0);
        assertTrue(visibleFragment(activity) instanceof MenuFragment);
        waitFor(() -> coupon(email, "c3").get("redeemed").getAsInt() == 1);
    }

    @Test
    public void deletingACouponOrAMessageRemovesItAndGoesBackToTheList() {
        backend();
        String email = logIn();
        MainActivity activity = launchHome();
        ListView list = openCoupons(activity);
        String[] ids = {"c1", "m1"};
        for (String id : ids) {
            CouponViewFragment details = openCoupon(activity, list, id);
            details.getView().findViewById(R.id.buttonDeleteCoupon).performClick();
            // The delete confirmation is the latest alert dialog; ok taps its positive button.
            ok(ShadowAlertDialog.getLatestAlertDialog());
            waitFor(() -> visibleFragment(activity) instanceof CouponsFragment);
            // The list screen is new after each delete, so it is looked up again.
            list = shownList(activity);
            assertEquals(null, coupon(email, id));
            assertEquals(null, cached(activity, id));
        }
        // Seven rows less the two deleted leaves five.
        assertEquals(5, list.getAdapter().getCount());
    }

    @Test
    public void sharesByTextToThePickedNumberAndToFacebookAndTwitter() {
        backend();
        logIn();
        MainActivity activity = launchHome();
        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        // Registering Contacts under the contacts authority sends the app's contact queries to it.
        Robolectric.buildContentProvider(Contacts.class).create(ContactsContract.AUTHORITY);
        View details = openCoupon(activity, openCoupons(activity), "c1").getView();
        ShadowActivity shadow = shadowOf(activity);

        details.findViewById(R.id.buttonShareSms).performClick();
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The pick answer is contact 7's uri, as the contacts app would return it.
        shadow.receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
        // Contact 7 has two numbers, so the app asks which one to use; item 1 is the second.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1);
        Intent sms = shadow.getNextStartedActivity();
        assertEquals(Uri.parse("smsto:0709998877"), sms.getData());
        // The text ends with the coupon's more-info link.
        assertTrue(sms.getStringExtra("sms_body").endsWith("http://127.0.0.1:8089/pages/more.html"));

        details.findViewById(R.id.buttonShareFacebook).performClick();
        // The two social buttons each start an intent aimed at that app's package.
        assertEquals("com.facebook.katana", shadow.getNextStartedActivity().getPackage());
        details.findViewById(R.id.buttonShareTwitter).performClick();
        assertEquals("com.twitter.android", shadow.getNextStartedActivity().getPackage());

        // Without the Facebook app, its share page gets the more-info link.
        Intent sharePage = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/sharer/sharer.php?u="
                + Uri.encode("http://127.0.0.1:8089/pages/more.html")));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(sharePage, browser);
        // checkActivities(true) makes starting an activity that nothing resolves throw, as on a
        // device without the app; only the share page has a resolver.
        shadowOf(activity.getApplication()).checkActivities(true);
        details.findViewById(R.id.buttonShareFacebook).performClick();
        // The fallback opens the share page with the more-info link encoded into its u parameter.
        assertEquals(sharePage.getData(), shadow.getNextStartedActivity().getData());
    }

    @Test
    public void completingTheSurveyDeletesTheCouponAndEndsOnTheList() {
        backend();
        String email = logIn();
        MainActivity activity = launchHome();
        View details = openCoupon(activity, openCoupons(activity), "c2").getView();
        // c2 is a survey coupon: it has no image, and the survey button is its only action.
        assertEquals(View.GONE, details.findViewById(R.id.imgscreen).getVisibility());
        assertEquals(View.VISIBLE, details.findViewById(R.id.buttonSurvey).getVisibility());
        // Each of these three stays hidden for a survey coupon.
        int[] others = {R.id.button_RedeemCoupon, R.id.buttonbooking, R.id.buttonring};
        for (int other : others) {
            assertEquals(View.GONE, details.findViewById(other).getVisibility());
        }

        details.findViewById(R.id.buttonSurvey).performClick();
        SurveyLinkFragment survey = (SurveyLinkFragment) visibleFragment(activity);
        WebView page = (WebView) survey.getView().findViewById(R.id.textAboutUsDescription);
        assertEquals("http://127.0.0.1:8089/pages/survey.html", shadowOf(page).getLastLoadedUrl());
        // Loading the form response resource is how the page tells the app's web client that the
        // survey is finished.
        shadowOf(page).getWebViewClient().onLoadResource(page, "http://127.0.0.1:8089/pages/formResponse");
        // The answer's confirmation; the progress is no sign, as the read report's answer hides it too.
        waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        assertEquals("1", coupon(email, "c2").get("takensurvey").getAsString());

        // Confirming deletes the coupon and returns to the list.
        ok(ShadowAlertDialog.getLatestAlertDialog());
        waitFor(() -> visibleFragment(activity) instanceof CouponsFragment);
        assertEquals(null, coupon(email, "c2"));
        assertEquals(null, cached(activity, "c2"));
        // The activity keeps running after the return to the list.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aFailedSurveyDeleteHidesItsProgress() {
        backend();
        logIn();
        MainActivity activity = launchHome();
        openCoupon(activity, openCoupons(activity), "c2").getView().findViewById(R.id.buttonSurvey).performClick();
        WebView page = (WebView) visibleFragment(activity).getView().findViewById(R.id.textAboutUsDescription);
        shadowOf(page).getWebViewClient().onLoadResource(page, "http://127.0.0.1:8089/pages/formResponse");
        waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        // The backend is stopped after the survey answer but before confirming, so only the delete
        // fails.
        StubBackend.stop();
        ok(ShadowAlertDialog.getLatestAlertDialog());
        waitFor(() -> !activity.mProgress.isShowing());
        // A failed delete leaves the survey screen up and c2 in the cache.
        assertTrue(visibleFragment(activity) instanceof SurveyLinkFragment);
        assertTrue(cached(activity, "c2") != null);
    }

    /** The contacts app: contact 7 with two numbers. */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // A contact uri's lookup gives the display name; any other query is taken as the phone
            // lookup, with the contact id as its first argument.
            if (uri.getPath().startsWith("/contacts/")) {
                MatrixCursor contact = new MatrixCursor(new String[]{ContactsContract.Contacts.DISPLAY_NAME});
                contact.addRow(new Object[]{"Bertil"});
                return contact;
            }
            MatrixCursor phones = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
            // Any id but 7 gets an empty cursor, so only contact 7 has numbers.
            if ("7".equals(args[0])) {
                phones.addRow(new Object[]{"0701112233"});
                phones.addRow(new Object[]{"0709998877"});
            }
            return phones;
        }

        @Override
        public boolean onCreate() {
            // Returning true tells the platform that the provider loaded; the write methods below
            // change nothing.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static ListView openCoupons(MainActivity activity) {
        activity.findViewById(R.id.buttonCoupon).performClick();
        return shownList(activity);
    }

    private static ListView shownList(MainActivity activity) {
        ListView list = (ListView) visibleFragment(activity).getView().findViewById(android.R.id.list);
        // Waits until the screen has set the adapter, after its answer or its cache read.
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    private static CouponViewFragment openCoupon(MainActivity activity, ListView list, String id) {
        // The scan starts at position 1, so row 0 is never matched; the clicked row must hold a
        // PojoCouponsData item.
        for (int i = 1; i < list.getAdapter().getCount(); i++) {
            if (((PojoCouponsData) list.getAdapter().getItem(i)).getId().equals(id)) {
                list.performItemClick(null, i, i);
            }
        }
        // With no match the list stays shown, and this cast throws ClassCastException.
        return (CouponViewFragment) visibleFragment(activity);
    }

    private static String text(ListView list, int position, int id) {
        // A fresh row view is built for the position rather than reading the one on screen.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    private static JsonObject coupon(String email, String id) {
        // Returns the backend's coupon record for that user with the given id, or null when none
        // has it, as after a delete.
        for (JsonObject coupon : StubBackend.get().coupons(email)) {
            if (coupon.get("id").getAsString().equals(id)) {
                return coupon;
            }
        }
        return null;
    }

    private static List<PojoCouponsData> cachedCoupons(Activity activity) {
        // Each call opens the database, reads all coupons and closes it again.
        DBAdapter db = new DBAdapter(activity);
        db.openDB();
        List<PojoCouponsData> coupons = db.getCoupons();
        db.closeDB();
        return coupons;
    }

    private static PojoCouponsData cached(Activity activity, String id) {
        for (PojoCouponsData coupon : cachedCoupons(activity)) {
            if (coupon.getId().equals(id)) {
                return coupon;
            }
        }
        return null;
    }
}
