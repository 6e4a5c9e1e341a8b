/*
 * Walks the registration flow, the intro tour, logging out and push handling through the real
 * MainActivity under Robolectric. The private helpers openLogin and register reach the login
 * screen the way a user does. openLogin clicks the coupon button and confirms the dialog; register
 * then fills in the form and presses login. Results are checked in Preferences, the backend's user
 * record, the local DBAdapter tables and the push manager's alias. Waits use
 * AppTestSupport.waitFor because registration answers arrive asynchronously.
 */
package com.jaltatec.appyrestaurants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.jaltatec.appyrestaurants.db.DBAdapter;
import com.jaltatec.appyrestaurants.fragments.HomeFragment;
import com.jaltatec.appyrestaurants.fragments.LoginFragment;
import com.jaltatec.appyrestaurants.model.PojoCouponsData;
import com.jaltatec.appyrestaurants.preferences.Preferences;
import com.urbanairship.push.PushManager;
import com.zenretro.tipptopp.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

import backend.BackendServer;

/**
 * Registering (job 2), the intro tour after it (job 3), logging out (job 4) and pushes (job 23).
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * After every test AppTestSupport.close() runs, so each test launches its own app.
     */
    @After
    public void closeApp() {
        AppTestSupport.close();
    }

    @Test
    public void registeringReachesHomeWithTheUserStored() {
        BackendServer backend = AppTestSupport.backend();
        MainActivity activity = register("berit@example.com", "0709998877");

        // The backend answers asynchronously, so the test waits for home before checking what was
        // stored.
        AppTestSupport.waitFor(() -> AppTestSupport.visibleFragment(activity) instanceof HomeFragment);
        assertEquals("berit@example.com", Preferences.getUserEmail(activity));
        assertEquals("F", Preferences.getUserGender(activity));
        assertEquals("Berit Berg", backend.user("berit@example.com").get("full_name").getAsString());
        // The push alias is expected to be set to the registered email.
        assertEquals("berit@example.com", PushManager.shared().getAlias());
    }

    @Test
    public void registeringAnsweredAfterLeavingTheScreenStillStoresTheUserAndGoesHome() {
        AppTestSupport.backend();
        MainActivity activity = register("berit@example.com", "0709998877");
        // Leaving the login screen before the answer arrives must not drop the result. The test
        // then waits for the stored email, not for a fragment.
        activity.onBackPressed();

        AppTestSupport.waitFor(() -> "berit@example.com".equals(Preferences.getUserEmail(activity)));
        assertTrue(AppTestSupport.visibleFragment(activity) instanceof HomeFragment);
    }

    @Test
    public void theLoginButtonStaysOffUntilTheInputIsValid() {
        AppTestSupport.backend();
        MainActivity activity = openLogin();
        // The email lacks a top-level domain, so the button stays disabled even with a valid
        // phone.
        AppTestSupport.fillInRegistration(activity, "berit@example", "0709998877");
        assertFalse(activity.findViewById(R.id.buttonLogin).isEnabled());

        ((EditText) activity.findViewById(R.id.editEmail)).setText("berit@example.com");
        // Editing a field re-validates at once, with no wait: a full email enables the button, and
        // a five-digit phone disables it again.
        assertTrue(activity.findViewById(R.id.buttonLogin).isEnabled());
        ((EditText) activity.findViewById(R.id.editPhone)).setText("12345");
        assertFalse(activity.findViewById(R.id.buttonLogin).isEnabled());
    }

    @Test
    public void aRefusedRegistrationStaysOnTheLoginScreen() {
        AppTestSupport.backend();
        // The seed's first user already has this phone.
        MainActivity activity = register("carl@example.com", "0701234567");

        // The refusal shows the errorLogin toast. An empty stored email means no user was saved.
        AppTestSupport.waitFor(() -> activity.getString(R.string.errorLogin).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(AppTestSupport.visibleFragment(activity) instanceof LoginFragment);
        assertEquals("", Preferences.getUserEmail(activity));
    }

    @Test
    public void theTourShowsEachWelcomeImageAndDoneClosesIt() {
        BackendServer backend = AppTestSupport.backend();
        register("berit@example.com", "0709998877");
        // After registration the tour is started through the application, so the test waits for
        // that pending intent.
        AppTestSupport.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TourActivity.class.getName(), intent.getComponent().getClassName());

        TourActivity tour = AppTestSupport.start(TourActivity.class, intent);
        // The dot row is the first child of the indicator container, one dot per welcome image in
        // the seed.
        LinearLayout dots = (LinearLayout) ((ViewGroup) tour.findViewById(R.id.indicator_container)).getChildAt(0);
        assertEquals(backend.seed().getAsJsonObject("info").getAsJsonArray("welcomeimages").size(), dots.getChildCount());
        // Back must not close the tour; only done does.
        tour.onBackPressed();
        assertFalse(tour.isFinishing());
        // Starting on slide 0, it takes size minus one next clicks to reach the last slide, where
        // done becomes visible.
        for (int slide = 1; slide < dots.getChildCount(); slide++) {
            tour.findViewById(R.id.next).performClick();
        }
        assertEquals(View.VISIBLE, tour.findViewById(R.id.done).getVisibility());
        tour.findViewById(R.id.done).performClick();
        assertTrue(tour.isFinishing());
    }

    @Test
    public void loggingOutClearsTheUserAndOpensTheLoginScreen() {
        BackendServer backend = AppTestSupport.backend();
        String email = AppTestSupport.logIn();
        MainActivity activity = AppTestSupport.launchHome();
        // A coupon from the backend is first synced into the local database, so the logout can be
        // seen emptying that table.
        DBAdapter db = new DBAdapter(activity);
        db.openDB();
        db.syncCoupons(Collections.singletonList(new Gson().fromJson(backend.coupons(email).get(0), PojoCouponsData.class)));
        assertEquals(1, db.getCoupons().size());

        // The status view starts logout; the confirm dialog is accepted through AppTestSupport.ok.
        activity.findViewById(R.id.status).performClick();
        AppTestSupport.ok(ShadowAlertDialog.getLatestAlertDialog());
        AppTestSupport.waitFor(() -> AppTestSupport.visibleFragment(activity) instanceof LoginFragment);
        assertEquals("", Preferences.getUserEmail(activity));
        // The same open DBAdapter is queried after logout, then closed.
        assertTrue(db.getCoupons().isEmpty());
        db.closeDB();
    }

    @Test
    public void aPushCountShowsOnTheHomeCouponButton() {
        AppTestSupport.backend();
        AppTestSupport.logIn();
        AppTestSupport.launchHome();
        Bundle extras = new Bundle();
        extras.putString("badge", "3");
        // Receiving and then opening a push with badge 3 should start MainActivity with that
        // push's intent.
        PushManager.shared().pushReceived("A new coupon", extras);
        PushManager.shared().notificationOpened("A new coupon", extras);
        AppTestSupport.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        // The intent is started by hand, as Robolectric only records it.
        MainActivity activity = AppTestSupport.start(MainActivity.class, opened);
        // The badge count sits in the coupon button's private field mCountString, so it is read by
        // reflection.
        assertEquals("3", ReflectionHelpers.getField(activity.findViewById(R.id.buttonCoupon), "mCountString"));
    }

    // Home offers registration to a user who has not registered: the coupon button asks first.
    private static MainActivity openLogin() {
        MainActivity activity = AppTestSupport.launchHome();
        activity.findViewById(R.id.buttonCoupon).performClick();
        AppTestSupport.ok(ShadowAlertDialog.getLatestAlertDialog());
        AppTestSupport.waitFor(() -> AppTestSupport.visibleFragment(activity) instanceof LoginFragment);
        return activity;
    }

    /**
     * Opens the login screen, fills in the given email and phone, and presses login. It returns
     * without waiting for the answer, so each caller decides what to await.
     */
    private static MainActivity register(String email, String phone) {
        MainActivity activity = openLogin();
        AppTestSupport.fillInRegistration(activity, email, phone);
        activity.findViewById(R.id.buttonLogin).performClick();
        return activity;
    }
}
