/*
 * Fills the registration form as a user would and checks the outcome. A complete form with the
 * terms box ticked starts OtpVerification, carrying the entered values as extras. An already
 * registered phone, or an unticked box, only shows a toast. The register helper, which
 * OtpVerificationTest also uses, comes in through the login screen's link and returns whatever the
 * app started, or null when the form was refused.
 */
package com.dalberex.weather.MyAccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.dalberex.weather.R;
import com.dalberex.weather.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegistrationActivityTest {

    @Test
    public void filledFormGoesOnToOtpVerificationWithTheEnteredValues() throws Exception {
        StandIn.start();
        String phone = String.format("019%08d", System.nanoTime() % 100_000_000);
        Intent next = register(phone, true);
        assertEquals(OtpVerification.class.getName(), next.getComponent().getClassName());
        assertEquals(phone, next.getStringExtra("phone"));
        assertEquals("Rahim Uddin", next.getStringExtra("name"));
        assertEquals("secret1", next.getStringExtra("password"));
        // Positions 1, 2 and 1 of the three spinners, picked in register, arrive as these three
        // place names.
        assertEquals("Dhaka/Gazipur/Gazipur Sadar", next.getStringExtra("selectedDivision") + "/"
                + next.getStringExtra("selectedDistrict") + "/" + next.getStringExtra("selectedUpazila"));
    }

    @Test
    public void registeredPhoneOrUncheckedTermsBoxIsRefused() throws Exception {
        StandIn.start();
        // signedInUser has just made this phone on the server, so registration finds it already
        // taken.
        assertNull(register(StandIn.signedInUser("secret1", "Dhaka", "Dhaka", "Banani"), true));
        assertEquals("This phone number is already registered", ShadowToast.getTextOfLatestToast());

        // A fresh "019" phone that no account uses, so only the unticked box can cause this
        // refusal.
        assertNull(register(String.format("019%08d", System.nanoTime() % 100_000_000), false));
        assertEquals("Please agree to the Privacy Policy and terms & conditions", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Opens registration from the login screen's link, fills the form, picks Dhaka / Gazipur /
     * Gazipur Sadar, and taps Register; returns the screen that the app started, or null.
     */
    static Intent register(String phone, boolean agree) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The link starts RegistrationActivity; its intent is taken off the started queue and used
        // to build the screen, as the system would.
        login.binding.secondaryButton.performClick();
        RegistrationActivity screen = Robolectric.buildActivity(RegistrationActivity.class, StandIn.nextStarted()).setup().get();
        ((EditText) screen.findViewById(R.id.name_input)).setText("Rahim Uddin");
        ((EditText) screen.findViewById(R.id.phone_input)).setText(phone);
        ((EditText) screen.findViewById(R.id.password_input)).setText("secret1");
        ((EditText) screen.findViewById(R.id.confirm_password_input)).setText("secret1");
        // Each pair is a spinner id and the position to pick, set from top to bottom with the main
        // looper run between them.
        for (int[] choice : new int[][]{{R.id.division_spinner, 1}, {R.id.district_spinner, 2}, {R.id.area_spinner, 1}}) {
            ((Spinner) screen.findViewById(choice[0])).setSelection(choice[1]);
            // The condition is already true, so this only idles the main looper once, letting the
            // selection's listeners run before the next spinner is set.
            StandIn.await("the location picker", () -> true);
        }
        ((CheckBox) screen.findViewById(R.id.terms_checkbox)).setChecked(agree);
        // Clears earlier toasts so the count below reflects only the reply to this click.
        ShadowToast.reset();
        screen.findViewById(R.id.register_button).performClick();
        // A one-element array, because a lambda cannot assign a local variable; it carries the
        // started intent out of the wait.
        Intent[] next = new Intent[1];
        // Ends as soon as either outcome appears: a started screen, kept in next[0], or a toast,
        // in which case next[0] stays null.
        StandIn.await("the duplicate-user check", () -> (next[0] = StandIn.nextStarted()) != null || ShadowToast.shownToastCount() > 0);
        return next[0];
    }
}
