/*
 * Final step of the reset flow, reached with a "phone" extra. onCreate sends that phone,
 * AES-encrypted, as JSON to the account load URL. Only a reply with status "success" stores the
 * user id and enables submit. Submit checks that the new password is present, at least 6
 * characters after trimming and equal to the confirmation, then posts the id and the encrypted
 * password to the account update URL. Success returns to MainActivity with the task stack cleared;
 * a load or update failure goes to ErrorActivity. Tapping the end icon of either password field
 * switches between hidden and visible text.
 */
package com.dalberex.weather.Settings;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.MotionEvent;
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
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import app.weather.support.SharedRequestQueue;

import com.dalberex.weather.Activity.ErrorActivity;
import com.dalberex.weather.AppResources;
import com.dalberex.weather.MainActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.weather.support.AesCipher;
import app.weather.support.ServerUrls;

public class ForgetPassword extends AppCompatActivity
{
    public EditText newPassword, confirmPassword, pinField;
    public Button submit;
    public String url = ServerUrls.userAccountUpdateUrl;
    /**
     * phone comes from the launching intent in onCreate; userId stays unset until onUserLoaded
     * gets a successful reply.
     */
    public String phone,userId,extraValue;
    public ImageButton backButton;
    public TextView statusText;

    /**
     * The response body is ignored. CLEAR_TOP with NEW_TASK brings MainActivity to the front, and
     * finish() removes this screen.
     */
    private void onPasswordUpdated(ProgressDialog progress, String response) {
        progress.dismiss();
        Toast.makeText(getApplicationContext(), "Password updated successfully.", Toast.LENGTH_SHORT).show();

        Intent intent = new Intent(ForgetPassword.this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Update failures are not retried: the dialog closes and ErrorActivity replaces the screen.
     */
    private void onUpdateError(ProgressDialog progress, VolleyError error) {
        progress.dismiss();
        Intent intent = new Intent(ForgetPassword.this, ErrorActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Same request shape as the change-password screen. The id comes from the load reply rather
     * than from a session, and the encrypted password is built lazily in getParams.
     */
    private void updatePassword(String userId, String newPassword) {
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
                    throw new RuntimeException(e);
                }
                params.put("security_pin", AesCipher.securityPin);
                return params;
            }
        };

        RequestQueue queue = SharedRequestQueue.get(getApplicationContext());
        queue.add(request);
    }

    /**
     * Called when the user-load request fails, before any submit listener exists, so the reset
     * cannot go ahead.
     */
    private void onUserError(VolleyError error) {
        Intent intent = new Intent(getApplicationContext(), ErrorActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    // Pads the root view by the system bar insets
    private static WindowInsetsCompat applyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
        return insets;
    }

    /**
     * Back goes straight to MainActivity; ForgetRequest finished itself when it opened this
     * screen.
     */
    private void openMainActivity(View view) {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    // Toggles password visibility when the end drawable is tapped
    private static boolean togglePasswordVisibility(EditText target, View v, MotionEvent event) {
        // A touch counts only on finger-up and only when its raw x lies within the end drawable's
        // width of the view's right edge. Example: right edge 1000 and an icon 48 wide means x of
        // 952 or more. Index 2 of getCompoundDrawables is the end drawable.
        if (event.getAction() == MotionEvent.ACTION_UP &&
                event.getRawX() >= (target.getRight() - target.getCompoundDrawables()[2].getBounds().width())) {

            // Only the exact text-plus-password type switches to visible; any other type falls
            // back to hidden. The eye icon is swapped each time to match.
            if (target.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                target.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                target.setCompoundDrawablesWithIntrinsicBounds(AppResources.Drawable.ic_password, 0, AppResources.Drawable.ic_visibility, 0);
            } else {
                target.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                target.setCompoundDrawablesWithIntrinsicBounds(AppResources.Drawable.ic_password, 0, AppResources.Drawable.ic_visibility_off, 0);
            }

            // The cursor is put back at the end after the type change. Returning true consumes the
            // tap, while false lets ordinary touches reach the field.
            target.setSelection(target.getText().length());
            return true;
        }
        return false;
    }

    /**
     * The same logic as togglePasswordVisibility, attached to the confirmation field.
     */
    public static boolean toggleConfirmPasswordVisibility(EditText target, View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP &&
                event.getRawX() >= (target.getRight() - target.getCompoundDrawables()[2].getBounds().width())) {

            if (target.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                target.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                target.setCompoundDrawablesWithIntrinsicBounds(AppResources.Drawable.ic_password, 0, AppResources.Drawable.ic_visibility, 0);
            } else {
                target.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                target.setCompoundDrawablesWithIntrinsicBounds(AppResources.Drawable.ic_password, 0, AppResources.Drawable.ic_visibility_off, 0);
            }

            target.setSelection(target.getText().length());
            return true;
        }
        return false;
    }

    /**
     * The JSON body is built and encrypted before the request is queued, so an encryption failure
     * goes to ErrorActivity without any network call. The local url shadows the update URL field.
     */
    public void fetchUser() {
        String url = ServerUrls.userAccountLoadUrl;

        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("phone", AesCipher.encrypt(phone));
            jsonData.put("security_pin", AesCipher.securityPin);
        } catch (Exception e) {
            Intent intent = new Intent(getApplicationContext(), ErrorActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
            return;
        }

        // JsonObjectRequest sends jsonData as the request body. The reply goes to onUserLoaded,
        // and network errors go to onUserError.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.POST,
                url,
                jsonData,
                this::onUserLoaded,
                this::onUserError
        );

        RequestQueue queue = SharedRequestQueue.get(getApplicationContext());
        queue.add(jsonObjectRequest);
    }

    /**
     * An else-if chain, so only the first failing rule sets an error. Example: "abc" with
     * confirmation "abc" is rejected for length, not accepted as a match.
     */
    public final boolean validateInputs() {
        String newPass = newPassword.getText().toString().trim();
        String confirmPass = confirmPassword.getText().toString().trim();

        if (newPass.isEmpty()) {
            newPassword.setError("A new password must be provided.");
            newPassword.requestFocus();
            return false;
        } else if (newPass.length() < 6) {
            newPassword.setError("The password must be at least 6 characters long.");
            newPassword.requestFocus();
            return false;
        } else if (!newPass.equals(confirmPass)) {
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
        setContentView(AppResources.Layout.activity_forget_password);
        ViewCompat.setOnApplyWindowInsetsListener(
                findViewById(AppResources.Id.main),
                ForgetPassword::applyWindowInsets
        );

        backButton = findViewById(AppResources.Id.back_button);
        newPassword = findViewById(AppResources.Id.reset_password);
        confirmPassword = findViewById(AppResources.Id.reset_confirm_password);
        submit = findViewById(AppResources.Id.submit_button);

        backButton.setOnClickListener(this::openMainActivity);

        Intent intent = getIntent();
        // The phone number ForgetRequest passed on after OTP verification; fetchUser encrypts it.
        phone = intent.getStringExtra("phone");

        // Starts the user lookup. Submit gets its listener only inside onUserLoaded, so taps
        // before a successful reply do nothing.
        fetchUser();

        newPassword.setOnTouchListener((v, event) -> togglePasswordVisibility(newPassword, v, event));

        confirmPassword.setOnTouchListener((v, event) -> toggleConfirmPasswordVisibility(confirmPassword, v, event));
    }

    /**
     * userId here is the value onUserLoaded stored; this listener is attached only after that
     * assignment.
     */
    public final void onSubmitClick(View view) {
        if (validateInputs()) {
            String newPass = newPassword.getText().toString().trim();
            updatePassword(userId, newPass);
        }
    }

    /**
     * status must equal "success" exactly. optString gives an empty id when "id" is absent. A
     * missing "status" or "user" key throws JSONException and leads to ErrorActivity, as does any
     * other status.
     */
    public final void onUserLoaded(JSONObject response) {
        try {
            String status = response.getString("status");
            if (status.equals("success")) {
                JSONObject userData = response.getJSONObject("user");

                userId = userData.optString("id");
                submit.setOnClickListener(this::onSubmitClick);
            } else {
                Intent intent = new Intent(getApplicationContext(), ErrorActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        } catch (JSONException e) {
            Intent intent = new Intent(getApplicationContext(), ErrorActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            // Any non-JSON exception is rethrown unchecked.
            throw new RuntimeException(e);
        }
    }

}
