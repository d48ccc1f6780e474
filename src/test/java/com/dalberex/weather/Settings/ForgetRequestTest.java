/*
 * Covers the code step of a password reset. It requests a code and refuses one that differs from
 * the code the server issued. The resend stays locked until the countdown ends. With the newest
 * issued code, the screen finishes into ForgetPassword with the phone passed on.
 */
package com.dalberex.weather.Settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dalberex.weather.StandIn;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ForgetRequestTest {

    @Test
    public void verifiesTheIssuedCodeAfterRefusingAWrongOneAndResendingAfterTheCountdown() throws Exception {
        StandInServer server = StandIn.start();
        String phone = StandIn.signedInUser("oldpass1", "Dhaka", "Dhaka", "Savar");
        ForgetRequest screen = Robolectric.buildActivity(ForgetRequest.class,
                new Intent(RuntimeEnvironment.getApplication(), ForgetRequest.class).putExtra("phone", phone)).setup().get();
        screen.requestOtpButton.performClick();
        // The verify button becomes visible only once the code request has been answered.
        StandIn.await("the code", () -> screen.verifyButton.getVisibility() == View.VISIBLE);
        String first = server.otpFor(phone);

        // A code that can never equal the issued one: "111111" if the server issued "000000",
        // otherwise "000000".
        screen.otpField.setText(first.equals("000000") ? "111111" : "000000");
        screen.verifyButton.performClick();
        StandIn.await("the refusal", () -> "Invalid OTP".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(StandIn.nextStarted());

        // While the countdown runs, the resend button must not take clicks.
        assertFalse(screen.resendButton.isClickable());
        // Moves the looper's clock on three minutes without real waiting, which runs the countdown
        // to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        assertTrue(screen.resendButton.isClickable());
        screen.resendButton.performClick();
        StandIn.await("a new code", () -> "OTP sent successfully".equals(ShadowToast.getTextOfLatestToast()));

        // The code is read again because the resend made the server issue a new one.
        screen.otpField.setText(server.otpFor(phone));
        screen.verifyButton.performClick();
        StandIn.await("the reset screen", screen::isFinishing);
        Intent next = StandIn.started(ForgetPassword.class);
        // ForgetPassword needs the phone to find the account whose password it resets.
        assertEquals(phone, next.getStringExtra("phone"));
    }
}
