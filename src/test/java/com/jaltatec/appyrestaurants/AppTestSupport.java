package com.jaltatec.appyrestaurants;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.jaltatec.appyrestaurants.preferences.Preferences;
import com.zenretro.tipptopp.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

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

    private static final long TIMEOUT_MS = 15000;
    // Longer than HomeFragment's one-second delay before its info request.
    private static final long SETTLE_MS = 1500;

    private static final List<ActivityController<? extends FragmentActivity>> launched = new ArrayList<>();

    private AppTestSupport() {
    }

    /** Starts the backend stand-in if needed, in its seed state. */
    public static BackendServer backend() {
        return StubBackend.reset();
    }

    /**
     * Starts the app from the manifest's launcher intent, up to resumed. A test that launches it
     * calls close() when it ends (an @After).
     */
    public static MainActivity launch() {
        if (!launched.isEmpty() && launched.get(0).get().getApplication() != RuntimeEnvironment.getApplication()) {
            throw new IllegalStateException("An earlier test did not call AppTestSupport.close()");
        }
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        try {
            Class<? extends FragmentActivity> activity =
                    Class.forName(launcher.getComponent().getClassName()).asSubclass(FragmentActivity.class);
            ActivityController<? extends FragmentActivity> controller = Robolectric.buildActivity(activity, launcher).setup();
            launched.add(controller);
            return (MainActivity) controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Starts the app and waits until the home screen has loaded the restaurant info. Home asks for
     * it twice on a fresh start (onActivityCreated and onResume, each a second later), so this
     * waits for both answers.
     */
    public static MainActivity launchHome() {
        final MainActivity activity = launch();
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
            for (ActivityController<? extends FragmentActivity> controller : launched) {
                controller.close();
            }
            launched.clear();
        }
    }

    private static void settle() {
        final long settled = System.currentTimeMillis() + SETTLE_MS;
        waitFor(() -> System.currentTimeMillis() > settled);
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
        JsonObject user = StubBackend.get().seed().getAsJsonArray("users").get(0).getAsJsonObject();
        String email = user.get("email").getAsString();
        Preferences.saveUserData(RuntimeEnvironment.getApplication(), user.get("full_name").getAsString(),
                user.get("phone").getAsString(), email, user.get("gender").getAsString());
        return email;
    }

    /** Takes the device off the network: the screens then read their cached data. */
    public static void goOffline() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }

    /** The screen showing in MainActivity's container. */
    public static Fragment visibleFragment(FragmentActivity activity) {
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }
}
