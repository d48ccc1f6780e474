package com.dalberex.weather;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.EdgeToEdge;
import androidx.biometric.BiometricPrompt;
import androidx.biometric.BiometricManager;

import java.util.concurrent.Executor;

import androidx.core.graphics.Insets;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Screen shown before MainActivity. It checks that the device can authenticate with a strong
 * biometric or the device credential, then shows the prompt. MainActivity is started only from the success callback; every other
 * path finishes this screen.
 */
public class SecurityActivity extends AppCompatActivity {

    // ==============================
    // UI / Activity Lifecycle
    // ==============================

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EdgeToEdge.enable(this);
        setContentView(AppResources.Layout.security);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(AppResources.Id.securityRoot), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        int canAuthentication = BiometricManager.from(this).canAuthenticate(
                BiometricManager.Authenticators.BIOMETRIC_STRONG | BiometricManager.Authenticators.DEVICE_CREDENTIAL);

        switch (canAuthentication) {
            case BiometricManager.BIOMETRIC_SUCCESS -> showBiometricPrompt();
            case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED ->
                    finishWithError("No biometric or device credential is set up on your device.");
            case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE ->
                    finishWithError("Your device does not support biometric authentication.");
            case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE ->
                    finishWithError("Biometric hardware is currently unavailable.");
            // any other status, such as a required security update
            default ->
                    finishWithError("Authentication is not available on your device.");
        }
    }

    // ==============================
    // Biometric Logic
    // ==============================

    public final void showBiometricPrompt() {
        Executor executor = androidx.core.content.ContextCompat.getMainExecutor(this);

        BiometricPrompt biometricPrompt = new BiometricPrompt(
                this,
                executor,
                new BiometricPrompt.AuthenticationCallback() {
                    // An error code ends the screen, passing on the text the prompt supplied.
                    @Override
                    public void onAuthenticationError(int errorCode, CharSequence errString) {
                        super.onAuthenticationError(errorCode, errString);
                        finishWithError(errString.toString());
                    }

                    // A failed attempt also closes the screen, so a single call here ends the
                    // attempt. Only onAuthenticationSucceeded leads on to MainActivity.
                    @Override
                    public void onAuthenticationFailed() {
                        super.onAuthenticationFailed();
                        finishWithError("Authentication failed. Please try again.");
                    }

                    @Override
                    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                        super.onAuthenticationSucceeded(result);
                        openMainScreen();
                    }
                });

        // The allowed authenticators match the mask checked in onCreate. If one changes without
        // the other, the earlier check no longer tells whether this prompt can be shown.
        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle("Authenticate")
                .setSubtitle("Use your fingerprint or device password")
                .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG
                        | BiometricManager.Authenticators.DEVICE_CREDENTIAL)
                .build();

        biometricPrompt.authenticate(promptInfo);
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
