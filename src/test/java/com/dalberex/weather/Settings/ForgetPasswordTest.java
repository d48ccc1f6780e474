/*
 * Opens ForgetPassword with a phone extra, as ForgetRequest does after a verified code. For a
 * known phone it looks the account up and refuses a mismatched confirmation. It then saves the new
 * password, finishes and opens MainActivity, and the new password logs in. For an unknown phone
 * the screen finishes into ErrorActivity.
 */
package com.dalberex.weather.Settings;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.dalberex.weather.Activity.ErrorActivity;
import com.dalberex.weather.MainActivity;
import com.dalberex.weather.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {

    private static ForgetPassword open(String phone) {
        return Robolectric.buildActivity(ForgetPassword.class,
                new Intent(RuntimeEnvironment.getApplication(), ForgetPassword.class).putExtra("phone", phone)).setup().get();
    }

    @Test
    public void setsTheNewPasswordOfThePhonesAccountWhichThenSignsIn() throws Exception {
        StandIn.start();
        String phone = StandIn.signedInUser("oldpass1", "Dhaka", "Dhaka", "Savar");
        ForgetPassword screen = open(phone);
        // userId comes from the server's lookup of the phone and must be known before the form is
        // submitted.
        StandIn.await("the account", () -> screen.userId != null);

        screen.newPassword.setText("newpass1");
        screen.confirmPassword.setText("newpass2");
        screen.submit.performClick();
        assertEquals("Password does not match.", screen.confirmPassword.getError().toString());

        screen.confirmPassword.setText("newpass1");
        screen.submit.performClick();
        StandIn.await("the update", screen::isFinishing);
        StandIn.started(MainActivity.class);
        assertEquals("Login successfully", ChangesPasswordTest.login(phone, "newpass1"));
    }

    @Test
    public void aPhoneWithoutAnAccountOpensTheErrorScreen() throws Exception {
        StandIn.start();
        // No account has this phone: the server's own answer must send the screen to
        // ErrorActivity.
        ForgetPassword screen = open("01999999999");
        StandIn.await("the reply", screen::isFinishing);
        StandIn.started(ErrorActivity.class);
    }
}
