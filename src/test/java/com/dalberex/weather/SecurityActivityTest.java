/*
 * Checks SecurityActivity against Robolectric's biometric shadows. When a lock is usable, a
 * signed-in user's splash leads to this screen, it shows a prompt, and success opens MainActivity
 * and finishes it. When no lock is usable, or the prompt fails or ends in an error, the screen
 * finishes without starting anything. Each case sets the shadow's answer before the screen is
 * built, so its start-up sees that answer.
 */
package com.dalberex.weather;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;

/** The device's lock is Robolectric's: ShadowBiometricManager answers, ShadowBiometricPrompt holds the prompt. */
@RunWith(RobolectricTestRunner.class)
public class SecurityActivityTest {

    /**
     * Shadow.extract reaches the shadow behind the app's BiometricManager, whose answers the tests
     * set.
     */
    private static ShadowBiometricManager biometrics() {
        return Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class));
    }

    private static SecurityActivity open() {
        return Robolectric.buildActivity(SecurityActivity.class).setup().get();
    }

    @Test
    public void theSplashOfASignedInUserAsksForTheLockAndASuccessOpensTheMainScreen() throws Exception {
        StandIn.start();
        StandIn.signedInUser("oldpass1", "Dhaka", "Dhaka", "Savar");
        // A device credential counts as a usable lock, so the splash should hand over to
        // SecurityActivity.
        biometrics().setAuthenticatorType(BiometricManager.Authenticators.DEVICE_CREDENTIAL);
        Robolectric.buildActivity(SplashScreen.class).setup();
        // Moves the looper's clock on three seconds so the splash's delayed hand-off runs without
        // real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = StandIn.started(SecurityActivity.class);
        SecurityActivity screen = Robolectric.buildActivity(SecurityActivity.class, next).setup().get();
        // Idles so that the prompt, shown by posted work, exists before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(ShadowBiometricPrompt.getCurrentPrompt());

        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        shadowOf(Looper.getMainLooper()).idle();
        // started fails unless the next started screen is MainActivity, so this line alone checks
        // the hand-off.
        StandIn.started(MainActivity.class);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withoutALockOrOnAFailureOrAnErrorItClosesWithoutTheMainScreen() {
        // This test never calls StandIn.start, so no account or session exists; only the lock
        // state decides the outcome.
        biometrics().setCanAuthenticate(false);
        SecurityActivity unlocked = open();
        assertNull(ShadowBiometricPrompt.getCurrentPrompt());
        assertTrue(unlocked.isFinishing());

        // A status of none of the four handled, here "security update required" (15).
        biometrics().setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG);
        SecurityActivity outdated = open();
        assertNull(ShadowBiometricPrompt.getCurrentPrompt());
        assertTrue(outdated.isFinishing());

        biometrics().setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG);
        biometrics().setCanAuthenticate(true);
        SecurityActivity failed = open();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowBiometricPrompt.failCurrentSessionOnce();
        shadowOf(Looper.getMainLooper()).idle();
        // A single failed attempt is enough to close the screen.
        assertTrue(failed.isFinishing());

        SecurityActivity erred = open();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(android.hardware.biometrics.BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT, "Too many attempts");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(erred.isFinishing());
        // Started screens stay queued until read, so null here covers all four cases above, not
        // just the last.
        assertNull(StandIn.nextStarted());
    }
}
