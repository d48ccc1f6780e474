/*
 * Feeds data messages straight into MyFirebaseMessagingService and checks what a signed-in user
 * sees. An "Alert Notification" title opens AlertActivity at once and posts a high-importance
 * notification with its sound, full-screen intent and picture. Any other title posts a plain
 * notification whose tap opens MainActivity with that message's own extras. Each posted
 * notification also sends a local badge-update broadcast, counted in badges, and notifications
 * must be called before any push so that the counting receiver is already in place.
 */
package com.dalberex.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dalberex.weather.Activity.AlertActivity;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import stub.server.StandInServer;

/** Push messages as Firebase delivers them: a data bundle handed to the service. */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new test instance for each test method, so the count always starts at zero.
     */
    private final AtomicInteger badges = new AtomicInteger();

    /**
     * Registers a receiver that counts badge-update broadcasts, then returns Robolectric's view of
     * the notification manager, which keeps every notification posted, in order.
     */
    private ShadowNotificationManager notifications() {
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                badges.incrementAndGet();
            }
        }, new IntentFilter("com.dalberex.weather.NOTIFICATION_BADGE_UPDATE"));
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @Test
    public void alertOpensAlertActivityAndOtherMessagesOpenTheMainScreen() throws Exception {
        StandInServer server = StandIn.start();
        StandIn.signedInUser("secret1", "Khulna", "Khulna", "Dumuria"); // no MainActivity in this process yet
        ShadowNotificationManager notifications = notifications();

        // image_url points at the test server, so the picture found on the notification below must
        // come from a fetch from that server.
        StandIn.push(Map.of("title", "Alert Notification", "body", "Cyclone signal 7", "sound", "custom_alert",
                "image_url", server.url() + "images/alert.png"));
        Intent alert = StandIn.nextStarted();
        assertEquals(AlertActivity.class.getName(), alert.getComponent().getClassName());
        assertEquals("Cyclone signal 7", alert.getStringExtra("body"));
        assertEquals("custom_alert", alert.getStringExtra("custom_sound_name"));
        // Index 0 is the alert's notification, because notifications are kept in the order they
        // were posted.
        Notification first = notifications.getAllNotifications().get(0);
        assertEquals("weather_alerts", first.getChannelId());
        NotificationChannel channel = app.getSystemService(NotificationManager.class).getNotificationChannel("weather_alerts");
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.getImportance());
        // The sound name from the message becomes a raw resource URI inside the app's package.
        assertEquals("android.resource://com.dalberex.weather/raw/custom_alert", channel.getSound().toString());
        assertNotNull(first.fullScreenIntent);
        assertNotNull(first.extras.get(Notification.EXTRA_PICTURE));

        StandIn.push(Map.of("title", "Rain tomorrow", "body", "Carry an umbrella"));
        // A general message opens no screen; it only waits in the notification tray.
        assertNull(StandIn.nextStarted());
        Notification second = notifications.getAllNotifications().get(1);
        assertEquals("my_app_general", second.getChannelId());
        assertEquals("Rain tomorrow", second.extras.getString(Notification.EXTRA_TITLE));
        assertNull(second.extras.get(Notification.EXTRA_PICTURE));
        // The tap target is read from the pending intent's saved intent without sending it.
        assertEquals(MainActivity.class.getName(), shadowOf(second.contentIntent).getSavedIntent().getComponent().getClassName());
        // Local broadcasts reach receivers through the main looper, so the count is awaited; two
        // means one broadcast for each message.
        StandIn.await("the badge broadcasts", () -> badges.get() == 2);
    }

    /**
     * Each tap must open MainActivity with the title of its own notification, not the title of the
     * one posted last.
     */
    @Test
    public void eachGeneralNotificationKeepsItsOwnTap() throws Exception {
        StandIn.start();
        StandIn.signedInUser("secret1", "Khulna", "Khulna", "Dumuria");
        ShadowNotificationManager notifications = notifications();
        StandIn.push(Map.of("title", "Rain tomorrow", "body", "Carry an umbrella"));
        StandIn.push(Map.of("title", "Heat wave", "body", "Drink water"));

        Notification first = notifications.getAllNotifications().get(0);
        Notification second = notifications.getAllNotifications().get(1);
        assertEquals("Rain tomorrow", shadowOf(first.contentIntent).getSavedIntent().getStringExtra("title"));
        assertEquals("Heat wave", shadowOf(second.contentIntent).getSavedIntent().getStringExtra("title"));
        // send starts the saved intent, which Robolectric records as a started activity, so
        // started can check it.
        first.contentIntent.send();
        assertEquals("Rain tomorrow", StandIn.started(MainActivity.class).getStringExtra("title"));
        second.contentIntent.send();
        assertEquals("Heat wave", StandIn.started(MainActivity.class).getStringExtra("title"));
    }

    @Test
    public void noMessageWhileNoOneIsSignedIn() throws Exception {
        StandIn.start();
        ShadowNotificationManager notifications = notifications();
        // No signedInUser call in this test, so no phone is stored and no session exists; even an
        // alert must post nothing.
        StandIn.push(Map.of("title", "Alert Notification", "body", "Cyclone signal 7"));
        // Idles the main looper once, so any work the push queued has run before the checks.
        StandIn.await("the main looper", () -> true);
        assertTrue(notifications.getAllNotifications().isEmpty());
        assertNull(StandIn.nextStarted());
        assertEquals(0, badges.get());
    }
}
