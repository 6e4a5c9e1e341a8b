package com.jaltatec.appyrestaurants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.jaltatec.appyrestaurants.push.PushReceiver;
import com.urbanairship.push.PushManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ApplicationTest {

    @Test
    public void startsTheAppAndHandsPushesToItsReceiver() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyAppyRestaurantApplication);

        PushManager.shared().pushReceived("hello", null);

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(1, sent.size());
        assertEquals(PushReceiver.class.getName(), sent.get(0).getComponent().getClassName());
        assertEquals(PushManager.ACTION_PUSH_RECEIVED, sent.get(0).getAction());
    }
}
