package com.dalberex.weather;

import G0.B0_2;
import G0.t1_2;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.t_2;
import androidx.biometric.BiometricPrompt;
import androidx.biometric.e_2;

import java.util.concurrent.Executor;

import m0.G_2;
import o.c_2;

/**
 * Screen shown before MainActivity. It checks that the device can authenticate with the 32783
 * mask, then shows the prompt. MainActivity is started only from the success callback; every other
 * path finishes this screen.
 */
public class SecurityActivity extends c_2 {

    // ==============================
    // UI / Activity Lifecycle
    // ==============================

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        t_2.a(this);
        setContentView(AppResources.Layout.security);

        B0_2.k2(findViewById(AppResources.Id.securityRoot), (v, insets) -> {
            G_2 systemBars = insets.f(t1_2.m_2.i());
            v.setPadding(systemBars.a, systemBars.b, systemBars.c, systemBars.d);
            return insets;
        });

        // 32783 = BIOMETRIC_STRONG | DEVICE_CREDENTIAL
        int canAuthentication = e_2.h(this).b(32783);

        switch (canAuthentication) {
            // success
            case 0 -> showBiometricPrompt();
            // nothing enrolled
            case 11 ->
                    finishWithError("No biometric or device credential is set up on your device.");
            // no hardware
            case 12 ->
                    finishWithError("Your device does not support biometric authentication.");
            // hardware unavailable
            case 1 ->
                    finishWithError("Biometric hardware is currently unavailable.");
        }
    }

    // ==============================
    // Biometric Logic
    // ==============================

    public final void showBiometricPrompt() {
        Executor executor = h0.d_2.o(this);

        BiometricPrompt biometricPrompt = new BiometricPrompt(
                this,
                executor,
                new BiometricPrompt.a_2() {
                    // An error code ends the screen, passing on the text the prompt supplied.
                    @Override
                    public void a(int errorCode, CharSequence errString) {
                        super.a(errorCode, errString);
                        finishWithError(errString.toString());
                    }

                    // Reaching b also closes the screen, so a single call here ends the attempt.
                    // Only c leads on to MainActivity.
                    @Override
                    public void b() {
                        super.b();
                        finishWithError("Authentication failed. Please try again.");
                    }

                    @Override
                    public void c(BiometricPrompt.b_2 result) {
                        super.c(result);
                        openMainScreen();
                    }
                });

        // The .b(32783) value matches the mask checked in onCreate. If one changes without the
        // other, the earlier check no longer tells whether this prompt can be shown.
        BiometricPrompt.d_2 promptInfo = new BiometricPrompt.d_2.a_2()
                .h("Authenticate")
                .g("Use your fingerprint or device password")
                .b(32783)
                .a();

        biometricPrompt.b(promptInfo);
    }

    // ==============================
    // Navigation & Error Handling
    // ==============================

    public final void openMainScreen() {
        Intent intent = new Intent(SecurityActivity.this, MainActivity.class);
        startActivity(intent);
        // Finishing after startActivity keeps this screen off the back stack, so Back from
        // MainActivity does not reopen it.
        finish();
    }

    /**
     * Every non-success path ends here, closing the screen without starting MainActivity.
     */
    public final void finishWithError(String message) {
        finish();
    }
}
