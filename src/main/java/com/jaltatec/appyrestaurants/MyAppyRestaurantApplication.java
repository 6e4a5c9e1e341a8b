/*
 * Sets up crash reporting and push messaging once, when the application process starts, and routes
 * incoming push intents to PushReceiver.
 */
package com.jaltatec.appyrestaurants;

import android.app.Application;

import com.crashlytics.android.Crashlytics;
import com.jaltatec.appyrestaurants.push.PushReceiver;
import com.urbanairship.Logger;
import com.urbanairship.UAirship;
import com.urbanairship.push.PushManager;

import io.fabric.sdk.android.Fabric;

public class MyAppyRestaurantApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Fabric.with(this, new Crashlytics());
        // **Required** - Takeoff
        UAirship.takeOff(this);
        PushManager.enablePush();
        PushManager.shared().setIntentReceiver(PushReceiver.class);
    }
	
	void printAPID() {
		String apid = PushManager.shared().getAPID();
		Logger.info("My Application onCreate - App APID: " + apid);
	}
}
