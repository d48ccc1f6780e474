/*
 * Follows an alert push from arrival to dismissal. With the keyguard locked and every media source
 * given a fixed length, StandIn.push delivers the message, and the intent it starts builds
 * AlertActivity. The test checks the title, the body, the loaded image, and a looping sound from
 * the raw resource named in the push. Dismissing must end the player, start MainActivity and
 * finish the alert.
 */
package com.dalberex.weather.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;

import com.dalberex.weather.MainActivity;
import com.dalberex.weather.StandIn;

import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import stub.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AlertActivityTest {

    @Test
    public void alertShowsItsMessageAndLoopsItsSoundUntilDismissed() throws Exception {
        StandInServer server = StandIn.start();
        StandIn.signedInUser("secret1", "Barishal", "Barishal", "Babuganj");
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setKeyguardLocked(true);
        // Every data source reports a duration of 3000 ms and no preparation delay, so the shadow
        // player can be prepared and started straight away.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        // The image URL points at the images path of the server that StandIn.start returned, so
        // the image loads from that same server.
        StandIn.push(Map.of("title", "Alert Notification", "body", "Cyclone signal 7", "sound", "custom_alert",
                "image_url", server.url() + "images/alert.png"));

        AlertActivity alert = Robolectric.buildActivity(AlertActivity.class, StandIn.nextStarted()).setup().get();
        // One second of main-looper time lets delayed posts run before the test waits for the
        // image.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        StandIn.await("the image", () -> alert.imageView.getDrawable() != null);
        assertEquals("Alert Notification", alert.titleView.getText().toString());
        assertEquals("Cyclone signal 7", alert.bodyView.getText().toString());
        assertEquals(View.VISIBLE, alert.imageView.getVisibility());
        MediaPlayer sound = alert.mediaPlayer;
        assertTrue(sound.isLooping());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(sound).getState());
        // The sound is identified by resource id: custom_alert from the push is looked up among
        // the package's raw resources.
        assertEquals(app.getResources().getIdentifier("custom_alert", "raw", app.getPackageName()),
                shadowOf(sound).getSourceResId());

        alert.dismissButton.performClick();
        // END means the player was released, not just stopped.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(sound).getState());
        assertEquals(MainActivity.class.getName(), StandIn.nextStarted().getComponent().getClassName());
        assertTrue(alert.isFinishing());
    }
}
