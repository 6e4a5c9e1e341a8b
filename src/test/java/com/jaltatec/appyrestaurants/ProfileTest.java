/*
 * Drives the long profile, opened from the home profile button, and the short profile at
 * navigation position 4 against the local backend. The tests fill fields through choice dialogs,
 * the restaurant picker and text edits, then press update. They wait on a Preferences value the
 * app writes once the server has answered before reading the stored user from backend.user(email).
 * Reopening a screen checks that the saved values come back. UserProfileFragment keeps location
 * and locationEmail in static fields that outlive a screen, so some tests clear them to get the
 * state of a first opening.
 */
package com.jaltatec.appyrestaurants;

import static com.jaltatec.appyrestaurants.AppTestSupport.backend;
import static com.jaltatec.appyrestaurants.AppTestSupport.launchHome;
import static com.jaltatec.appyrestaurants.AppTestSupport.logIn;
import static com.jaltatec.appyrestaurants.AppTestSupport.ok;
import static com.jaltatec.appyrestaurants.AppTestSupport.openNavigation;
import static com.jaltatec.appyrestaurants.AppTestSupport.pickRestaurant;
import static com.jaltatec.appyrestaurants.AppTestSupport.visibleFragment;
import static com.jaltatec.appyrestaurants.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.jaltatec.appyrestaurants.fragments.HomeFragment;
import com.jaltatec.appyrestaurants.fragments.ProfileFragment;
import com.jaltatec.appyrestaurants.fragments.UserProfileFragment;
import com.jaltatec.appyrestaurants.preferences.Preferences;
import com.zenretro.tipptopp.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.BackendServer;

/** Jobs 20 and 21: my profile (user data, hair answers) and the short profile. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Runs after every test so the next one starts from a fresh launch.
     */
    @After
    public void closeApp() {
        AppTestSupport.close();
    }

    @Test
    public void profileUpdateReachesTheBackendAndTheChosenLocationShowsOnReopening() {
        final BackendServer backend = backend();
        final String email = logIn();
        final MainActivity activity = launchHome();
        View profile = openProfile(activity);
        profile.findViewById(R.id.ageGroup).performClick();
        // Row 2 of the age dialog is stored as "35-44" and shown as "35-44 yrs".
        choose(2);
        ((EditText) profile.findViewById(R.id.postCode)).setText("11850");
        profile.findViewById(R.id.location).performClick();
        // Choosing South makes the server store rest_id "2" and the south email.
        pickRestaurant("South");
        profile.findViewById(R.id.buttonUpdate).performClick();
        // The location mail preference is written only after the update succeeds, so it marks the
        // server's answer.
        waitFor(() -> !Preferences.getUserlocationMail(activity).isEmpty());

        JsonObject user = backend.user(email);
        assertEquals("35-44", user.get("agegroup").getAsString());
        assertEquals("11850", user.get("postalcode").getAsString());
        assertEquals("south@restaurant.example", user.get("preferred_location").getAsString());
        assertEquals("2", user.get("rest_id").getAsString());
        assertEquals("south@restaurant.example", Preferences.getUserlocationMail(activity));

        // A new launch must refill the screen with the saved location, age group and postal code.
        profile = openProfile(launchHome());
        assertEquals("South", text(profile, R.id.location));
        assertEquals("35-44 yrs", text(profile, R.id.ageGroup));
        assertEquals("11850", text(profile, R.id.postCode));
    }

    @Test
    public void hairAnswersReachTheBackendAndUnsavedChangesKeepTheTab() {
        final BackendServer backend = backend();
        final String email = logIn();
        final MainActivity activity = launchHome();
        View profile = openProfile(activity);
        ((EditText) profile.findViewById(R.id.postCode)).setText("1");
        profile.findViewById(R.id.hair).performClick();
        assertEquals(activity.getString(R.string.update_not_allow),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(View.GONE, profile.findViewById(R.id.hairlayout).getVisibility());

        ((EditText) profile.findViewById(R.id.postCode)).setText("");
        profile.findViewById(R.id.hair).performClick();
        assertEquals(View.VISIBLE, profile.findViewById(R.id.hairlayout).getVisibility());
        profile.findViewById(R.id.hairOne).performClick();
        // Row 1 of the first question is stored as "Medium".
        choose(1);
        profile.findViewById(R.id.hairtwo).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // The second question allows several answers: items 0 and 4 are stored joined as "Fine,
        // Curly".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4);
        ok(ShadowAlertDialog.getLatestAlertDialog());
        profile.findViewById(R.id.buttonUpdate).performClick();
        // The first hair answer is written to preferences after the update, which marks the
        // server's answer.
        waitFor(() -> !Preferences.getHairOne(activity).isEmpty());

        JsonObject hair = backend.user(email).getAsJsonObject("hair");
        assertEquals("Medium", hair.get("qstn1").getAsString());
        assertEquals("Fine, Curly", hair.get("qstn2").getAsString());
        // The third question was never answered and is stored as an empty string.
        assertEquals("", hair.get("qstn3").getAsString());
    }

    @Test
    public void shortProfileUpdateReachesTheBackendAndGoesHome() {
        final BackendServer backend = backend();
        final String email = logIn();
        final MainActivity activity = launchHome();
        View profile = openShortProfile(activity);
        profile.findViewById(R.id.ageGroup).performClick();
        // Item 0 of the age dialog is "18-24", the value the wait below watches for in
        // preferences.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        profile.findViewById(R.id.location).performClick();
        pickRestaurant("South");
        ((EditText) profile.findViewById(R.id.postCode)).setText("22222");
        profile.findViewById(R.id.buttonUpdate).performClick();
        waitFor(() -> "18-24".equals(Preferences.getUserAgeGroup(activity)));
        // Confirms the dialog shown after the update; the screen then returns home.
        ok(ShadowAlertDialog.getLatestAlertDialog());

        JsonObject user = backend.user(email);
        assertEquals("18-24", user.get("agegroup").getAsString());
        assertEquals("22222", user.get("postalcode").getAsString());
        assertEquals("south@restaurant.example", user.get("preferred_location").getAsString());
        assertTrue(visibleFragment(activity) instanceof HomeFragment);
        // The location chosen here is shown again on the next opening.
        assertEquals("South", text(openShortProfile(activity), R.id.location));
        // As on the first opening after a start, before the screen has sent a mail.
        UserProfileFragment.locationEmail = null;
        activity.onBackPressed();
        assertEquals("South", text(openShortProfile(activity), R.id.location));
    }

    @Test
    public void aShortProfileUpdateWithoutALocationAnsweredAfterLeavingKeepsTheOldLocation() {
        final BackendServer backend = backend();
        final String email = logIn();
        final MainActivity activity = launchHome();
        // Cleared so the screen opens with no location, as the empty field below shows.
        UserProfileFragment.location = null;
        UserProfileFragment.locationEmail = null;
        View profile = openShortProfile(activity);
        assertEquals("", text(profile, R.id.location));
        ((EditText) profile.findViewById(R.id.postCode)).setText("33333");
        profile.findViewById(R.id.buttonUpdate).performClick();
        // Leaves before the answer; the update must still complete and be saved in preferences.
        activity.onBackPressed();

        waitFor(() -> "33333".equals(Preferences.getUserpostalCode(activity)));
        assertEquals("33333", backend.user(email).get("postalcode").getAsString());
        // The update without a location leaves the server's stored location unchanged.
        assertEquals("north@restaurant.example", backend.user(email).get("preferred_location").getAsString());
    }

    /** The home profile button, shown once the waiting-list answer says the user is no owner. */
    private static View openProfile(final MainActivity activity) {
        // Waits for the portal preference "min" as well as the button, since both come from the
        // same answer.
        waitFor(() -> activity.findViewById(R.id.buttonMyProfile).getVisibility() == View.VISIBLE
                && "min".equals(Preferences.getPortal(activity)));
        activity.findViewById(R.id.buttonMyProfile).performClick();
        return ((ProfileFragment) visibleFragment(activity)).getView();
    }

    private static View openShortProfile(MainActivity activity) {
        // Navigation position 4 is the short profile.
        return ((UserProfileFragment) openNavigation(activity, 4)).getView();
    }

    /** Picks a row of the showing single-choice dialog and confirms it. */
    private static void choose(int row) {
        // Selecting a row alone does not apply it; ok() confirms the dialog.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(row);
        ok(ShadowAlertDialog.getLatestAlertDialog());
    }

    private static String text(View screen, int id) {
        // The location is also shown in an EditText, so one cast serves every field read here.
        return ((EditText) screen.findViewById(id)).getText().toString();
    }
}
