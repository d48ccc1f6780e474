/*
 * Lets a signed-in user change their password. onCreate binds the views and asks SessionManager to
 * load the session, and only after that succeeds does setupSubmit attach the submit listener,
 * holding the session's user id and stored password. A tap runs validateInputs against that stored
 * password. If every check passes, updatePassword posts the id and the AES-encrypted new password
 * to the account update URL on the shared Volley queue. On success the screen shows a toast and
 * goes back; a request error or a session failure replaces it with ErrorActivity.
 */
package com.dalberex.weather.Settings;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import app.weather.support.SharedRequestQueue;

import com.dalberex.weather.Activity.ErrorActivity;
import com.dalberex.weather.AppResources;
import com.dalberex.weather.MainActivity;

import java.util.HashMap;
import java.util.Map;

import app.session.SessionManager;

import app.weather.support.AesCipher;
import app.weather.support.ServerUrls;

public class ChangesPassword extends AppCompatActivity {
    public EditText currentPassword, confirmPassword, newPassword;
    public Button submit;
    public String url = ServerUrls.userAccountUpdateUrl;
    public ImageButton backButton;

    public TextView forgotPassword;
    /**
     * Filled from the session in setupSubmit and passed to validateInputs as the value the typed
     * current password must equal; submit has no listener until it is set.
     */
    public String currentpass;

    // Pads the root view by the system bar insets
    private static WindowInsetsCompat applyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
        // The insets are returned unchanged, so the padding is the only effect of this listener.
        return insets;
    }

    /**
     * Just closes this screen; nothing typed is kept or sent.
     */
    private void onBackClick(View view) {
        finish();
    }

    /**
     * Starts the OTP reset flow with MainActivity.phoneNumber as the "phone" extra; ForgetRequest
     * fills and locks its phone field when that extra is non-empty.
     */
    private void onForgotClick(View view) {
        Intent forgetRequestIntent = new Intent(getApplicationContext(), ForgetRequest.class);
        forgetRequestIntent.putExtra("phone", MainActivity.phoneNumber);
        startActivity(forgetRequestIntent);
    }

    /**
     * The response text is never inspected, so any reply that Volley delivers as a success counts
     * as a completed update.
     */
    public final void onPasswordUpdated(ProgressDialog progress, String response) {
        progress.dismiss();
        Toast.makeText(getApplicationContext(), "Password updated successfully.", Toast.LENGTH_SHORT).show();
        onBackPressed();
    }

    /**
     * Any Volley failure ends here. The dialog is dismissed first, then ErrorActivity replaces
     * this screen, and finish() keeps the form from staying in the back stack.
     */
    public final void onUpdateError(ProgressDialog progress, VolleyError error) {
        progress.dismiss();
        Intent intent = new Intent(this, ErrorActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Both callbacks capture the same progress dialog, so whichever one fires dismisses it. Volley
     * calls getParams only when it builds the POST body, so encryption happens at send time, not
     * when this method runs.
     */
    public final void updatePassword(String userId, String newPassword) {
        ProgressDialog progress = new ProgressDialog(this);
        progress.setMessage("Please wait...");
        progress.show();

        StringRequest request = new StringRequest(Request.Method.POST, url,
                response -> onPasswordUpdated(progress, response),
                error -> onUpdateError(progress, error)
        ) {
            @Nullable
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("id", userId);
                try {
                    params.put("password", AesCipher.encrypt(newPassword));
                } catch (Exception e) {
                    // The override declares no checked exceptions, so an encryption failure is
                    // wrapped as unchecked.
                    throw new RuntimeException(e);
                }
                params.put("security_pin", AesCipher.securityPin);
                return params;
            }
        };

        // The request goes on the app-wide queue from SharedRequestQueue, not on one owned by this
        // activity.
        RequestQueue queue = SharedRequestQueue.get(getApplicationContext());
        queue.add(request);
    }

    /**
     * The checks run in order and stop at the first failure, which puts an error and focus on that
     * field. Example: a current-password entry of "abc" fails the length check before it is ever
     * compared. All three inputs are trimmed, so " secret1 " is treated as "secret1". The
     * parameter shadows the field of the same name.
     */
    public final boolean validateInputs(String currentpass) {
        String currentPassInput = currentPassword.getText().toString().trim();
        String newPass = newPassword.getText().toString().trim();
        String confirmPass = confirmPassword.getText().toString().trim();

        if (currentPassInput.isEmpty()) {
            currentPassword.setError("Current password is required.");
            currentPassword.requestFocus();
            return false;
        }

        if (currentPassInput.length() < 6) {
            currentPassword.setError("The password must be at least 6 characters long.");
            currentPassword.requestFocus();
            return false;
        }

        // The comparison is exact and case-sensitive. The typed value is trimmed, but the session
        // value is used as stored.
        if (!currentpass.equals(currentPassInput)) {
            currentPassword.setError("Current Password does not match.");
            currentPassword.requestFocus();
            return false;
        }

        if (newPass.isEmpty()) {
            newPassword.setError("A new password must be provided.");
            newPassword.requestFocus();
            return false;
        }

        if (newPass.length() < 6) {
            newPassword.setError("The password must be at least 6 characters long.");
            newPassword.requestFocus();
            return false;
        }

        // The confirmation is only compared with the new password, so an empty confirmation fails
        // here.
        if (!newPass.equals(confirmPass)) {
            confirmPassword.setError("Password does not match.");
            confirmPassword.requestFocus();
            return false;
        }

        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(AppResources.Layout.activity_changes_password);

        // Pads the root view by the system bar sizes so content drawn edge to edge is not covered.
        ViewCompat.setOnApplyWindowInsetsListener(
                findViewById(AppResources.Id.main),
                ChangesPassword::applyWindowInsets
        );

        // Bind UI elements
        backButton = findViewById(AppResources.Id.back_button);
        currentPassword = findViewById(AppResources.Id.current_password);
        newPassword = findViewById(AppResources.Id.new_password);
        confirmPassword = findViewById(AppResources.Id.confirm_password);
        submit = findViewById(AppResources.Id.submit_button);
        forgotPassword = findViewById(AppResources.Id.forgot_password);

        backButton.setOnClickListener(this::onBackClick);
        forgotPassword.setOnClickListener(this::onForgotClick);

        // Submit stays inert until loadSession calls setupSubmit; if loading fails,
        // onSessionFailed sends the user to ErrorActivity.
        SessionManager.getInstance(this).loadSession(this::setupSubmit, this::onSessionFailed);
    }

    /**
     * The new password is read from the field again because validateInputs returns only a boolean.
     */
    public final void onSubmitClick(String userId, View view) {
        if (validateInputs(currentpass)) {
            String newPass = newPassword.getText().toString().trim();
            updatePassword(userId, newPass);
        }
    }

    /**
     * The user id and password are read once here; the listener keeps using these values for the
     * life of the screen.
     */
    public final void setupSubmit() {
        String userId = SessionManager.getInstance(this).getUserId();
        currentpass = SessionManager.getInstance(this).getPassword();

        submit.setOnClickListener(view -> onSubmitClick(userId, view));
    }

    public final void openErrorActivity() {
        Intent intent = new Intent(this, ErrorActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Opening the error screen is posted to the UI thread with runOnUiThread, whichever thread the
     * session callback arrives on.
     */
    public final void onSessionFailed() {
        runOnUiThread(this::openErrorActivity);
    }
}
