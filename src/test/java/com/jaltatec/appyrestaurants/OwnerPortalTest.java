/*
 * Exercises the owner portal screens against the local backend for a user logged in through
 * logIn(1). Each test opens the portal from the home owner button and taps a service row. The
 * backend's details for that service decide whether the option form or the checkout opens. The
 * test fills that screen in, waits for the answer dialog, and then reads what the server stored
 * through backend.service(email, SERVICE). requestService posts a request straight to the server
 * before launch, which makes the same row open the checkout instead of the form. The last test
 * covers leaving before the answer arrives and a stopped server.
 */
package com.jaltatec.appyrestaurants;

import static com.jaltatec.appyrestaurants.AppTestSupport.backend;
import static com.jaltatec.appyrestaurants.AppTestSupport.goOffline;
import static com.jaltatec.appyrestaurants.AppTestSupport.launchHome;
import static com.jaltatec.appyrestaurants.AppTestSupport.logIn;
import static com.jaltatec.appyrestaurants.AppTestSupport.ok;
import static com.jaltatec.appyrestaurants.AppTestSupport.pickRestaurant;
import static com.jaltatec.appyrestaurants.AppTestSupport.visibleFragment;
import static com.jaltatec.appyrestaurants.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jaltatec.appyrestaurants.fragments.ChechoutFragment;
import com.jaltatec.appyrestaurants.fragments.HomeFragment;
import com.jaltatec.appyrestaurants.fragments.OptionFragment;
import com.jaltatec.appyrestaurants.fragments.OwnerPortalFragment;
import com.jaltatec.appyrestaurants.fragments.WebViewFragment;
import com.zenretro.tipptopp.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import backend.BackendServer;

/** Job 22: the owner portal's services, the option form, the checkout and the proshop link. */
@RunWith(RobolectricTestRunner.class)
public class OwnerPortalTest {

    // The backend's name for the list's second service, "Tomt sæde udfylder".
    private static final String SERVICE = "Empty-seat filler";

    /**
     * Runs after every test so the next one starts from a fresh launch.
     */
    @After
    public void closeApp() {
        AppTestSupport.close();
    }

    @Test
    public void formOneOpensTheOptionFormWhoseSaveReachesTheBackend() {
        final BackendServer backend = backend();
        final String email = logIn(1);
        final MainActivity activity = launchHome();
        View portal = openPortal(activity);
        // The loreal button opens a web view whose url argument must equal the proshop link in the
        // server's seed data.
        portal.findViewById(R.id.loreal).performClick();
        assertTrue(visibleFragment(activity) instanceof WebViewFragment);
        assertEquals(backend.seed().getAsJsonObject("proshop").get("link").getAsString(),
                visibleFragment(activity).getArguments().getString("url"));
        // Back returns to the portal, which the next step reads from the visible fragment.
        activity.onBackPressed();

        ((ListView) visibleFragment(activity).getView().findViewById(R.id.listDetail)).performItemClick(null, 1, 1);
        View form = screen(activity, OptionFragment.class);
        assertEquals("Fyll en ledig tid", ((TextView) form.findViewById(R.id.chooseOwner)).getText().toString());
        ((EditText) form.findViewById(R.id.servicedescription)).setText("Two seats at eight");
        ((EditText) form.findViewById(R.id.incentives)).setText("Free dessert");
        ((EditText) form.findViewById(R.id.datetime)).setText("08:00 PM");
        form.findViewById(R.id.duration).performClick();
        // Item 5 of the duration list is what the server later stores as "30 Minutes".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(5);
        form.findViewById(R.id.location).performClick();
        // Choosing North makes the server store the north restaurant's email and rest_id "1".
        pickRestaurant("North");
        form.findViewById(R.id.buttonSave).performClick();
        // Confirms the app's own alert after save; confirm() then waits for the server's answer
        // dialog.
        ok(ShadowAlertDialog.getLatestAlertDialog());
        confirm(activity, R.string.dialog_owner_Yes_after);

        JsonObject service = backend.service(email, SERVICE);
        assertEquals("Two seats at eight", service.get("serviceDescription").getAsString());
        assertEquals("08:00 PM", service.get("date").getAsString());
        assertEquals("30 Minutes", service.get("duration").getAsString());
        assertEquals("Free dessert", service.get("incentive").getAsString());
        assertEquals("north@restaurant.example", service.get("preferred_location").getAsString());
        assertEquals("1", service.get("rest_id").getAsString());
        assertTrue(visibleFragment(activity) instanceof HomeFragment);
    }

    @Test
    public void formTwoOpensTheCheckoutWhoseSendReachesTheBackend() throws Exception {
        final BackendServer backend = backend();
        final String email = logIn(1);
        // Posting the request before launch means the portal's details for this service lead to
        // the checkout.
        requestService(email);
        final MainActivity activity = launchHome();
        ((ListView) openPortal(activity).findViewById(R.id.listDetail)).performItemClick(null, 1, 1);
        View checkout = screen(activity, ChechoutFragment.class);
        // The details line joins the requested description, time and duration: "Two seats" +
        // "20:00" + "30 Minutes".
        assertEquals("Two seats 20:00 30 Minutes", ((TextView) checkout.findViewById(R.id.detailsOwner)).getText().toString());
        assertEquals("kr", ((TextView) checkout.findViewById(R.id.currency)).getText().toString());
        // Turning the switch on is what the server stores as isFilled "1".
        checkout.findViewById(R.id.fillSwitch).performClick();
        ((EditText) checkout.findViewById(R.id.revenue)).setText("500");
        // Offline the send button stays usable for another try.
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is saved before goOffline so the shadow can put it back later.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        goOffline();
        checkout.findViewById(R.id.buttonsend).performClick();
        // With no network the send is refused but the button stays clickable, so the second press
        // below can go through.
        assertTrue(checkout.findViewById(R.id.buttonsend).isClickable());
        // Restores the network so the second press reaches the server.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        checkout.findViewById(R.id.buttonsend).performClick();
        confirm(activity, R.string.dialog_owner_send);

        JsonObject service = backend.service(email, SERVICE);
        assertEquals("1", service.get("isFilled").getAsString());
        assertEquals("500", service.get("revenue").getAsString());
        assertTrue(visibleFragment(activity) instanceof HomeFragment);
    }

    @Test
    public void withOneLocationTheOptionFormSendsItsEmail() {
        // Set up with a single location, the form fills that location in on tap and opens no
        // picker, as the assertion below shows.
        AppTestSupport.backendWithoutRestaurant(0);
        final String email = logIn(1);
        final MainActivity activity = launchHome();
        ((ListView) openPortal(activity).findViewById(R.id.listDetail)).performItemClick(null, 1, 1);
        View form = screen(activity, OptionFragment.class);
        ((EditText) form.findViewById(R.id.servicedescription)).setText("Two seats at eight");
        ((EditText) form.findViewById(R.id.datetime)).setText("08:00 PM");
        form.findViewById(R.id.duration).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(5);
        form.findViewById(R.id.location).performClick();
        // The only location left is South, so its email is what the server must store.
        assertEquals("South", ((TextView) form.findViewById(R.id.location)).getText().toString());
        form.findViewById(R.id.buttonSave).performClick();
        ok(ShadowAlertDialog.getLatestAlertDialog());
        confirm(activity, R.string.dialog_owner_Yes_after);

        assertEquals("south@restaurant.example", StubBackend.get().service(email, SERVICE).get("preferred_location").getAsString());
    }

    @Test
    public void aServiceAnsweredAfterLeavingOpensNothingAndAFailedOneSaysSo() {
        backend();
        logIn(1);
        final MainActivity activity = launchHome();
        ((ListView) openPortal(activity).findViewById(R.id.listDetail)).performItemClick(null, 1, 1);
        // Leaves the portal before the service details arrive; after settle() the late answer must
        // not open any screen over home.
        activity.onBackPressed();
        AppTestSupport.settle();
        assertTrue(visibleFragment(activity) instanceof HomeFragment);

        // With the server stopped, the next tap's request fails, an error toast is shown and the
        // portal stays visible.
        StubBackend.stop();
        ((ListView) openPortal(activity).findViewById(R.id.listDetail)).performItemClick(null, 1, 1);
        waitFor(() -> activity.getString(R.string.errorInfo).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(visibleFragment(activity) instanceof OwnerPortalFragment);
    }

    /** The owner's open request, as the option form would have sent it. */
    private static void requestService(String email) throws Exception {
        // The form body matches what the option form sends: encoded email and service name, with
        // spaces in the fixed parts written as '+'.
        String app = RuntimeEnvironment.getApplication().getString(R.string.backend_app_name);
        HttpURLConnection connection = (HttpURLConnection) new URL(RuntimeEnvironment.getApplication()
                .getString(R.string.root_url) + "/api/users/updateownerportal").openConnection();
        // Writing to the output stream makes HttpURLConnection send a POST.
        connection.setDoOutput(true);
        connection.getOutputStream().write(("app=" + app + "&email=" + URLEncoder.encode(email, "UTF-8")
                + "&form2Flag=1&serviceType=" + URLEncoder.encode(SERVICE, "UTF-8")
                + "&serviceDescription=Two+seats&date=20:00&duration=30+Minutes").getBytes("UTF-8"));
        // Reading the response code finishes the request; anything other than 200 fails the test
        // before the app launches.
        assertEquals(200, connection.getResponseCode());
    }

    /** The home owner button, shown once the waiting-list answer says the user is an owner. */
    private static View openPortal(final MainActivity activity) {
        // Waits for the button because its visibility is set only when that answer arrives.
        waitFor(() -> activity.findViewById(R.id.buttonOwner).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.buttonOwner).performClick();
        return ((OwnerPortalFragment) visibleFragment(activity)).getView();
    }

    /** Waits for the service's details from the backend to open the screen. */
    private static View screen(final MainActivity activity, final Class<?> screen) {
        // The screen changes only after the backend's answer, so the check repeats until it shows.
        waitFor(() -> screen.isInstance(visibleFragment(activity)));
        return visibleFragment(activity).getView();
    }

    /** Waits for the backend's answer to show its dialog and confirms it. */
    private static void confirm(final MainActivity activity, final int message) {
        // Matches the message as well, so an older dialog still on record is not confirmed by
        // mistake; String.valueOf copes with a dialog that has no message.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && activity.getString(message).equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        ok(ShadowAlertDialog.getLatestAlertDialog());
    }
}
