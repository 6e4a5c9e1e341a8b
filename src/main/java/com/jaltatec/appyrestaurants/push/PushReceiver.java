/*
 * Reacts to the PushManager's broadcasts: a received push may store its badge text, an opened
 * notification starts MainActivity, and any other action is ignored.
 */
package com.jaltatec.appyrestaurants.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jaltatec.appyrestaurants.MainActivity;
import com.jaltatec.appyrestaurants.preferences.Preferences;
import com.urbanairship.push.PushManager;

/**
 * Receives the pushes that the shared PushManager hands on. A push keeps the unread count it
 * carries for the home coupon button; opening its notification opens the app.
 */
public class PushReceiver extends BroadcastReceiver {

    private static final String EXTRA_BADGE = "badge";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (PushManager.ACTION_PUSH_RECEIVED.equals(intent.getAction())) {
            if (intent.hasExtra(EXTRA_BADGE)) {
                // Stored as the raw string; a push without the extra leaves the saved badge
                // unchanged.
                Preferences.saveBadge(context, intent.getStringExtra(EXTRA_BADGE));
            }
        } else if (PushManager.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Intent launch = new Intent(context, MainActivity.class);
            // Starting an activity from a receiver's context needs FLAG_ACTIVITY_NEW_TASK, as
            // there is no task to join.
            launch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launch);
        }
    }
}
