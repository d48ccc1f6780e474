/*
 * Drives the login screen with accounts made on the server through StandIn and checks where each
 * attempt leads. A correct phone and password must finish the screen, start MainActivity and leave
 * the phone in the app's shared preferences. Empty fields are refused on the spot with field
 * errors. A wrong password is refused by the server with a toast, and then nothing is started and
 * nothing is stored.
 */
package com.dalberex.weather.MyAccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalberex.weather.MainActivity;
import com.dalberex.weather.R;
import com.dalberex.weather.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void phoneAndPasswordReachTheMainScreen() throws Exception {
        StandIn.start();
        String phone = StandIn.signedInUser("secret1", "Dhaka", "Dhaka", "Banani");
        SharedPreferences prefs = prefs();
        // signedInUser has already written this phone into the preferences, so they are cleared
        // first; the check at the end then shows that the login itself stored it.
        prefs.edit().clear().commit();
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        screen.binding.phoneInput.setText(phone);
        screen.binding.passwordInput.setText("secret1");
        screen.binding.primaryButton.performClick();
        // The server's reply is delivered on the main looper, so await keeps idling it until the
        // reply has finished the screen.
        StandIn.await("the login reply", screen::isFinishing);
        assertEquals(MainActivity.class.getName(), StandIn.nextStarted().getComponent().getClassName());
        assertEquals(phone, prefs.getString("phone", ""));
    }

    @Test
    public void wrongPasswordAndEmptyFieldsAreRefusedWithAMessage() throws Exception {
        StandIn.start();
        String phone = StandIn.signedInUser("secret1", "Dhaka", "Dhaka", "Banani");
        prefs().edit().clear().commit();
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With both fields empty the phone check comes first, and the click is refused without a
        // server call, so the error can be read at once.
        screen.binding.primaryButton.performClick();
        assertEquals("Phone number is required.", screen.binding.phoneInput.getError().toString());

        screen.binding.phoneInput.setText(phone);
        screen.binding.primaryButton.performClick();
        assertEquals("Password is required.", screen.binding.passwordInput.getError().toString());

        screen.binding.passwordInput.setText("secret2");
        screen.binding.primaryButton.performClick();
        StandIn.await("the login reply", () -> ShadowToast.shownToastCount() > 0);
        assertEquals("Incorrect password", ShadowToast.getTextOfLatestToast());
        // Started screens stay queued until read, so null here means none of the three refused
        // clicks started anything.
        assertNull(StandIn.nextStarted());
        assertEquals("", prefs().getString("phone", ""));
    }

    /**
     * Opens the same preferences file as the app, named by R.string.prefs_name, so the test reads
     * exactly what the app wrote.
     */
    private static SharedPreferences prefs() {
        Context app = RuntimeEnvironment.getApplication();
        return app.getSharedPreferences(app.getString(R.string.prefs_name), Context.MODE_PRIVATE);
    }
}
