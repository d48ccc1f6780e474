/*
 * Checks ErrorActivity's text and its two ways home. Built with an error extra, it shows that
 * message along with its default title. Built without one, it shows a fixed fallback message. Both
 * the home button and a full back-key press must start MainActivity with the new-task and
 * clear-top flags and finish the screen.
 */
package com.dalberex.weather.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;

import com.dalberex.weather.MainActivity;
import com.dalberex.weather.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ErrorActivityTest {

    /**
     * Exactly these two flags must be set on the intent that started MainActivity, and no others.
     */
    private static void assertLedHome(ErrorActivity screen) {
        Intent next = StandIn.started(MainActivity.class);
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void showsItsMessageAndLeadsToTheMainScreenByItsButtonAndByBack() {
        ErrorActivity screen = Robolectric.buildActivity(ErrorActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ErrorActivity.class).putExtra("error", "Server unreachable")).setup().get();
        assertEquals("Server unreachable", screen.messageView.getText().toString());
        assertEquals(screen.defaultMessage, screen.titleView.getText().toString());
        screen.homeButton.performClick();
        assertLedHome(screen);

        ErrorActivity plain = Robolectric.buildActivity(ErrorActivity.class).setup().get();
        assertEquals("Oops! Sorry dear user", plain.messageView.getText().toString());
        // A full press needs both events, because the platform handles back when the key is
        // released.
        plain.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        plain.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertLedHome(plain);
    }
}
