/*
 * Fills a generic auth form with login texts, checks that phone and then password are present, and
 * posts both encrypted, together with Build.MODEL, the Android id and the security pin, on the
 * shared Volley queue. The reply text decides the outcome: if it contains "Login successfully",
 * the plain phone is saved and MainActivity replaces this screen. Any other reply is shown as a
 * toast and the user stays on the form. A network error replaces the screen with ErrorActivity.
 */
package com.dalberex.weather.MyAccount;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import app.weather.support.SharedRequestQueue;
import com.dalberex.weather.Activity.ErrorActivity;
import com.dalberex.weather.MainActivity;
import com.dalberex.weather.R;

import app.ui.binding.AuthFormBinding;
import app.weather.support.AesCipher;
import app.weather.support.ServerUrls;

import java.util.HashMap;
import java.util.Map;

/**
 * Logs in with phone and password. The server keeps this device's model and Android id, which
 * MainActivity later compares with the device it runs on. On success the phone is kept under
 * "phone" in the prefs named by R.string.prefs_name and MainActivity opens.
 */
public class LoginActivity extends AppCompatActivity {

    public AuthFormBinding binding;
    /**
     * Fixed when the activity is constructed, so later changes to ServerUrls.userAccountLoginUrl
     * do not reach an activity that already exists.
     */
    public final String loginUrl = ServerUrls.userAccountLoginUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        binding = AuthFormBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), LoginActivity::applyWindowInsets);

        // Every label, hint and button text of the form is set here from code, so this screen's
        // wording lives in this method.
        binding.titleText.setText("Login");
        binding.messageText.setText("Log in with your phone number and password");
        binding.phoneInput.setHint("Phone number");
        binding.passwordInput.setHint("Password");
        binding.primaryButton.setText("Login");
        binding.captionText.setText("Don't have an account?");
        binding.secondaryButton.setText("Create account");

        binding.primaryButton.setOnClickListener(this::onLoginClicked);
        binding.secondaryButton.setOnClickListener(this::onRegisterClicked);
    }

    private static WindowInsetsCompat applyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
        return insets;
    }

    private void onRegisterClicked(View view) {
        startActivity(new Intent(this, RegistrationActivity.class));
    }

    private void onLoginClicked(View view) {
        // Both values are trimmed, so a password typed with leading or trailing spaces is sent
        // without them.
        String phone = binding.phoneInput.getText().toString().trim();
        String password = binding.passwordInput.getText().toString().trim();
        // Phone is checked first, so only one error shows at a time, and login is called only when
        // both fields are non-empty.
        if (phone.isEmpty()) {
            binding.phoneInput.setError("Phone number is required.");
            binding.phoneInput.requestFocus();
        } else if (password.isEmpty()) {
            binding.passwordInput.setError("Password is required.");
            binding.passwordInput.requestFocus();
        } else {
            login(phone, password);
        }
    }

    public final void login(String phone, String password) {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();

        StringRequest request = new StringRequest(Request.Method.POST, loginUrl,
                response -> onLoginResponse(progressDialog, phone, response),
                error -> onLoginError(progressDialog, error)
        ) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // Encryption runs inside getParams, when Volley builds the body. Its checked
                // exception is rethrown unchecked because this override declares none.
                try {
                    params.put("phone", AesCipher.encrypt(phone));
                    params.put("password", AesCipher.encrypt(password));
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                params.put("device_model", Build.MODEL);
                // The Android id comes from Settings.Secure, and the model from Build.MODEL, at
                // send time.
                params.put("android_id", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
                params.put("security_pin", AesCipher.securityPin);
                return params;
            }
        };
        SharedRequestQueue.get(getApplicationContext()).add(request);
    }

    public final void onLoginResponse(ProgressDialog progressDialog, String phone, String response) {
        progressDialog.dismiss();
        // This is a substring test, so any reply that contains "Login successfully" anywhere
        // counts as success.
        if (response.contains("Login successfully")) {
            // The trimmed phone as typed is stored, not its encrypted form; apply writes it
            // asynchronously.
            getSharedPreferences(getString(R.string.prefs_name), MODE_PRIVATE).edit().putString("phone", phone).apply();
            startActivity(new Intent(this, MainActivity.class));
            // Finishing keeps Back from returning to the login form after MainActivity opens.
            finish();
        } else {
            Toast.makeText(this, response, Toast.LENGTH_SHORT).show();
        }
    }

    public final void onLoginError(ProgressDialog progressDialog, VolleyError error) {
        progressDialog.dismiss();
        // NEW_TASK is added because the intent is started with the flags below, and CLEAR_TOP
        // drops activities above an existing ErrorActivity.
        Intent intent = new Intent(getApplicationContext(), ErrorActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }
}
