/*
 * Runs the registration form through to the OTP screen, then checks that a code other than the one
 * the server issued for the phone is refused. The issued code must then finish the screen and open
 * login, with no progress dialog left showing. A direct server login with the password the form
 * entered shows that the account was really created.
 */
package com.dalberex.weather.MyAccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.EditText;

import com.dalberex.weather.R;
import com.dalberex.weather.StandIn;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.weather.support.AesCipher;
import stub.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class OtpVerificationTest {

    @Test
    public void issuedCodeCreatesTheAccountAndGoesToLoginWhileAWrongCodeIsRefused() throws Exception {
        StandInServer server = StandIn.start();
        // "019" plus the last eight digits of nanoTime, e.g. nanoTime ending in 12345678 gives
        // "01912345678"; signedInUser phones start with "017", so this never matches one of those.
        String phone = String.format("019%08d", System.nanoTime() % 100_000_000);
        OtpVerification screen = Robolectric.buildActivity(OtpVerification.class,
                RegistrationActivityTest.register(phone, true)).setup().get();
        View verify = screen.findViewById(R.id.verify_otp_button);
        // The verify button becomes visible only once the request for a code has been answered, so
        // the code can be read from the server after this.
        StandIn.await("the code", () -> verify.getVisibility() == View.VISIBLE);
        String code = server.otpFor(phone);
        EditText otp = screen.findViewById(R.id.otp_input);

        // One more than the issued code, wrapped to six digits, so it always differs from it:
        // "123456" becomes "123457" and "999999" becomes 1000000 % 1000000 = 0, written "000000".
        otp.setText(String.format("%06d", (Integer.parseInt(code) + 1) % 1_000_000));
        // Cleared so the wait below ends on this refusal's toast and not on one shown earlier.
        ShadowToast.reset();
        verify.performClick();
        StandIn.await("the refusal", () -> ShadowToast.shownToastCount() > 0);
        assertEquals("Invalid OTP", ShadowToast.getTextOfLatestToast());
        assertNull(StandIn.nextStarted());

        otp.setText(code);
        verify.performClick();
        StandIn.await("the login screen", () -> screen.isFinishing());
        assertEquals(LoginActivity.class.getName(), StandIn.nextStarted().getComponent().getClassName());
        assertFalse("a progress dialog is left over the screen", ShadowDialog.getLatestDialog().isShowing());
        // The register helper typed "secret1" into both password fields, so a successful login
        // with it shows that the account exists on the server.
        assertEquals("Login successfully", StandIn.post("UserAccountLogin", Map.of("phone", AesCipher.encrypt(phone),
                "password", AesCipher.encrypt("secret1"), "security_pin", AesCipher.securityPin)));
    }
}
