/*
 * Walks from MainActivity's settings menu to ChangesPassword and checks its rules. The
 * forgot-password link opens ForgetRequest with the user's phone filled in and locked. A wrong
 * current password, or a confirmation that does not match, is refused on the spot. A valid change
 * is saved on the server. The login helper, which ForgetPasswordTest also uses, checks the result
 * by logging in with each password.
 */
package com.dalberex.weather.Settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Build;

import com.dalberex.weather.MainActivity;
import com.dalberex.weather.R;
import com.dalberex.weather.StandIn;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.weather.support.AesCipher;

@RunWith(RobolectricTestRunner.class)
public class ChangesPasswordTest {

    /** The reply of the server to a login with this phone and password from this device. */
    static String login(String phone, String password) throws Exception {
        // Sends the same fields as signedInUser's login, including this device's model and
        // StandIn.ANDROID_ID, and returns the server's reply text.
        return StandIn.post("UserAccountLogin", Map.of("phone", AesCipher.encrypt(phone),
                "password", AesCipher.encrypt(password), "device_model", Build.MODEL,
                "android_id", StandIn.ANDROID_ID, "security_pin", AesCipher.securityPin));
    }

    @Test
    public void changesThePasswordFromSettingsAndOffersTheResetForTheUsersPhone() throws Exception {
        StandIn.start();
        String phone = StandIn.signedInUser("oldpass1", "Dhaka", "Dhaka", "Savar");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.toolbar.getMenu().performIdentifierAction(R.id.action_settings, 0);
        // The menu action started SettingsActivity; started checks that and hands its intent to
        // the new screen.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, StandIn.started(SettingsActivity.class)).setup().get();
        settings.findViewById(R.id.change_password).performClick();
        ChangesPassword screen = Robolectric.buildActivity(ChangesPassword.class, StandIn.started(ChangesPassword.class)).setup().get();
        // currentpass is set only after the server replies with the session, so the test waits for
        // it before using the form.
        StandIn.await("the session", () -> screen.currentpass != null);

        screen.forgotPassword.performClick();
        ForgetRequest request = Robolectric.buildActivity(ForgetRequest.class, StandIn.started(ForgetRequest.class)).setup().get();
        assertEquals(phone, request.phoneField.getText().toString());
        // The field is disabled, so the reset can only be asked for this account's phone.
        assertFalse(request.phoneField.isEnabled());

        screen.currentPassword.setText("wrongpass");
        screen.newPassword.setText("newpass1");
        screen.confirmPassword.setText("newpass1");
        screen.submit.performClick();
        // Refused before any request is sent, so no wait is needed before reading the error.
        assertEquals("Current Password does not match.", screen.currentPassword.getError().toString());
        screen.currentPassword.setText("oldpass1");
        screen.confirmPassword.setText("newpass2");
        screen.submit.performClick();
        // With the right current password entered, the mismatched confirmation is the only thing
        // left to refuse.
        assertEquals("Password does not match.", screen.confirmPassword.getError().toString());

        screen.confirmPassword.setText("newpass1");
        screen.submit.performClick();
        StandIn.await("the update", screen::isFinishing);
        assertEquals("Login successfully", login(phone, "newpass1"));
        // The old password must stop working once the change is stored.
        assertEquals("Incorrect password", login(phone, "oldpass1"));
    }
}
