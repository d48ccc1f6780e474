/*
 * Loads the signed-in user's session through SessionManager, fills the four fields from it, and
 * only then wires the save button, so a tap before the session arrives does nothing. Saving checks
 * the name, shows a progress dialog and posts the fields with the captured user id on the shared
 * Volley queue. Any reply counts as success: it is shown as a toast and the screen closes. A
 * network error or a failed session load both end in openErrorActivity, which closes this screen
 * as well.
 */
package com.dalberex.weather.MyAccount;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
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
import com.dalberex.weather.R;

import app.session.SessionManager;
import app.weather.support.AesCipher;
import app.weather.support.ServerUrls;

import java.util.HashMap;
import java.util.Map;

/**
 * Edits the name, email, gender and date of birth that HomeFragment shows, and sends them to
 * UserAccountUpdate for the loaded user's id. HomeFragment reloads the profile when it resumes.
 */
public class EditProfileActivity extends AppCompatActivity {

    public EditText nameInput, emailInput, genderInput, dobInput;
    public Button saveButton;
    public ImageButton backButton;
    /**
     * Read once when the activity is constructed, so changing ServerUrls.userAccountUpdateUrl
     * later does not affect an editor that already exists.
     */
    public final String url = ServerUrls.userAccountUpdateUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_edit_profile);
        // EdgeToEdge lets the layout draw under the system bars, so the root is padded by the bar
        // insets to keep the fields clear of them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), EditProfileActivity::applyWindowInsets);

        backButton = findViewById(R.id.back_button);
        nameInput = findViewById(R.id.name_input);
        emailInput = findViewById(R.id.email_input);
        genderInput = findViewById(R.id.gender_input);
        dobInput = findViewById(R.id.dob_input);
        saveButton = findViewById(R.id.save_button);

        backButton.setOnClickListener(v -> finish());

        // The session is loaded with two callbacks: showProfile on success and openErrorActivity
        // on failure.
        SessionManager.getInstance(this).loadSession(this::showProfile, this::openErrorActivity);
    }

    private static WindowInsetsCompat applyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
        return insets;
    }

    public final void showProfile() {
        SessionManager session = SessionManager.getInstance(this);
        nameInput.setText(session.getName());
        emailInput.setText(session.getEmail());
        genderInput.setText(session.getGender());
        dobInput.setText(session.getDob());
        // The id is captured once, here, so the request always carries the id of the session that
        // filled the form.
        String userId = session.getUserId();
        saveButton.setOnClickListener(v -> onSaveClick(userId));
    }

    public final void onSaveClick(String userId) {
        String name = nameInput.getText().toString().trim();
        // Only the name is required; an empty email, gender or date of birth is still sent, as an
        // empty string.
        if (name.isEmpty()) {
            nameInput.setError("Name is required.");
            nameInput.requestFocus();
            return;
        }
        // The same dialog goes to both callbacks so that whichever runs can dismiss it.
        ProgressDialog progress = new ProgressDialog(this);
        progress.setMessage("Please wait...");
        progress.show();

        StringRequest request = new StringRequest(Request.Method.POST, url,
                response -> onProfileUpdated(progress, response),
                error -> onUpdateError(progress, error)
        ) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("id", userId);
                params.put("name", name);
                params.put("email", emailInput.getText().toString().trim());
                params.put("gender", genderInput.getText().toString().trim());
                params.put("dob", dobInput.getText().toString().trim());
                params.put("security_pin", AesCipher.securityPin);
                return params;
            }
        };
        SharedRequestQueue.get(getApplicationContext()).add(request);
    }

    public final void onProfileUpdated(ProgressDialog progress, String response) {
        progress.dismiss();
        // The reply is not checked: whatever text comes back is shown, and the screen closes.
        Toast.makeText(getApplicationContext(), response, Toast.LENGTH_SHORT).show();
        finish();
    }

    public final void onUpdateError(ProgressDialog progress, VolleyError error) {
        progress.dismiss();
        // The error is not inspected; every network failure leads to the same screen.
        openErrorActivity();
    }

    public final void openErrorActivity() {
        Intent intent = new Intent(this, ErrorActivity.class);
        // CLEAR_TOP removes activities above an existing ErrorActivity in the task, and NEW_TASK
        // lets it start in its own task if needed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }
}
