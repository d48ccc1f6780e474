/*
 * Collects a name, phone, password and division/district/area choice, checks them locally, and
 * asks the server whether the phone may register before moving on to code verification.
 * LocationPicker fills the three spinners and reports each choice back into three fields. The
 * terms checkbox label carries two tappable links that open web pages. A register tap validates in
 * a fixed order, requires the checkbox, then posts only the encrypted phone; a matching reply
 * starts OtpVerification with every collected value as extras, and the account itself is created
 * there. A network error replaces this screen with the error screen.
 */
package com.dalberex.weather.MyAccount;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.widget.AppCompatButton;

import com.dalberex.weather.Activity.ErrorActivity;
import com.dalberex.weather.Activity.InfoWebViewActivity;
import com.dalberex.weather.R;

import app.location.LocationPicker;

import app.weather.support.AesCipher;
import app.weather.support.NetworkMonitor;
import app.weather.support.ServerUrls;

import java.util.HashMap;
import java.util.Map;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.core.graphics.Insets;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.StringRequest;
import app.weather.support.SharedRequestQueue;

public class RegistrationActivity extends androidx.appcompat.app.AppCompatActivity {

    private EditText nameInput, phoneInput, passwordInput, confirmPasswordInput;
    private TextView loginLink;
    private AppCompatButton registerButton;
    private CheckBox termsCheckBox;
    private Spinner divisionSpinner, districtSpinner, areaSpinner;
    /**
     * Set only by the LocationPicker callback; they start empty and hold the strings the picker
     * last reported, which validateInputs checks against the placeholder labels.
     */
    private String selectedDivision = "", selectedDistrict = "", selectedArea = "";
    private NetworkMonitor networkMonitor;
    /**
     * Registration first posts to the duplicate-user check address; the account itself is created
     * later by OtpVerification.
     */
    private final String registerUrl = ServerUrls.duplicateUserCheckUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_registration);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), RegistrationActivity::applyWindowInsets
        );
        // Views must be bound before the setup calls below, because each one attaches listeners or
        // content to them.
        bindUIComponents();

        networkMonitor = new NetworkMonitor(this);
        networkMonitor.startMonitoring();

        setupPasswordVisibilityToggles();
        setupLocationPicker();
        setupTermsAndLinks();
        setupButtonActions();
    }



    /**
     * Pads the root view by the system bar insets so that, with edge-to-edge on, content sits
     * clear of the status and navigation bars.
     */
    private static WindowInsetsCompat applyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
        return insets;
    }


    private void bindUIComponents() {
        phoneInput = findViewById(R.id.phone_input);
        nameInput = findViewById(R.id.name_input);
        passwordInput = findViewById(R.id.password_input);
        confirmPasswordInput = findViewById(R.id.confirm_password_input);

        registerButton = findViewById(R.id.register_button);
        loginLink = findViewById(R.id.login_link);
        termsCheckBox = findViewById(R.id.terms_checkbox);

        divisionSpinner = findViewById(R.id.division_spinner);
        districtSpinner = findViewById(R.id.district_spinner);
        areaSpinner = findViewById(R.id.area_spinner);
    }

    private void setupPasswordVisibilityToggles() {
        // Each password field gets its own touch listener, which flips between hidden and visible
        // text when its right-hand icon is tapped.
        passwordInput.setOnTouchListener((v, event) -> togglePasswordVisibility(passwordInput, v, event));

        confirmPasswordInput.setOnTouchListener((v, event) -> toggleConfirmPasswordVisibility(confirmPasswordInput, v, event));
    }

    private void setupLocationPicker() {
        LocationPicker locationPicker = new LocationPicker(this, new LocationPicker.SelectionListener() {
            @Override
            public void onSelected(String division, String district, String area) {
                setSelectedDivision(division);

                setSelectedDistrict(district);
                setSelectedArea(area);
            }
        });
        // The picker fills the three spinners and calls onSelected with the current division,
        // district and area.
        locationPicker.setupSpinners(this, divisionSpinner, districtSpinner, areaSpinner);
    }

    private void setupTermsAndLinks() {
        // The span offsets below are hard-coded to this exact text, so any change of wording means
        // recounting them.
        SpannableString spannable = new SpannableString("I agree to the Privacy Policy \n and Terms & Conditions");

        ClickableSpan privacyClick = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                onPrivacyPolicyLinkClicked();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(androidx.core.content.ContextCompat.getColor(RegistrationActivity.this, R.color.link_color));
                ds.setUnderlineText(true);
            }
        };

        ClickableSpan termsClick = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                onTermsLinkClicked();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(androidx.core.content.ContextCompat.getColor(RegistrationActivity.this, R.color.link_color));
                ds.setUnderlineText(true);
            }
        };

        // Offsets 15 to 29 cover "Privacy Policy" (7 letters, a space, then 6 letters). Offsets 36
        // to 54 cover "Terms & Conditions" and end at the text's length of 54.
        spannable.setSpan(privacyClick, 15, 29, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(termsClick, 36, 54, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        termsCheckBox.setText(spannable);
        // The spans only receive taps with LinkMovementMethod set; without it the links are drawn
        // but do nothing.
        termsCheckBox.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void setupButtonActions() {

        registerButton.setOnClickListener(this::onRegisterClicked);
        loginLink.setOnClickListener(this::onLoginClicked);

    }

    /**
     * Clears all input fields.
     */
    private void clearInputs() {
        nameInput.setText("");
        phoneInput.setText("");
        passwordInput.setText("");
        confirmPasswordInput.setText("");
    }

    // Click Behavior

    private void onRegisterClicked(View view) {
        // All four fields are trimmed, so leading or trailing spaces in a password are dropped
        // before the length checks and before sending.
        String name = nameInput.getText().toString().trim();
        String phone = phoneInput.getText().toString().trim();
        String password = passwordInput.getText().toString().trim();
        String confirmPassword = confirmPasswordInput.getText().toString().trim();

        if (!validateInputs(name, phone, password, confirmPassword, selectedDivision, selectedDistrict, selectedArea)) {
            return;
        }

        // Validation runs first, so a missing checkbox is reported only once every field is valid.
        if (termsCheckBox.isChecked()) {
            registerUser(name, phone, password, selectedDivision, selectedDistrict, selectedArea);
        } else {
            Toast.makeText(RegistrationActivity.this, "Please agree to the Privacy Policy and terms & conditions", Toast.LENGTH_LONG).show();

        }
    }

    private void onLoginClicked(View view) {
        startActivity(new Intent(this, LoginActivity.class));
        // finish() drops registration, so Back from login does not return here.
        finish();
    }

    /**
     * Both link handlers open the same web view screen and differ only in their title and url
     * extras.
     */
    private void onPrivacyPolicyLinkClicked() {
        String URL = ServerUrls.privacyPolicyUrl;
        Intent intent = new Intent(getApplicationContext(), InfoWebViewActivity.class);
        intent.putExtra("title", "Privacy Policy");
        intent.putExtra("url", URL);
        startActivity(intent);
    }

    private void onTermsLinkClicked() {
        String URL = ServerUrls.termsUrl;
        Intent intent = new Intent(getApplicationContext(), InfoWebViewActivity.class);
        intent.putExtra("title", "Terms Conditions");
        intent.putExtra("url", URL);
        startActivity(intent);
    }

    private void setSelectedDistrict(String selectedDistrict) {
        this.selectedDistrict = selectedDistrict;

    }

    private void setSelectedDivision(String selectedDivision) {
        this.selectedDivision = selectedDivision;

    }

    private void setSelectedArea(String selectedArea) {
        this.selectedArea = selectedArea;

    }




    /**
     * Acts only on ACTION_UP, and only when the raw X is within the right drawable's width of the
     * field's right edge. Returning true consumes that tap; false leaves it to normal editing. The
     * field must have a right compound drawable, which is index 2 in the left, top, right, bottom
     * array.
     */
    private static boolean togglePasswordVisibility(EditText passwordInput, View v, MotionEvent event) {
        final int DRAWABLE_RIGHT = 2;
        if (event.getAction() == MotionEvent.ACTION_UP) {

            if (event.getRawX() >= passwordInput.getRight() - passwordInput.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width()) {
                // The input type is compared for exact equality with the hidden-password
                // combination; any other type, the visible one included, switches back to hidden.
                if (passwordInput.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                    passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    passwordInput.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_password, 0, R.drawable.ic_password_visible, 0);
                } else {
                    passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    passwordInput.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_password, 0, R.drawable.ic_password_hidden, 0);
                }
                // Puts the cursor back at the end of the text after the input type and icon
                // change.
                passwordInput.setSelection(passwordInput.getText().length());
                return true;
            }
        }
        return false;
    }

    /**
     * Same toggle as togglePasswordVisibility, applied to the confirmation field.
     */
    private static boolean toggleConfirmPasswordVisibility(EditText confirmPasswordInput, View v, MotionEvent event) {
        final int DRAWABLE_RIGHT = 2;

        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (event.getRawX() >= confirmPasswordInput.getRight() - confirmPasswordInput.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width()) {
                if (confirmPasswordInput.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                    confirmPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    confirmPasswordInput.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_password, 0, R.drawable.ic_password_visible, 0);
                } else {
                    confirmPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    confirmPasswordInput.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_password, 0, R.drawable.ic_password_hidden, 0);
                }
                confirmPasswordInput.setSelection(confirmPasswordInput.getText().length());
                return true;
            }
        }
        return false;
    }


    /**
     * Posts only the encrypted phone and the security pin. The other values ride along in the
     * response lambda, so they reach OtpVerification without going to the server here.
     */
    private void registerUser(String name, String phone, String password, String selectedDivision, String selectedDistrict, String selectedArea) {

        // Display progress dialog
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();

        // The dialog is local to this call and passed into both callbacks, so each request
        // dismisses its own dialog.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, registerUrl,
                response -> onRegisterResponse(progressDialog, phone, password, name, selectedDivision, selectedDistrict, selectedArea, response),
                error -> onRegisterError(progressDialog, error)) {

            @Override
            @Nullable
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                try {
                    params.put("phone", AesCipher.encrypt(phone));
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                params.put("security_pin", AesCipher.securityPin);

                return params;
            }
        };
        SharedRequestQueue.get(this).add(stringRequest);
    }

    private void onRegisterResponse(ProgressDialog progressDialog, String phone, String password, String name, String selectedDivision, String selectedDistrict, String selectedArea, String response) {
        progressDialog.dismiss();
        // Handle server response
        if (response.contains("Account created authorized successfully")) {

            // Success is matched by substring. The extra keys must match what
            // OtpVerification.getIntentData reads, with the area sent under selectedUpazila. This
            // activity is not finished, so it stays under the code screen.
            Intent intent = new Intent(RegistrationActivity.this, OtpVerification.class);
            intent.putExtra("phone", phone);
            intent.putExtra("password", password);
            intent.putExtra("name", name);
            intent.putExtra("selectedDivision", selectedDivision);
            intent.putExtra("selectedDistrict", selectedDistrict);
            intent.putExtra("selectedUpazila", selectedArea);
            startActivity(intent);

        } else {
            Toast.makeText(RegistrationActivity.this, response, Toast.LENGTH_SHORT).show();  // Error message from server
        }
    }

    private void onRegisterError(ProgressDialog progressDialog, VolleyError error) {
        progressDialog.dismiss();
        Toast.makeText(RegistrationActivity.this, "Error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
        // CLEAR_TOP with NEW_TASK opens the error screen, and finish() removes registration from
        // the stack.
        Intent intent = new Intent(getApplicationContext(), ErrorActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }


    /**
     * Checks run in a fixed order and stop at the first failure, which sets the field error and
     * focus or shows a toast. A 10-character phone passes the empty check but fails the
     * 11-character minimum, and password "abc" fails the 6-character minimum before the
     * confirmation is examined.
     */
    private boolean validateInputs(String name, String phone, String password, String confirmPassword,
                                   String division, String district, String area) {
        if (name.isEmpty()) {
            nameInput.setError("Name is required.");
            nameInput.requestFocus();
            return false;
        }

        if (phone.isEmpty()) {
            phoneInput.setError("Phone number is required.");
            phoneInput.requestFocus();
            return false;
        }

        if (phone.length() < 11) {
            phoneInput.setError("Phone number must be at least 11 characters long.");
            phoneInput.requestFocus();
            return false;
        }

        if (password.isEmpty()) {
            passwordInput.setError("Password is required.");
            passwordInput.requestFocus();
            return false;
        }

        if (password.length() < 6) {
            passwordInput.setError("Password must be at least 6 characters long.");
            passwordInput.requestFocus();
            return false;
        }

        if (confirmPassword.isEmpty()) {
            confirmPasswordInput.setError("Please confirm your password.");
            confirmPasswordInput.requestFocus();
            return false;
        }

        if (!password.equals(confirmPassword)) {
            confirmPasswordInput.setError("Passwords do not match.");
            confirmPasswordInput.requestFocus();
            return false;
        }

        // Each location value must be non-null and differ from its placeholder label.
        if (division == null || division.equals("Select Division")) {
            Toast.makeText(this, "Please select a division.", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (district == null || district.equals("Select District")) {
            Toast.makeText(this, "Please select a district.", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (area == null || area.equals("Select Area")) {
            Toast.makeText(this, "Please select an area.", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the network monitor that onCreate started.
        networkMonitor.stopMonitoring();
    }
}
