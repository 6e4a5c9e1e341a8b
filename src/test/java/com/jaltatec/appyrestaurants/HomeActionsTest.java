/*
 * Drives the home screen's action buttons in Robolectric and checks each one's visible effect: a
 * toast, a started intent, a picker dialog, a fragment, a map marker or a backend record. Each
 * test seeds or tweaks the backend first, launches home through AppTestSupport, clicks a button,
 * and then reads the result from Robolectric shadows or queries the backend. Work that finishes
 * later is awaited with waitFor instead of being asserted at once. The @After hook runs
 * AppTestSupport.close() after every test, whether it passed or failed.
 */
package com.jaltatec.appyrestaurants;

import static com.jaltatec.appyrestaurants.AppTestSupport.backend;
import static com.jaltatec.appyrestaurants.AppTestSupport.launchHome;
import static com.jaltatec.appyrestaurants.AppTestSupport.logIn;
import static com.jaltatec.appyrestaurants.AppTestSupport.visibleFragment;
import static com.jaltatec.appyrestaurants.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jaltatec.appyrestaurants.fragments.MapFragment;
import com.jaltatec.appyrestaurants.fragments.WebViewFragment;
import com.zenretro.tipptopp.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;

/** Jobs 12 to 18: the home screen's call, e-mail, map, social, take-away, waiting-list and proximity actions. */
@RunWith(RobolectricTestRunner.class)
public class HomeActionsTest {

    /**
     * JUnit runs this after every test, pass or fail, so each test launches its app afresh.
     */
    @After
    public void closeApp() {
        AppTestSupport.close();
    }

    @Test
    public void callSaysWhenThereIsNoTelephonyAndDialsTheOnlyRestaurantWithAPhone() {
        // Removing element 1 from the phones array leaves the single phone this test expects:
        // there is no picker, and the click dials it directly.
        backend().seed().getAsJsonObject("info").getAsJsonArray("phones").remove(1);
        MainActivity activity = launchHome();
        View call = activity.findViewById(R.id.buttonCall);

        // Robolectric reports no telephony feature by default, so this first click should only
        // toast and start nothing.
        call.performClick();
        assertEquals(activity.getString(R.string.message_no_telephony), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Turning the telephony feature on lets the same click go on to the dial intent.
        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        call.performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+4681234567", dial.getDataString());
    }

    @Test
    public void emailToTwoAddressesSendsToThePickedOne() {
        // The emails array is edited in place before launch, so home reads the changed list.
        JsonArray emails = backend().seed().getAsJsonObject("info").getAsJsonArray("emails");
        JsonObject nameless = new JsonObject();
        nameless.addProperty("email", "nameless@restaurant.example");
        emails.add(nameless);
        // Moving element 1 to the end puts the nameless entry before it. The picker still offers
        // two choices with south second, so the test expects the picker to list only named entries
        // and not raw array positions.
        emails.add(emails.remove(1));
        MainActivity activity = launchHome();
        activity.findViewById(R.id.buttonEmail).performClick();

        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(2, picker.getListView().getAdapter().getCount());
        // Index 1 is the second listed choice, which should map back to the south address.
        shadowOf(picker).clickOnItem(1);
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:south@restaurant.example", mail.getDataString());
    }

    @Test
    public void mapShowsThePickedRestaurantAsAMarker() {
        backend();
        MainActivity activity = launchHome();
        activity.findViewById(R.id.buttonMap).performClick();
        MapFragment map = (MapFragment) visibleFragment(activity);
        // A ProgressDialog is also an AlertDialog, so the wait skips past any loading spinner
        // until the real picker is the latest dialog.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));

        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("North", picker.getListView().getAdapter().getItem(0));
        // Picking item 1 chooses the second restaurant, whose title is checked on the marker.
        shadowOf(picker).clickOnItem(1);
        // The lambda can only assign through a final holder, so a one-slot array carries the map
        // out of the async callback.
        final GoogleMap[] shown = new GoogleMap[1];
        map.getMapAsync(googleMap -> shown[0] = googleMap);
        waitFor(() -> shown[0] != null);
        List<Marker> markers = shown[0].getMarkers();
        assertEquals(1, markers.size());
        assertEquals("South", markers.get(0).getTitle());
        assertEquals(59.31, markers.get(0).getPosition().latitude, 1e-9);
        assertNotNull(markers.get(0).getIcon());
        // A delta of 0 demands exactly zoom 12.
        assertEquals(12f, shown[0].getCameraPosition().zoom, 0f);
        assertEquals("South", ((TextView) map.getView()).getText().toString());
    }

    @Test
    public void facebookWithoutItsAppOpensThePageInTheWebView() {
        backend();
        MainActivity activity = launchHome();
        // With activity checking on, startActivity for an intent that nothing resolves fails as it
        // would on a device. The app then has to fall back to its own web view.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.buttonFacebook).performClick();

        WebViewFragment page = (WebViewFragment) visibleFragment(activity);
        assertEquals("Facebook", ((TextView) page.getView().findViewById(R.id.screenTitle)).getText().toString());
        WebView web = (WebView) page.getView().findViewById(R.id.webContent);
        assertEquals("https://www.facebook.com/restaurant.example", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void takeAwayOpensThePickedServiceLinkInTheWebView() {
        backend();
        MainActivity activity = launchHome();
        activity.findViewById(R.id.buttonTakeAway).performClick();

        // Item 0 is the first take-away service in the picker, and its link is what the web view
        // must load.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        WebViewFragment page = (WebViewFragment) visibleFragment(activity);
        WebView web = (WebView) page.getView().findViewById(R.id.webContent);
        assertEquals("http://127.0.0.1:8089/pages/takeaway.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void joiningAndLeavingTheWaitingListReachTheBackend() {
        final BackendServer backend = backend();
        final String email = logIn();
        MainActivity activity = launchHome();
        final View tick = activity.findViewById(R.id.tick);
        final View notick = activity.findViewById(R.id.notick);
        // The waiting-list state arrives asynchronously. The test waits until the not-joined
        // control shows before clicking it.
        waitFor(() -> notick.getVisibility() == View.VISIBLE);

        notick.performClick();
        waitFor(() -> tick.getVisibility() == View.VISIBLE);
        // Backend count 1 means the click joined the list for this user. The hidden not-joined
        // control shows the two views swap.
        assertEquals(1, backend.waitingList(email).intValue());
        assertEquals(View.GONE, notick.getVisibility());

        tick.performClick();
        waitFor(() -> notick.getVisibility() == View.VISIBLE);
        // Clicking the joined control leaves the list, so the backend count drops to 0.
        assertEquals(0, backend.waitingList(email).intValue());
    }

    @Test
    public void aFixNearARestaurantWithProximityOnGetsItsCouponAndAFarOneNothing() throws Exception {
        final BackendServer backend = backend();
        final String email = logIn();
        launchHome();
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);

        // The far fix is sent first. A coupon's absence can't be awaited, so the test lets one
        // second of wall time pass and then checks that none arrived.
        shadowOf(locations).simulateLocation(fix(59.40, 18.20));
        long until = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > until);
        assertFalse(hasProximityCoupon(backend.coupons(email)));

        // A fix near the restaurant should yield a coupon with a restaurant key. The test waits
        // for it, then reads the first coupon's short description.
        shadowOf(locations).simulateLocation(fix(59.3330, 18.0650));
        waitFor(() -> hasProximityCoupon(backend.coupons(email)));
        assertEquals("10% off at North today", backend.coupons(email).get(0).get("short_desc").getAsString());
    }

    /**
     * Builds a GPS-provider location at the given coordinates. It is stamped with the current time
     * so it reads as a fresh fix.
     */
    private static Location fix(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    /**
     * Returns true at the first coupon that carries a restaurant key. That key is how these tests
     * tell a proximity coupon apart; an empty list gives false.
     */
    private static boolean hasProximityCoupon(List<JsonObject> coupons) {
        for (JsonObject coupon : coupons) {
            if (coupon.has("restaurant")) {
                return true;
            }
        }
        return false;
    }
}
