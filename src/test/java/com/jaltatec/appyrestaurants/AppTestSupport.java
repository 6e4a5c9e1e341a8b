/*
 * Sets up and tears down the app for Robolectric tests. A test resets the backend, may log a user
 * in, then starts MainActivity with launch() or launchHome(). start() records every controller in
 * launched, and close(), called from each test's @After, settles the pending requests and destroys
 * them all. waitFor is the single waiting loop: it runs the paused main looper alongside real
 * time, so answers from Retrofit's threads and the screens' delayed posts arrive; settle builds on
 * it. The other helpers act on the shown screen, its dialogs and the user data in Preferences.
 */
package com.jaltatec.appyrestaurants;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jaltatec.appyrestaurants.model.Restaurant;
import com.jaltatec.appyrestaurants.preferences.Preferences;
import com.zenretro.tipptopp.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * The app as its users start it, for the tests: the backend stand-in, MainActivity from the
 * manifest's launcher intent, and waiting for the answers that Retrofit posts to the main looper.
 */
public final class AppTestSupport {

    /**
     * This is the upper bound for every waitFor loop; past it the loop throws AssertionError.
     */
    private static final long TIMEOUT_MS = 30000;
    // Longer than HomeFragment's one-second delay before its info request.
    private static final long SETTLE_MS = 1500;

    /**
     * Controllers are kept in the order they started; close() destroys them and empties the list,
     * and start() checks the first entry to catch a test that skipped close().
     */
    private static final List<ActivityController<? extends FragmentActivity>> launched = new ArrayList<>();

    private AppTestSupport() {
    }

    /** Starts the backend stand-in if needed, in its seed state. */
    public static BackendServer backend() {
        return StubBackend.reset();
    }

    /** The backend stand-in in its seed state less one of its two restaurants: its e-mail, phone and location. */
    public static BackendServer backendWithoutRestaurant(int index) {
        BackendServer backend = backend();
        // The same index leaves each of the three lists, so they keep one entry per remaining
        // restaurant; with the seed's two, index 1 keeps only the first.
        String[] lists = {"emails", "phones", "locations"};
        for (String list : lists) {
            backend.seed().getAsJsonObject("info").getAsJsonArray(list).remove(index);
        }
        return backend;
    }

    /**
     * Starts the app from the manifest's launcher intent, up to resumed. A test that launches it
     * calls close() when it ends (an @After).
     */
    public static MainActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        // The activity class is read from the launcher intent's component, so this starts whatever
        // the manifest marks as launcher; the cast fails if that is not MainActivity.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        try {
            return (MainActivity) start(Class.forName(launcher.getComponent().getClassName())
                    .asSubclass(FragmentActivity.class), launcher);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts an activity by the intent that the app sent for it; close() ends it with the app. */
    public static <T extends FragmentActivity> T start(Class<T> activity, Intent intent) {
        // Robolectric gives each test a new application, so a kept controller whose activity
        // belongs to another application is left over from an earlier test.
        if (!launched.isEmpty() && launched.get(0).get().getApplication() != RuntimeEnvironment.getApplication()) {
            throw new IllegalStateException("An earlier test did not call AppTestSupport.close()");
        }
        ActivityController<T> controller = Robolectric.buildActivity(activity, intent).setup();
        launched.add(controller);
        return controller.get();
    }

    /**
     * Starts the app and waits until the home screen has loaded the restaurant info. Home asks for
     * it twice on a fresh start (onActivityCreated and onResume, each a second later), so this
     * waits for both answers.
     */
    public static MainActivity launchHome() {
        final MainActivity activity = launch();
        // Passing the one-second delay lets Home's first request fire and return. The wait then
        // holds until no progress dialog shows, or none exists, and the second settle covers the
        // request from onResume.
        settle();
        waitFor(() -> activity.mProgress == null || !activity.mProgress.isShowing());
        settle();
        return activity;
    }

    /**
     * Ends the app of the test: lets the requests and the delayed requests of the screens come
     * back, then destroys the activities launched. Left running, their late answers would reach
     * the next test's main looper.
     */
    public static void close() {
        try {
            settle();
        } finally {
            // Because this runs in finally, the controllers are closed and cleared even if
            // settling times out, so start()'s leftover check does not fail the next test.
            for (ActivityController<? extends FragmentActivity> controller : launched) {
                controller.close();
            }
            launched.clear();
        }
    }

    /** Destroys the activity, as the system does once back has finished it. */
    public static void destroy(FragmentActivity activity) {
        // Controllers are matched by identity; the controller stays in launched, so close() visits
        // it again when the test ends.
        for (ActivityController<? extends FragmentActivity> controller : launched) {
            if (controller.get() == activity) {
                controller.pause().stop().destroy();
            }
        }
    }

    /** Waits SETTLE_MS, and then until no request is running on Retrofit's threads. */
    public static void settle() {
        // The deadline is fixed first: called at time t, the condition cannot hold before t plus
        // 1500 ms, and after that it waits for idle Retrofit threads.
        final long settled = System.currentTimeMillis() + SETTLE_MS;
        waitFor(() -> System.currentTimeMillis() > settled && !requestRunning());
    }

    // Retrofit names its thread after the request while it runs, "Retrofit-Idle" otherwise.
    private static boolean requestRunning() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // A thread named Retrofit-Idle counts as idle; any other Retrofit- name means a
            // request is running.
            if (thread.getName().startsWith("Retrofit-") && !thread.getName().equals("Retrofit-Idle")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs the main looper, its clock going with the real one, until the condition holds: requests
     * run on Retrofit's threads and HomeFragment's timers, whose results come through the main
     * looper.
     */
    public static void waitFor(Callable<Boolean> condition) {
        long giveUp = System.currentTimeMillis() + TIMEOUT_MS;
        try {
            while (true) {
                // Each round advances the main looper's clock by 20 ms and runs what is due, then
                // sleeps 20 ms of real time so Retrofit's threads progress; this keeps
                // HomeFragment's delays in step.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > giveUp) {
                    throw new AssertionError("Timed out waiting for the app");
                }
                Thread.sleep(20);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Logs in the seed's first user, as registering does; returns the e-mail. */
    public static String logIn() {
        return logIn(0);
    }

    /** Logs in the seed's user at that index (the second is an owner); returns the e-mail. */
    public static String logIn(int index) {
        // The user is read from the backend's current seed, so edits a test made to the seed's
        // users show up here; an index past the list throws.
        JsonObject user = StubBackend.get().seed().getAsJsonArray("users").get(index).getAsJsonObject();
        String email = user.get("email").getAsString();
        Preferences.saveUserData(RuntimeEnvironment.getApplication(), user.get("full_name").getAsString(),
                user.get("phone").getAsString(), email, user.get("gender").getAsString());
        return email;
    }

    /** Takes the device off the network: the screens then read their cached data. */
    public static void goOffline() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the app's connectivity check sees no network.
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }

    /** The screen showing in MainActivity's container. */
    public static Fragment visibleFragment(FragmentActivity activity) {
        // Running the commit that a click made lets the lookup find the new screen rather than the
        // one it replaces.
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Home's navigation button, then an entry of MainActivity's navigation menu; its screen. */
    public static Fragment openNavigation(FragmentActivity activity, int entry) {
        // The menu entry is clicked by position with no row view; entry 2 is about us, as
        // AboutUsTest casts it.
        activity.findViewById(R.id.navi).performClick();
        ((ListView) activity.findViewById(R.id.navigationMenu)).performItemClick(null, entry, entry);
        return visibleFragment(activity);
    }

    /** The registration form filled in with good input but the e-mail and phone given. */
    public static void fillInRegistration(FragmentActivity activity, String email, String phone) {
        ((TextView) activity.findViewById(R.id.editUsername)).setText("Berit Berg");
        ((TextView) activity.findViewById(R.id.editPhone)).setText(phone);
        ((TextView) activity.findViewById(R.id.editEmail)).setText(email);
        // These are clicked rather than set so that their listeners run as on a tap.
        activity.findViewById(R.id.radioFemale).performClick();
        activity.findViewById(R.id.checkBoxTOSAgree).performClick();
    }

    /** A dialog's positive button; the dialog hands the tap on through the main looper. */
    public static void ok(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the posted click before the caller checks its effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dialog that the screen shows under the tag. */
    public static DialogFragment shownDialog(Fragment screen, String tag) {
        // The screens show their dialogs through their child fragment manager, so the lookup goes
        // there after running its pending commits.
        screen.getChildFragmentManager().executePendingTransactions();
        return (DialogFragment) screen.getChildFragmentManager().findFragmentByTag(tag);
    }

    /** Picks a restaurant by name in the restaurant picker showing last. */
    public static void pickRestaurant(String name) {
        // Idling first lets a picker posted to the main looper appear before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        for (int i = 0; i < picker.getListView().getCount(); i++) {
            // The rows are Restaurant objects; the first with the name is clicked, and no match
            // throws AssertionError.
            if (((Restaurant) picker.getListView().getItemAtPosition(i)).getName().equals(name)) {
                shadowOf(picker).clickOnItem(i);
                return;
            }
        }
        throw new AssertionError("No restaurant " + name);
    }
}
