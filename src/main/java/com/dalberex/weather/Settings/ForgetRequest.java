/*
 * First step of the password reset: the user requests an OTP for a phone number, then submits the
 * code to be verified. sendOtp and verifyOtp each show a new progressDialog and post the encrypted
 * phone, a local timestamp and the security pin, and their callbacks dismiss whichever dialog the
 * field currently holds. A reply containing "OTP sent successfully" swaps the request button for
 * the verify and resend controls and starts a three-minute countdown that keeps resend
 * unclickable. A reply containing "OTP verify successfully" opens ForgetPassword with the phone
 * number. Network errors go to ErrorActivity, and onDestroy cancels the countdown.
 */
package com.dalberex.weather.Settings;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.weather.support.AesCipher;
import app.weather.support.ServerUrls;

public class ForgetRequest extends AppCompatActivity
{
    public EditText phoneField,otpField;
    public AppCompatButton requestOtpButton;
    public AppCompatButton verifyButton;
    public TextView resendButton,resendLabel;
    /**
     * Kept so a new countdown or onDestroy can cancel the running one.
     */
    public CountDownTimer resendTimer;
    /**
     * Replaced on every request; the callbacks dismiss the dialog this field holds when they run.
     */
    public ProgressDialog progressDialog;
    public String url = ServerUrls.forgetPasswordOtpUrl;
    public String verifyUrl = ServerUrls.otpVerificationUrl;
    /**
     * 3 × 60 × 1000 = 180000 ms, the length of the resend countdown.
     */
    public final int timeoutMillis = 3 * 60 * 1000; // 3 minutes
    public ImageButton backButton;

    private void sendOtp(String phone) {
        // Day-month-year with a 12-hour clock and AM/PM, in the device locale and time zone, taken
        // when the tap happens.
        String timeStamp = new SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.getDefault()).format(new Date());

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();

        StringRequest request = new StringRequest(Request.Method.POST, url,
                response -> onOtpSent(response),
                error -> onOtpError(error)
        ) {
            @Nullable
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                try {
                    params.put("phone", AesCipher.encrypt(phone));
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                params.put("timestamp", timeStamp);
                params.put("security_pin", AesCipher.securityPin);
                return params;
            }
        };

        RequestQueue queue = SharedRequestQueue.get(this);
        queue.add(request);
    }

    /**
     * Resend is made unclickable first, so it stays disabled for the whole countdown.
     */
    private void startResendTimer() {
        resendButton.setClickable(false);

        // Cancel any previous timer to avoid overlap
        if (resendTimer != null) {
            resendTimer.cancel();
        }

        // Ticks come about every 1000 ms, counting down from timeoutMillis.
        resendTimer = new CountDownTimer(timeoutMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds are split into minutes and seconds. Example: 125000 ms gives 125
                // s, shown as "02:05".
                long seconds = millisUntilFinished / 1000;
                long minutes = seconds / 60;
                long remainingSeconds = seconds % 60;

                // Show the countdown timer (format as MM:SS)
                resendLabel.setVisibility(View.VISIBLE);
                resendLabel.setText(String.format(Locale.getDefault(), "Resend available in %02d:%02d", minutes, remainingSeconds));

                // Change color to gray
                resendButton.setTextColor(Color.parseColor("#C3C3C3"));
            }

            @Override
            public void onFinish() {
                // Resend becomes clickable only here, when the full timeout has run out.
                resendLabel.setText("You can request OTP again.");
                resendButton.setClickable(true);
                resendButton.setTextColor(Color.parseColor("#4CAF50")); // Revert to green when finished

                // The label stays to tell the user that the code can be requested again
                resendLabel.setVisibility(View.VISIBLE);
            }
        }.start();
    }

    /**
     * Same request pattern as sendOtp, with the code typed by the user sent unencrypted in "otp".
     */
    private void verifyOtp(String phone, String otp) {
        String timeStamp = new SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.getDefault()).format(new Date());
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();

        StringRequest request = new StringRequest(Request.Method.POST, verifyUrl,
                response -> onOtpVerified(response),
                error -> onVerifyError(error)
        ) {
            @Nullable
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                try {
                    params.put("phone", AesCipher.encrypt(phone));
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                params.put("otp", otp);
                params.put("timestamp", timeStamp);
                params.put("security_pin", AesCipher.securityPin);
                return params;
            }
        };

        RequestQueue queue = SharedRequestQueue.get(this);
        queue.add(request);
    }

    // Pads the root view by the system bar insets
    private static WindowInsetsCompat applyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
        return insets;
    }

    private void onBackClick(View view) {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * The phone is only trimmed before sending; no format or empty check is made here.
     */
    private void onRequestOtpClick(View view) {
        String phone = phoneField.getText().toString().trim();
        sendOtp(phone);
    }

    /**
     * Only emptiness and a minimum of 6 characters are checked. Example: "12345" gets a toast,
     * while "123456" is sent.
     */
    private void onVerifyClick(View view) {
        String otp = otpField.getText().toString().trim();
        if (otp.isEmpty()) {
            Toast.makeText(getApplicationContext(), "OTP field can't be empty", Toast.LENGTH_SHORT).show();
        } else if (otp.length() < 6) {
            Toast.makeText(getApplicationContext(), "OTP must be at least 6 digits", Toast.LENGTH_SHORT).show();
        } else {
            String phone = phoneField.getText().toString().trim();
            verifyOtp(phone, otp);
        }
    }

    /**
     * Clears the OTP field because a new code is being requested; a successful send restarts the
     * countdown through onOtpSent.
     */
    private void onResendClick(View view) {
        String phone = phoneField.getText().toString().trim();
        sendOtp(phone);
        otpField.setText("");
    }

    /**
     * The raw server reply is shown as a toast. Success is recognised by the substring "OTP sent
     * successfully", so any other text leaves the request button in place.
     */
    public final void onOtpSent(String response) {
        progressDialog.dismiss();
        Toast.makeText(this, response, Toast.LENGTH_SHORT).show();

        // startResendTimer cancels any running countdown before starting a new one.
        if (response.contains("OTP sent successfully")) {
            requestOtpButton.setVisibility(View.GONE);
            verifyButton.setVisibility(View.VISIBLE);
            resendButton.setVisibility(View.VISIBLE);
            startResendTimer();
        }
    }

    /**
     * A network failure when requesting a code ends the flow: the error is shown briefly, then
     * ErrorActivity replaces this screen.
     */
    public final void onOtpError(VolleyError error) {
        progressDialog.dismiss();
        String errorMessage = "Error: " + error.getMessage();
        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();

        Intent intent = new Intent(ForgetRequest.this, ErrorActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Matching is by substring. On any other reply the dialog is dismissed and the reply shown,
     * and the screen stays so the user can retry.
     */
    public final void onOtpVerified(String response) {
        if (response.contains("OTP verify successfully")) {
            progressDialog.dismiss();
            Toast.makeText(this, "OTP verify successfully", Toast.LENGTH_SHORT).show();

            Intent intent = new Intent(getApplicationContext(), ForgetPassword.class);
            // ForgetPassword reads this "phone" extra to look up the user id.
            intent.putExtra("phone", phoneField.getText().toString());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        } else {
            progressDialog.dismiss();
            Toast.makeText(this, response, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Unlike a wrong-code reply, a network failure during verification leaves the flow for
     * ErrorActivity.
     */
    public final void onVerifyError(VolleyError error) {
        progressDialog.dismiss();
        String errorMessage = "Error: " + error.getMessage();
        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();

        Intent intent = new Intent(ForgetRequest.this, ErrorActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(AppResources.Layout.activity_forget_request);

        ViewCompat.setOnApplyWindowInsetsListener(
                findViewById(AppResources.Id.main),
                ForgetRequest::applyWindowInsets
        );

        phoneField = findViewById(AppResources.Id.phone_input);
        otpField = findViewById(AppResources.Id.otp_input);
        requestOtpButton = findViewById(AppResources.Id.request_otp_button);
        verifyButton = findViewById(AppResources.Id.verify_otp_button);
        resendButton = findViewById(AppResources.Id.resend_otp);
        resendLabel = findViewById(AppResources.Id.resend_timer_label);
        backButton = findViewById(AppResources.Id.back_button);

        backButton.setOnClickListener(this::onBackClick);

        // A non-empty "phone" extra fills and locks the field; otherwise the user types the
        // number.
        String phoneNumber = getIntent().getStringExtra("phone");
        if (phoneNumber != null && !phoneNumber.isEmpty()) {
            phoneField.setText(phoneNumber);
            phoneField.setEnabled(false);
        } else {
            phoneField.setEnabled(true);
        }

        requestOtpButton.setOnClickListener(this::onRequestOtpClick);
        verifyButton.setOnClickListener(this::onVerifyClick);
        resendButton.setOnClickListener(this::onResendClick);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops further ticks from updating the views of a destroyed activity.
        if (resendTimer != null) {
            resendTimer.cancel();
        }
    }
}
