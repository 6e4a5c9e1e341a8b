// Stand-in for Urban Airship's UAirship (push SDK, not served here): keeps the application that took off.
package com.urbanairship;

import android.app.Application;
import android.content.pm.PackageManager;

public class UAirship {

    private static Application application;

    public static void takeOff(Application app) {
        application = app;
        Logger.info("takeOff " + app.getPackageName());
    }

    public static Application getApplication() {
        return application;
    }

    public static PackageManager getPackageManager() {
        return application.getPackageManager();
    }

    public static String getPackageName() {
        return application.getPackageName();
    }
}
