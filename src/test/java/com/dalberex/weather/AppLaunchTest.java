/*
 * Walks the launch chain the way a new device would. It starts from the package's launcher intent,
 * builds each activity from the intent that led to it, prints the screen's name and visible text,
 * and then idles the main looper for three seconds. Each time it follows the next started intent.
 * It stops when nothing more is started or after five screens, and then requires exactly the
 * splash screen followed by login.
 */
package com.dalberex.weather;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.dalberex.weather.MyAccount.LoginActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs the app from its launcher against the stand-in server, as a new device would: each screen
 * shown is printed with its visible text (the README's start command runs this).
 */
@RunWith(RobolectricTestRunner.class)
public class AppLaunchTest {

    @Test
    public void launcherShowsTheSplashThenLogin() throws Exception {
        StandIn.start();
        Intent next = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<Class<?>> shown = new ArrayList<>();
        // The cap of five screens ends the loop if the screens keep starting each other.
        while (next != null && shown.size() < 5) {
            Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, next).setup().get();
            shown.add(screen);
            System.out.println("Screen: " + screen.getSimpleName());
            for (String text : StandIn.visibleText(activity)) {
                // Multi-line text is indented on every line, so each line stays under its screen's
                // heading.
                System.out.println("  " + text.replace("\n", "\n  "));
            }
            // Three seconds of looper time let a screen that moves on after a delay start its
            // successor before the queue is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            next = StandIn.nextStarted();
        }
        assertEquals(List.of(SplashScreen.class, LoginActivity.class), shown);
    }
}
