// Stand-in for Crashlytics (crash reporting, not served here): logs an uncaught crash, then hands
// it on to the handler that was there before.
package com.crashlytics.android;

import android.content.Context;
import android.util.Log;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {

    @Override
    protected void onStart(Context context) {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        if (previous instanceof Reporter) {
            return;
        }
        Thread.setDefaultUncaughtExceptionHandler(new Reporter() {
            @Override
            public void uncaughtException(Thread thread, Throwable crash) {
                Log.e("Crashlytics", "crash in " + thread.getName(), crash);
                if (previous != null) {
                    previous.uncaughtException(thread, crash);
                }
            }
        });
    }

    private abstract static class Reporter implements Thread.UncaughtExceptionHandler {
    }
}
