/*
 * Drives the about us screen through home's navigation menu against a freshly reset backend. The
 * first test waits for the list's answer, then checks the terms link's view intent and an entry's
 * details screen. The second lets an online visit fill the cache, empties the backend's about_us
 * list and goes offline, so only the cache can supply the three rows.
 */
package com.jaltatec.appyrestaurants;

import static com.jaltatec.appyrestaurants.AppTestSupport.backend;
import static com.jaltatec.appyrestaurants.AppTestSupport.goOffline;
import static com.jaltatec.appyrestaurants.AppTestSupport.launchHome;
import static com.jaltatec.appyrestaurants.AppTestSupport.visibleFragment;
import static com.jaltatec.appyrestaurants.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.jaltatec.appyrestaurants.fragments.AboutUsDetailsFragment;
import com.jaltatec.appyrestaurants.fragments.AboutUsFragment;
import com.zenretro.tipptopp.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** Job 19: about us from the navigation menu, its entries' details and the terms link. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsTest {

    @After
    public void closeApp() {
        AppTestSupport.close();
    }

    @Test
    public void listsTheBackendsEntriesAndOpensOnesDetailsAndTheTerms() {
        backend();
        MainActivity activity = launchHome();
        final ListView list = openAboutUs(activity);
        // The adapter is set only once the answer comes through the main looper, which waitFor
        // runs.
        waitFor(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount());

        activity.findViewById(R.id.textTermsAndConditions).performClick();
        // Robolectric records the started intent instead of opening a browser, so the test reads
        // it back.
        Intent terms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        assertEquals(activity.getString(R.string.terms_url), terms.getDataString());

        // Clicking position 1 opens its details screen, whose title must be that entry's.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        AboutUsDetailsFragment details = (AboutUsDetailsFragment) visibleFragment(activity);
        assertEquals("Our story", ((TextView) details.getView().findViewById(R.id.screenTitle)).getText().toString());
    }

    @Test
    public void offlineTheListComesFromTheCache() {
        BackendServer backend = backend();
        MainActivity activity = launchHome();
        final ListView online = openAboutUs(activity);
        waitFor(() -> online.getAdapter() != null);
        // Going back returns to home, where the navigation button lives, before the menu is opened
        // again.
        activity.onBackPressed();

        backend.seed().add("about_us", new JsonArray());
        goOffline();
        ListView offline = openAboutUs(activity);
        // This is asserted without waiting, so offline the list must already be filled when the
        // screen opens.
        assertEquals(3, offline.getAdapter().getCount());
    }

    private static ListView openAboutUs(MainActivity activity) {
        AboutUsFragment aboutUs = (AboutUsFragment) AppTestSupport.openNavigation(activity, 2);
        return (ListView) aboutUs.getView().findViewById(android.R.id.list);
    }
}
