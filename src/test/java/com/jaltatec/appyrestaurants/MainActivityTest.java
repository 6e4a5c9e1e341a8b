/*
 * Covers app start, offline start, the home layout templates and the navigation drawer under
 * Robolectric. Tests seed the backend through AppTestSupport, launch MainActivity, and check the
 * result in several places: the visible fragment, the enabled state of buttons, the backend's user
 * record and the local restaurant cache. That cache is read by cachedRestaurants, which opens and
 * closes its own DBAdapter. The offline test depends on an earlier online launch in the same test
 * to fill that cache before going offline.
 */
package com.jaltatec.appyrestaurants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.jaltatec.appyrestaurants.db.DBAdapter;
import com.jaltatec.appyrestaurants.fragments.AboutUsFragment;
import com.jaltatec.appyrestaurants.fragments.ConfirmOrderFragment;
import com.jaltatec.appyrestaurants.fragments.CouponsFragment;
import com.jaltatec.appyrestaurants.fragments.HomeFragment;
import com.jaltatec.appyrestaurants.fragments.MenuFragment;
import com.jaltatec.appyrestaurants.fragments.UserProfileFragment;
import com.jaltatec.appyrestaurants.utils.TemplateHelper;
import com.zenretro.tipptopp.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import butterknife.ButterKnife;

/**
 * The app's start (job 1), its offline start, the home templates and the navigation menu.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void closeApp() {
        AppTestSupport.close();
    }

    @Test
    public void startLoadsTheHomeScreenAndReportsTheAppVersion() {
        final BackendServer backend = AppTestSupport.backend();
        final String email = AppTestSupport.logIn();
        // launch(), unlike launchHome(), shows whether the app lands on HomeFragment by itself.
        MainActivity activity = AppTestSupport.launch();
        assertTrue(AppTestSupport.visibleFragment(activity) instanceof HomeFragment);

        // The version report arrives asynchronously, so the test waits for the appversion field
        // before comparing it.
        AppTestSupport.waitFor(() -> backend.user(email).has("appversion"));
        assertEquals("1.0", backend.user(email).get("appversion").getAsString());
        // The seed gives two restaurants, and both should be in the local cache after start.
        assertEquals(2, cachedRestaurants(activity));
        assertTrue(activity.findViewById(R.id.buttonCall).isEnabled());
        assertTrue(activity.findViewById(R.id.buttonMap).isEnabled());
        assertTrue(activity.findViewById(R.id.buttonEmail).isEnabled());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.status).getVisibility());
        // The bottom row's views share its width, so the last is not squeezed at the edge.
        assertEquals(activity.findViewById(R.id.buttonFacebook).getWidth(),
                activity.findViewById(R.id.buttonMyProfile).getWidth());
    }

    @Test
    public void anInfoAnswerThatComesAfterLeavingHomeStillCachesTheRestaurants() throws Exception {
        final BackendServer backend = AppTestSupport.backend();
        final String email = AppTestSupport.logIn();
        MainActivity activity = AppTestSupport.launch();
        // Home asks a second after it starts; its answer waits on the main looper.
        Thread.sleep(2500);
        // Opening menu item 0 leaves home before its pending answer is handled. The cache must
        // still fill, and MenuFragment must stay visible.
        AppTestSupport.openNavigation(activity, 0);

        AppTestSupport.waitFor(() -> backend.user(email).has("appversion"));
        assertEquals(2, cachedRestaurants(activity));
        assertTrue(AppTestSupport.visibleFragment(activity) instanceof MenuFragment);
    }

    @Test
    public void restaurantsWithoutPhonesTurnTheCallButtonOff() {
        BackendServer backend = AppTestSupport.backend();
        // Replacing phones with an empty array leaves no restaurant with a phone. Only the call
        // button turns off, and the status view becomes invisible.
        backend.seed().getAsJsonObject("info").add("phones", new JsonArray());
        MainActivity activity = AppTestSupport.launchHome();

        assertFalse(activity.findViewById(R.id.buttonCall).isEnabled());
        assertTrue(activity.findViewById(R.id.buttonMap).isEnabled());
        assertTrue(activity.findViewById(R.id.buttonEmail).isEnabled());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.status).getVisibility());
    }

    @Test
    public void offlineStartShowsTheCachedRestaurants() {
        // The online launch fills the cache; after close and goOffline, the second launch can only
        // read it, shown by the dbInfo toast.
        AppTestSupport.backend();
        AppTestSupport.launchHome();
        AppTestSupport.close();
        AppTestSupport.goOffline();

        MainActivity activity = AppTestSupport.launch();

        assertEquals(activity.getString(R.string.dbInfo), ShadowToast.getTextOfLatestToast());
        assertEquals(2, cachedRestaurants(activity));
        assertTrue(activity.findViewById(R.id.buttonCall).isEnabled());
    }

    @Test
    public void everyHomeTemplateHoldsTheViewsHomeFragmentBinds() {
        AppTestSupport.backend();
        MainActivity activity = AppTestSupport.launch();
        HomeFragment home = (HomeFragment) AppTestSupport.visibleFragment(activity);
        ViewGroup container = (ViewGroup) activity.findViewById(R.id.container);
        // Each pair is passed as the two arguments of TemplateHelper.getLayout; getLayout must map
        // each to a non-zero layout id.
        String[][] templates = {{"grid", "square"}, {"circle", "round"}, {"rhombus", "round"}};
        for (String[] template : templates) {
            int layout = TemplateHelper.getLayout(template[0], template[1], activity);
            assertNotEquals(0, layout);
            // The view is inflated unattached, and ButterKnife binds the home fragment's fields to
            // it. A missing required view fails at inject.
            View view = activity.getLayoutInflater().inflate(layout, container, false);
            ButterKnife.inject(home, view);
            // A view added to the rhombus in code, with no params of its own, takes slot 1.
            if (template[0].equals("rhombus")) {
                ((ViewGroup) view.findViewById(R.id.buttonBookTable).getParent()).addView(new View(activity));
            }
            // An exact 480 by 800 measure and layout pass lets the extra rhombus child be laid out
            // as well.
            view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 480, 800);
            // Each id must be found in every template, and the failure message names the template.
            int[] found = {R.id.buttonInstagram, R.id.buttonOwner, R.id.buttonMyProfile, R.id.ticktv, R.id.notick,
                    R.id.tick, R.id.lty_waiting, R.id.img_Logos};
            for (int id : found) {
                assertNotNull(template[0], view.findViewById(id));
            }
        }
    }

    @Test
    public void navigationMenuOpensItsScreens() {
        AppTestSupport.backend();
        AppTestSupport.logIn();
        MainActivity activity = AppTestSupport.launchHome();
        final DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer);
        final ListView menu = (ListView) activity.findViewById(R.id.navigationMenu);

        activity.findViewById(R.id.navi).performClick();
        // computeScroll is called on each poll so the drawer's slide advances until it reports
        // open.
        AppTestSupport.waitFor(() -> {
            // The drawer slides a step each time a frame is drawn.
            drawer.computeScroll();
            return drawer.isDrawerOpen(menu);
        });

        // Position i in the drawer list should open screens[i].
        Class<?>[] screens = {MenuFragment.class, CouponsFragment.class, AboutUsFragment.class,
                ConfirmOrderFragment.class, UserProfileFragment.class};
        for (int i = 0; i < screens.length; i++) {
            menu.performItemClick(null, i, i);
            assertEquals(screens[i], AppTestSupport.visibleFragment(activity).getClass());
            // Back returns to home before the next item is clicked.
            activity.onBackPressed();
        }
    }

    /**
     * Counts the restaurants in the local database with a DBAdapter that it opens and closes
     * itself.
     */
    private static int cachedRestaurants(MainActivity activity) {
        DBAdapter db = new DBAdapter(activity);
        db.openDB();
        int count = db.getRestaurants().size();
        db.closeDB();
        return count;
    }
}
