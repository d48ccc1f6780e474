/*
 * Builds the splash screen and checks that its window asks for light status and navigation bars.
 */
package com.dalberex.weather;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Test
    public void bothSystemBarsAreLight() throws Exception {
        StandIn.start();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        int light = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        // The mask keeps only the two light-bar bits, so the check fails if either is missing,
        // whatever other flags are set.
        assertEquals(light, splash.getWindow().getDecorView().getSystemUiVisibility() & light);
    }
}
