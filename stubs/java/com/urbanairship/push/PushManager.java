// Stand-in for Urban Airship's PushManager (push SDK, not served here): holds this install's push id
// and alias, and delivers a push to the registered receiver as an explicit broadcast.
package com.urbanairship.push;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;

import com.urbanairship.Logger;
import com.urbanairship.UAirship;

import java.util.UUID;

public class PushManager {

    public static final String ACTION_PUSH_RECEIVED = "com.urbanairship.push.PUSH_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "com.urbanairship.push.NOTIFICATION_OPENED";
    private static final String EXTRA_ALERT = "com.urbanairship.push.ALERT";

    private static PushManager shared;

    // The application that took off when this manager was made: a new take-off starts afresh.
    private final Object application = UAirship.getApplication();
    /**
     * A fresh random id for each manager, so it changes with each new take-off and launch, unlike
     * the real APID, which is kept across launches.
     */
    private final String apid = UUID.randomUUID().toString();
    private boolean enabled;
    private String alias;
    private Class<? extends BroadcastReceiver> intentReceiver;

    public static PushManager shared() {
        if (shared == null || shared.application != UAirship.getApplication()) {
            shared = new PushManager();
        }
        return shared;
    }

    public static void enablePush() {
        shared().enabled = true;
    }

    public void setIntentReceiver(Class<? extends BroadcastReceiver> receiver) {
        intentReceiver = receiver;
    }

    public String getAPID() {
        return apid;
    }

    public void setAlias(String alias) {
        this.alias = alias;
        Logger.info("alias " + alias + " for " + apid);
    }

    public String getAlias() {
        return alias;
    }

    /** A push arrives: the receiver gets it as ACTION_PUSH_RECEIVED. */
    public void pushReceived(String alert, Bundle extras) {
        deliver(ACTION_PUSH_RECEIVED, alert, extras);
    }

    /** The user opens the push's notification: the receiver gets ACTION_NOTIFICATION_OPENED. */
    public void notificationOpened(String alert, Bundle extras) {
        deliver(ACTION_NOTIFICATION_OPENED, alert, extras);
    }

    private void deliver(String action, String alert, Bundle extras) {
        if (!enabled || intentReceiver == null) {
            Logger.info("push dropped: push disabled or no receiver");
            return;
        }
        Intent intent = new Intent(action).setClass(UAirship.getApplication(), intentReceiver);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra(EXTRA_ALERT, alert);
        UAirship.getApplication().sendBroadcast(intent);
    }
}
